/*
 * Stand-in for ARCore's AugmentedImage (ARCore needs the device's AR service and camera, absent
 * here): an image of the session's database, fully tracked while the stand-in camera sees it, at
 * its last known pose after.
 */
package com.google.ar.core;

public class AugmentedImage implements Trackable {
	public enum TrackingMethod {
		NOT_TRACKING, FULL_TRACKING, LAST_KNOWN_POSE
	}

	private final int mIndex;
	private final String mName;
	private final float mExtent;
	private Pose mCenterPose = Pose.IDENTITY;
	private TrackingMethod mTrackingMethod = TrackingMethod.NOT_TRACKING;

	AugmentedImage(int index, String name, float extent){
		mIndex = index;
		mName = name;
		mExtent = extent;
	}

	public int getIndex(){
		return mIndex;
	}

	public String getName(){
		return mName;
	}

	public float getExtentX(){
		return mExtent;
	}

	public float getExtentZ(){
		return mExtent;
	}

	public Pose getCenterPose(){
		return mCenterPose;
	}

	public TrackingMethod getTrackingMethod(){
		return mTrackingMethod;
	}

	@Override
	public TrackingState getTrackingState(){
		return mTrackingMethod == TrackingMethod.NOT_TRACKING ? TrackingState.PAUSED : TrackingState.TRACKING;
	}

	@Override
	public Anchor createAnchor(Pose pose){
		return new Anchor(pose);
	}

	void track(boolean seen, Pose centerPose){
		if(seen){
			mCenterPose = centerPose;
			mTrackingMethod = TrackingMethod.FULL_TRACKING;
		}else if(mTrackingMethod == TrackingMethod.FULL_TRACKING){
			mTrackingMethod = TrackingMethod.LAST_KNOWN_POSE;
		}
	}
}
