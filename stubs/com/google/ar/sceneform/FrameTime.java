/* Stand-in for Sceneform's FrameTime (Sceneform, a 3D renderer, is not served). */
package com.google.ar.sceneform;

public class FrameTime {
	private final float mStartSeconds;
	private final float mDeltaSeconds;

	FrameTime(float startSeconds, float deltaSeconds){
		mStartSeconds = startSeconds;
		mDeltaSeconds = deltaSeconds;
	}

	public float getStartSeconds(){
		return mStartSeconds;
	}

	public float getDeltaSeconds(){
		return mDeltaSeconds;
	}
}
