/*
 * Stand-in for com.google.android.gms.maps.StreetViewPanoramaView. Street View runs inside Google
 * Play services, which these machines lack; this view draws only a plain background.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StreetViewPanoramaView extends FrameLayout {
	public StreetViewPanoramaView(Context context, AttributeSet attrs){
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}
}
