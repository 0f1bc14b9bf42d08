/*
 * Replacement for net.gotev.speech.ui.SpeechProgressView (net.gotev speech, which no registry
 * serves): five bars that rise with the voice's loudness while the recognizer hears speech and
 * rest low otherwise.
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
	private static final float RESTING = 0.2f;
	/** The loudness (dB) that fills the bars. */
	private static final float LOUDEST_DB = 10f;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int[] mColors = {Color.BLUE, Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN};
	private float mLevel = RESTING;
	private boolean mSpeaking;

	public SpeechProgressView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setColors(int[] colors){
		mColors = colors;
		invalidate();
	}

	public void onBeginningOfSpeech(){
		mSpeaking = true;
	}

	public void onRmsChanged(float rmsdB){
		if(mSpeaking){
			mLevel = Math.max(RESTING, Math.min(1f, rmsdB / LOUDEST_DB));
			invalidate();
		}
	}

	public void onEndOfSpeech(){
		mSpeaking = false;
		mLevel = RESTING;
		invalidate();
	}

	public void onResultOrOnError(){
		onEndOfSpeech();
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		float slot = getWidth() / (float) BARS;
		for(int i = 0; i < BARS; i++){
			// the middle bars rise most
			float height = getHeight() * mLevel * (1 - Math.abs(i - BARS / 2) * 0.2f);
			mPaint.setColor(mColors[i % mColors.length]);
			canvas.drawRect(i * slot + slot / 4, (getHeight() - height) / 2, (i + 1) * slot - slot / 4, (getHeight() + height) / 2, mPaint);
		}
	}
}
