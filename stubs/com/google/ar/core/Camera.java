/* Stand-in for ARCore's Camera (ARCore needs the device's AR service and camera, absent here): always tracking. */
package com.google.ar.core;

public class Camera {
	public TrackingState getTrackingState(){
		return TrackingState.TRACKING;
	}
}
