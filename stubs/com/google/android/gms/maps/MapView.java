/*
 * Stand-in for com.google.android.gms.maps.MapView. The Google Maps renderer runs inside Google
 * Play services, which these machines lack; this view draws only a plain background.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	public MapView(Context context, AttributeSet attrs){
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
	}
}
