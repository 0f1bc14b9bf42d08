/*
 * Replacement for com.github.vipulasri.timelineview.TimelineView (vipulasri timelineview, which no
 * registry serves): a timeline marker, a dot between two line halves. The app only inflates it.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TimelineView(Context context, AttributeSet attrs){
		super(context, attrs);
		mPaint.setColor(Color.GRAY);
		mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy) / 2f;
		canvas.drawLine(0, cy, getWidth(), cy, mPaint);
		canvas.drawCircle(cx, cy, radius, mPaint);
	}
}
