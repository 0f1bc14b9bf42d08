/*
 * Stand-in for Sceneform's SceneView (Sceneform, a 3D renderer, is not served). It draws nothing
 * but a plain background; while resumed it runs its scene's frames on the main thread (about 60 a
 * second, fewer at a lower frame rate), hands its touches to the scene, mirrors to no surface,
 * and holds the views its scene shows in a hidden layer beside it.
 */
package com.google.ar.sceneform;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SceneView extends SurfaceView {
	public enum FrameRate {
		FULL(1), HALF(2), THIRD(3);

		private final int mFactor;

		FrameRate(int factor){
			mFactor = factor;
		}
	}

	private static final long FRAME_MILLIS = 16;

	private final Scene mScene = new Scene(this);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private FrameLayout mViewAttachments;
	private int mFrameRateFactor = 1;
	private boolean mResumed;
	private final Runnable mFrame = new Runnable(){
		@Override
		public void run(){
			if(!mResumed){
				return;
			}
			if(onBeginFrame()){
				mScene.dispatchUpdate(new FrameTime());
			}
			mHandler.postDelayed(this, FRAME_MILLIS * mFrameRateFactor);
		}
	};

	public SceneView(Context context){
		this(context, null);
	}

	public SceneView(Context context, AttributeSet attrs){
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
	}

	public Scene getScene(){
		return mScene;
	}

	public void setFrameRateFactor(FrameRate frameRate){
		mFrameRateFactor = frameRate.mFactor;
	}

	public void resume(){
		if(!mResumed){
			mResumed = true;
			mHandler.postDelayed(mFrame, FRAME_MILLIS * mFrameRateFactor);
		}
	}

	public void pause(){
		mResumed = false;
		mHandler.removeCallbacks(mFrame);
	}

	public void destroy(){
		pause();
	}

	/** A hidden layer beside this view for the views its ViewRenderables show. */
	public ViewGroup getViewAttachments(){
		if(mViewAttachments == null){
			mViewAttachments = new FrameLayout(getContext());
			mViewAttachments.setVisibility(INVISIBLE);
			((ViewGroup) getParent()).addView(mViewAttachments);
		}
		return mViewAttachments;
	}

	/** Work before the scene's update in each frame; false skips the update. */
	protected boolean onBeginFrame(){
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		return mScene.dispatchTouchEvent(event);
	}

	public void startMirroringToSurface(Surface surface, int left, int bottom, int width, int height){
	}

	public void stopMirroringToSurface(Surface surface){
	}
}
