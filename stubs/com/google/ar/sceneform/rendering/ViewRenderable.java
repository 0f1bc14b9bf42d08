/*
 * Stand-in for Sceneform's ViewRenderable (Sceneform, a 3D renderer, is not served): it holds the
 * real inflated view, with its layout's size. While a node of a scene shows it, the view is
 * attached to the scene view's window (in a hidden layer, as the renderer keeps it for its
 * texture), so it lays itself out and works as a view does; nothing is drawn.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ar.sceneform.SceneView;

import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
	private final View mView;

	private ViewRenderable(View view){
		mView = view;
	}

	public View getView(){
		return mView;
	}

	/** Attaches the view to the scene view's window, once. */
	public void attachTo(SceneView sceneView){
		if(mView.getParent() == null){
			sceneView.getViewAttachments().addView(mView);
		}
	}

	public static Builder builder(){
		return new Builder();
	}

	public static class Builder {
		private Context mContext;
		private int mLayout;
		private View mView;

		public Builder setView(Context context, int layout){
			mContext = context;
			mLayout = layout;
			return this;
		}

		public Builder setView(Context context, View view){
			mContext = context;
			mView = view;
			return this;
		}

		public CompletableFuture<ViewRenderable> build(){
			View view = mView != null ? mView : LayoutInflater.from(mContext).inflate(mLayout, new FrameLayout(mContext), false);
			return CompletableFuture.completedFuture(new ViewRenderable(view));
		}
	}
}
