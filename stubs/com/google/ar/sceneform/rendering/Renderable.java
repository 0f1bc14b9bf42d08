/* Stand-in for Sceneform's Renderable (Sceneform, a 3D renderer, is not served): what a node shows; nothing is drawn. */
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
	private boolean mShadowCaster = true;
	private boolean mShadowReceiver = true;

	public boolean isShadowCaster(){
		return mShadowCaster;
	}

	public void setShadowCaster(boolean shadowCaster){
		mShadowCaster = shadowCaster;
	}

	public boolean isShadowReceiver(){
		return mShadowReceiver;
	}

	public void setShadowReceiver(boolean shadowReceiver){
		mShadowReceiver = shadowReceiver;
	}
}
