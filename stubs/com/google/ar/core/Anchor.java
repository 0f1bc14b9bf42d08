/* Stand-in for ARCore's Anchor (ARCore needs the device's AR service and camera, absent here): a fixed pose until detached. */
package com.google.ar.core;

public class Anchor {
	private final Pose mPose;
	private TrackingState mTrackingState = TrackingState.TRACKING;

	Anchor(Pose pose){
		mPose = pose;
	}

	public Pose getPose(){
		return mPose;
	}

	public TrackingState getTrackingState(){
		return mTrackingState;
	}

	public void detach(){
		mTrackingState = TrackingState.STOPPED;
	}
}
