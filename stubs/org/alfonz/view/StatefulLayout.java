/*
 * Replacement for org.alfonz.view.StatefulLayout of the Alfonz library, which no registry serves.
 * Written for this app from its callers: it shows either its own children (the content) or one of
 * the app's placeholder layouts (placeholder_progress, placeholder_offline, placeholder_empty).
 */
package org.alfonz.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvetec.kastoriapaths.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between the children it holds after inflation (the content) and one of three
 * placeholder layouts; each placeholder is inflated the first time its state is set, and later
 * only its visibility changes. setState hides every view but the chosen one, then tells the
 * listener; a Bundle can save and restore the state.
 */
public class StatefulLayout extends FrameLayout {
	public static final int STATE_CONTENT = 0;
	public static final int STATE_PROGRESS = 1;
	public static final int STATE_OFFLINE = 2;
	public static final int STATE_EMPTY = 3;

	private static final String SAVED_STATE = "org.alfonz.view.StatefulLayout.state";
	private static final int[] PLACEHOLDER_LAYOUTS = {0, R.layout.placeholder_progress, R.layout.placeholder_offline,
			R.layout.placeholder_empty};

	public interface OnStateChangeListener {
		void onStateChange(View view, int state);
	}

	private final List<View> mContent = new ArrayList<>();
	private final View[] mPlaceholders = new View[PLACEHOLDER_LAYOUTS.length];
	private int mState = STATE_CONTENT;
	private OnStateChangeListener mOnStateChangeListener;

	public StatefulLayout(Context context){
		super(context);
	}

	public StatefulLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		for(int i = 0; i < getChildCount(); i++){
			mContent.add(getChildAt(i));
		}
	}

	public void showContent(){
		setState(STATE_CONTENT);
	}

	public void showProgress(){
		setState(STATE_PROGRESS);
	}

	public void showOffline(){
		setState(STATE_OFFLINE);
	}

	public void showEmpty(){
		setState(STATE_EMPTY);
	}

	public int getState(){
		return mState;
	}

	public void setState(int state){
		mState = state;
		for(View view : mContent){
			view.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
		}
		for(int i = 1; i < PLACEHOLDER_LAYOUTS.length; i++){
			if(i == state && mPlaceholders[i] == null){
				mPlaceholders[i] = LayoutInflater.from(getContext()).inflate(PLACEHOLDER_LAYOUTS[i], this, false);
				addView(mPlaceholders[i]);
			}
			if(mPlaceholders[i] != null){
				mPlaceholders[i].setVisibility(i == state ? VISIBLE : GONE);
			}
		}
		if(mOnStateChangeListener != null){
			mOnStateChangeListener.onStateChange(this, state);
		}
	}

	public void setOnStateChangeListener(OnStateChangeListener listener){
		mOnStateChangeListener = listener;
	}

	public void saveInstanceState(Bundle outState){
		outState.putInt(SAVED_STATE, mState);
	}

	public void restoreInstanceState(Bundle savedInstanceState){
		if(savedInstanceState != null && savedInstanceState.containsKey(SAVED_STATE)){
			setState(savedInstanceState.getInt(SAVED_STATE));
		}
	}
}
