package com.jalvetec.kastoriapaths.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells its listener each new scroll position.
 */
public class ObservableStickyScrollView extends ScrollView {
	public interface OnScrollViewListener {
		void onScrollChanged(ObservableStickyScrollView view, int left, int top, int oldLeft, int oldTop);
	}

	private OnScrollViewListener mOnScrollViewListener;

	public ObservableStickyScrollView(Context context){
		super(context);
	}

	public ObservableStickyScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setOnScrollViewListener(OnScrollViewListener listener){
		mOnScrollViewListener = listener;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop){
		super.onScrollChanged(left, top, oldLeft, oldTop);
		if(mOnScrollViewListener != null){
			mOnScrollViewListener.onScrollChanged(this, left, top, oldLeft, oldTop);
		}
	}
}
