/*
 * Passes the Medium font asset to the parent's protected constructor, so it shares the parent's
 * font cache.
 */
package com.jalvetec.kastoriapaths.location.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextView in the Ubuntu Medium font.
 */
public class UbuntuMediumTextview extends UbuntuRegularTextview {
	public UbuntuMediumTextview(Context context){
		this(context, null);
	}

	public UbuntuMediumTextview(Context context, AttributeSet attrs){
		super(context, attrs, "fonts/Ubuntu-Medium.ttf");
	}
}
