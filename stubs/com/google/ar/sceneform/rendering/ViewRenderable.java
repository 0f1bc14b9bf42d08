/*
 * Stand-in for Sceneform's ViewRenderable (Sceneform, a 3D renderer, is not served): it holds the
 * real inflated view, laid out at a fixed size as the renderer would for its texture; nothing is
 * drawn.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
	private static final int SIZE_DP = 250;

	private final View mView;

	private ViewRenderable(View view){
		mView = view;
		layoutView();
	}

	public View getView(){
		return mView;
	}

	/** Measures and lays out the view when it asks for it; the scene calls this every frame. */
	public void layoutView(){
		if(mView.isLayoutRequested() || mView.getWidth() == 0){
			int size = (int) (SIZE_DP * mView.getResources().getDisplayMetrics().density);
			mView.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST));
			mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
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
			View view = mView != null ? mView : LayoutInflater.from(mContext).inflate(mLayout, null);
			return CompletableFuture.completedFuture(new ViewRenderable(view));
		}
	}
}
