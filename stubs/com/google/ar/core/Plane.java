/*
 * Stand-in for ARCore's Plane (ARCore needs the device's AR service and camera, absent here): the
 * floor the stand-in camera sees, a horizontal square of 4 m around its centre.
 */
package com.google.ar.core;

public class Plane implements Trackable {
	static final float HALF_EXTENT = 2f;

	private final Pose mCenterPose;

	Plane(Pose centerPose){
		mCenterPose = centerPose;
	}

	public Pose getCenterPose(){
		return mCenterPose;
	}

	public boolean isPoseInPolygon(Pose pose){
		return Math.abs(pose.tx() - mCenterPose.tx()) <= HALF_EXTENT && Math.abs(pose.tz() - mCenterPose.tz()) <= HALF_EXTENT;
	}

	@Override
	public Anchor createAnchor(Pose pose){
		return new Anchor(pose);
	}

	@Override
	public TrackingState getTrackingState(){
		return TrackingState.TRACKING;
	}
}
