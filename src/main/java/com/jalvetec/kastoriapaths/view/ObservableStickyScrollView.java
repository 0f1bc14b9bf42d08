package com.jalvetec.kastoriapaths.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that holds a place's details.
 */
public class ObservableStickyScrollView extends ScrollView {
	public ObservableStickyScrollView(Context context){
		super(context);
	}

	public ObservableStickyScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
}
