/* Stand-in for ARCore's Point (ARCore needs the device's AR service and camera, absent here); the stand-in camera reports no feature points. */
package com.google.ar.core;

public class Point implements Trackable {
	@Override
	public Anchor createAnchor(Pose pose){
		return new Anchor(pose);
	}

	@Override
	public TrackingState getTrackingState(){
		return TrackingState.STOPPED;
	}
}
