/* Stand-in for Sceneform's AnchorNode (Sceneform, a 3D renderer, is not served): a node kept at its ARCore anchor's pose. */
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class AnchorNode extends Node {
	private Anchor mAnchor;

	public AnchorNode(){
	}

	public AnchorNode(Anchor anchor){
		setAnchor(anchor);
	}

	public Anchor getAnchor(){
		return mAnchor;
	}

	public void setAnchor(Anchor anchor){
		mAnchor = anchor;
		followAnchor();
	}

	@Override
	public void onUpdate(FrameTime frameTime){
		followAnchor();
	}

	private void followAnchor(){
		if(mAnchor != null && mAnchor.getTrackingState() == TrackingState.TRACKING){
			Pose pose = mAnchor.getPose();
			setWorldPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
			setWorldRotation(new Quaternion(pose.qx(), pose.qy(), pose.qz(), pose.qw()));
		}
	}
}
