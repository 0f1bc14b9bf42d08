/* Stand-in for Sceneform's Renderable (Sceneform, a 3D renderer, is not served): what a node shows; nothing is drawn. */
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
	/** Nothing is drawn, so there are no shadows to cast. */
	public void setShadowCaster(boolean shadowCaster){
	}

	/** Nothing is drawn, so there are no shadows to receive. */
	public void setShadowReceiver(boolean shadowReceiver){
	}
}
