/* Stand-in for ARCore's HitResult (ARCore needs the device's AR service and camera, absent here). */
package com.google.ar.core;

public class HitResult {
	private final Trackable mTrackable;
	private final Pose mHitPose;

	HitResult(Trackable trackable, Pose hitPose){
		mTrackable = trackable;
		mHitPose = hitPose;
	}

	public Trackable getTrackable(){
		return mTrackable;
	}

	public Pose getHitPose(){
		return mHitPose;
	}

	public Anchor createAnchor(){
		return mTrackable.createAnchor(mHitPose);
	}
}
