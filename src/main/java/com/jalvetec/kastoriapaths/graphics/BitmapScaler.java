package com.jalvetec.kastoriapaths.graphics;

import android.graphics.Bitmap;

public class BitmapScaler {
	/**
	 * Scales the bitmap, keeping its proportions, to the smallest size that fills width x height
	 * (the longer side may stand out). Returns the bitmap itself when it has that size already.
	 */
	public static Bitmap scaleToFill(Bitmap bitmap, int width, int height){
		float factor = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		int scaledWidth = Math.round(bitmap.getWidth() * factor);
		int scaledHeight = Math.round(bitmap.getHeight() * factor);
		if(scaledWidth == bitmap.getWidth() && scaledHeight == bitmap.getHeight()){
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
	}
}
