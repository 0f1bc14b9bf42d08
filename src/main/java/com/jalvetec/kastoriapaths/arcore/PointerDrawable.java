/*
 * draw() takes every size from the current bounds, so the pointer scales with the area it is
 * given.
 */
package com.jalvetec.kastoriapaths.arcore;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The pointer an AR screen shows at the centre of its view: a ring around a dot.
 */
public class PointerDrawable extends Drawable {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PointerDrawable(){
		mPaint.setColor(Color.WHITE);
		// A 4-pixel stroke for the outer ring; one paint serves both circles, with its style
		// switched between them.
		mPaint.setStrokeWidth(4);
	}

	@Override
	public void draw(Canvas canvas){
		float cx = getBounds().exactCenterX();
		float cy = getBounds().exactCenterY();
		// An eighth of the shorter side: bounds of 160 by 200 give a ring of radius 20 and a dot
		// of radius 5.
		float radius = Math.min(getBounds().width(), getBounds().height()) / 8f;
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(cx, cy, radius / 4, mPaint);
		mPaint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(cx, cy, radius, mPaint);
	}

	@Override
	public void setAlpha(int alpha){
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter){
		mPaint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity(){
		// Translucent because only the two circles are painted and the rest of the bounds stays
		// clear.
		return PixelFormat.TRANSLUCENT;
	}
}
