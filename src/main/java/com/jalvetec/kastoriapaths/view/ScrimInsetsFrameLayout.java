package com.jalvetec.kastoriapaths.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * A frame that lays its content below the status bar and covers the status bar's area with a
 * translucent scrim, as the navigation drawer's container.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
	private final Paint mScrim = new Paint();
	private int mTopInset;

	public ScrimInsetsFrameLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		mScrim.setColor(Color.argb(0x44, 0, 0, 0));
		setWillNotDraw(false);
	}

	@Override
	public WindowInsets onApplyWindowInsets(WindowInsets insets){
		mTopInset = insets.getSystemWindowInsetTop();
		setPadding(getPaddingLeft(), mTopInset, getPaddingRight(), getPaddingBottom());
		invalidate();
		return insets;
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		canvas.drawRect(0, 0, getWidth(), mTopInset, mScrim);
	}
}
