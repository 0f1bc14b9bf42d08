/*
 * Replacement for net.gotev.speech.ui.SpeechProgressView (net.gotev speech, which no registry
 * serves): a row of bars that shows the listening state.
 */
package net.gotev.speech.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SpeechProgressView extends View {
	private static final int BARS = 5;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int[] mColors = {Color.BLUE, Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN};

	public SpeechProgressView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setColors(int[] colors){
		mColors = colors;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		float slot = getWidth() / (float) BARS;
		for(int i = 0; i < BARS; i++){
			mPaint.setColor(mColors[i % mColors.length]);
			canvas.drawRect(i * slot + slot / 4, getHeight() / 4f, (i + 1) * slot - slot / 4, getHeight() * 3 / 4f, mPaint);
		}
	}
}
