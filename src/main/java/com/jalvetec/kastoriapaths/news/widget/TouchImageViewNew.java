package com.jalvetec.kastoriapaths.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvetec.kastoriapaths.widget.TouchImageView;

/**
 * The zoomable image view of the news screens; it is the app's TouchImageView.
 */
public class TouchImageViewNew extends TouchImageView {
	public TouchImageViewNew(Context context){
		super(context);
	}

	public TouchImageViewNew(Context context, AttributeSet attrs){
		super(context, attrs);
	}
}
