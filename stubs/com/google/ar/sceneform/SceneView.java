/*
 * Stand-in for com.google.ar.sceneform.SceneView. Sceneform (a 3D renderer) is not served; this
 * view draws nothing but a plain background.
 */
package com.google.ar.sceneform;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SceneView extends SurfaceView {
	public SceneView(Context context, AttributeSet attrs){
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
	}
}
