/*
 * Replacement for com.github.pengrad.mapscaleview.MapScaleView (pengrad mapscaleview, which no
 * registry serves), written from this app's calls: a scale bar for a Google map at a zoom level
 * and latitude, labelled with the round distance it stands for.
 */
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapScaleView extends View {
	/** Metres a density-independent pixel covers at the equator at zoom 0 (256 dp tiles). */
	private static final double EQUATOR_METERS_PER_DP = 156543.03392;
	private static final float MAX_WIDTH_DP = 100f;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mDensity;
	private boolean mExpandRtl;
	private float mBarLength;
	private String mLabel = "";

	public MapScaleView(Context context){
		this(context, null);
	}

	public MapScaleView(Context context, AttributeSet attrs){
		super(context, attrs);
		mDensity = getResources().getDisplayMetrics().density;
		mPaint.setColor(Color.DKGRAY);
		mPaint.setStrokeWidth(2 * mDensity);
		mPaint.setTextSize(12 * mDensity);
	}

	public void setExpandRtlEnabled(boolean enabled){
		mExpandRtl = enabled;
		invalidate();
	}

	/** Sets the bar to the longest 1, 2 or 5 times a power of ten metres that fits MAX_WIDTH_DP. */
	public void update(float zoom, double latitude){
		double metersPerPixel = EQUATOR_METERS_PER_DP * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom) / mDensity;
		double maxMeters = metersPerPixel * MAX_WIDTH_DP * mDensity;
		double meters = Math.pow(10, Math.floor(Math.log10(maxMeters)));
		if(meters * 5 <= maxMeters){
			meters *= 5;
		}else if(meters * 2 <= maxMeters){
			meters *= 2;
		}
		mBarLength = (float) (meters / metersPerPixel);
		mLabel = meters >= 1000 ? Math.round(meters / 1000) + " km" : Math.round(meters) + " m";
		setContentDescription(mLabel);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		boolean fromRight = mExpandRtl && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
		float start = fromRight ? getWidth() - mBarLength : 0;
		float y = getHeight() - mPaint.getStrokeWidth();
		canvas.drawLine(start, y, start + mBarLength, y, mPaint);
		canvas.drawText(mLabel, start, y - 4 * mDensity, mPaint);
	}
}
