/*
 * Sets one font from the assets on each view, reusing a font once it has been loaded.
 */
package com.jalvetec.kastoriapaths.location.TextviewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A TextView in the Ubuntu Regular font, read once from the assets.
 */
public class UbuntuRegularTextview extends AppCompatTextView {
	/**
	 * Fonts by asset path; the first view needing a path loads it, and later views of any subclass
	 * reuse that Typeface.
	 */
	private static final Map<String, Typeface> sFonts = new HashMap<>();

	public UbuntuRegularTextview(Context context){
		this(context, null);
	}

	public UbuntuRegularTextview(Context context, AttributeSet attrs){
		this(context, attrs, "fonts/Ubuntu-Regular.ttf");
	}

	/**
	 * Subclasses choose their font by passing its asset path here.
	 */
	protected UbuntuRegularTextview(Context context, AttributeSet attrs, String fontAsset){
		super(context, attrs);
		Typeface font = sFonts.get(fontAsset);
		if(font == null){
			font = Typeface.createFromAsset(context.getAssets(), fontAsset);
			sFonts.put(fontAsset, font);
		}
		setTypeface(font);
	}
}
