/* Stand-in for ARCore's HitResult (ARCore needs the device's AR service and camera, absent here). */
package com.google.ar.core;

public class HitResult {
	private final Trackable mTrackable;
	private final Pose mHitPose;
	private final float mDistance;

	HitResult(Trackable trackable, Pose hitPose, float distance){
		mTrackable = trackable;
		mHitPose = hitPose;
		mDistance = distance;
	}

	public Trackable getTrackable(){
		return mTrackable;
	}

	public Pose getHitPose(){
		return mHitPose;
	}

	public float getDistance(){
		return mDistance;
	}

	public Anchor createAnchor(){
		return mTrackable.createAnchor(mHitPose);
	}
}
