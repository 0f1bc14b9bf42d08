/* Stand-in for ARCore's Camera (ARCore needs the device's AR service and camera, absent here): at the origin, looking down -z, always tracking. */
package com.google.ar.core;

public class Camera {
	public Pose getPose(){
		return Pose.IDENTITY;
	}

	public TrackingState getTrackingState(){
		return TrackingState.TRACKING;
	}
}
