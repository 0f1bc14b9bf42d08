/* Stand-in for Sceneform's PlaneRenderer (Sceneform, a 3D renderer, is not served): whether found planes would be shown. */
package com.google.ar.sceneform.rendering;

public class PlaneRenderer {
	private boolean mVisible = true;

	public boolean isVisible(){
		return mVisible;
	}

	public void setVisible(boolean visible){
		mVisible = visible;
	}
}
