/*
 * Stand-in for Sceneform's ArSceneView (Sceneform, a 3D renderer, is not served): a SceneView that
 * updates its ARCore session at the start of each frame and keeps the frame it got.
 */
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SceneView {
	private final PlaneRenderer mPlaneRenderer = new PlaneRenderer();
	private Session mSession;
	private Frame mArFrame;

	public ArSceneView(Context context){
		super(context);
	}

	public ArSceneView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setupSession(Session session){
		mSession = session;
		mSession.setDisplayGeometry(0, getWidth(), getHeight());
	}

	public Session getSession(){
		return mSession;
	}

	/** The frame of the current update, or null before the first. */
	public Frame getArFrame(){
		return mArFrame;
	}

	public PlaneRenderer getPlaneRenderer(){
		return mPlaneRenderer;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight){
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if(mSession != null){
			mSession.setDisplayGeometry(0, width, height);
		}
	}

	@Override
	protected boolean onBeginFrame(){
		if(mSession == null){
			return false;
		}
		mArFrame = mSession.update();
		return true;
	}
}
