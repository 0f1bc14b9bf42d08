/*
 * Stand-in for ARCore's Plane (ARCore needs the device's AR service and camera, absent here): a
 * plane the stand-in camera sees, a square of 4 m around its centre: the floor, or a wall facing
 * the camera.
 */
package com.google.ar.core;

public class Plane implements Trackable {
	static final float HALF_EXTENT = 2f;

	private final Pose mCenterPose;
	private final boolean mVertical;

	Plane(Pose centerPose, boolean vertical){
		mCenterPose = centerPose;
		mVertical = vertical;
	}

	boolean isVertical(){
		return mVertical;
	}

	public Pose getCenterPose(){
		return mCenterPose;
	}

	public boolean isPoseInPolygon(Pose pose){
		float across = mVertical ? pose.ty() - mCenterPose.ty() : pose.tz() - mCenterPose.tz();
		return Math.abs(pose.tx() - mCenterPose.tx()) <= HALF_EXTENT && Math.abs(across) <= HALF_EXTENT;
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
