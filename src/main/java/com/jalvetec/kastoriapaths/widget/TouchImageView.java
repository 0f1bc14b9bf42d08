package com.jalvetec.kastoriapaths.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture, zooms it with a pinch (up to MAX_ZOOM times) and pans it
 * with a drag while zoomed. While zoomed it keeps the touch from its parent, so a pager swipes
 * only at the fitted size.
 */
public class TouchImageView extends AppCompatImageView {
	private static final float MAX_ZOOM = 4f;

	private final Matrix mZoomMatrix = new Matrix();
	private final ScaleGestureDetector mScaleDetector;
	private float mZoom = 1f;
	private float mLastX, mLastY;

	public TouchImageView(Context context){
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs){
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener(){
			@Override
			public boolean onScale(ScaleGestureDetector detector){
				float factor = Math.max(1f / mZoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / mZoom));
				mZoom *= factor;
				mZoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				if(mZoom <= 1f){
					mZoomMatrix.reset();
				}
				updateImageMatrix();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable){
		super.setImageDrawable(drawable);
		// The super constructor sets the layout's src before the fields exist.
		if(mZoomMatrix != null){
			mZoom = 1f;
			mZoomMatrix.reset();
			updateImageMatrix();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		updateImageMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		mScaleDetector.onTouchEvent(event);
		if(event.getActionMasked() == MotionEvent.ACTION_MOVE && mZoom > 1f && !mScaleDetector.isInProgress()){
			mZoomMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
			updateImageMatrix();
		}
		mLastX = event.getX();
		mLastY = event.getY();
		if(getParent() != null){
			getParent().requestDisallowInterceptTouchEvent(mZoom > 1f);
		}
		return true;
	}

	private void updateImageMatrix(){
		Drawable drawable = getDrawable();
		if(drawable == null || getWidth() == 0 || getHeight() == 0){
			return;
		}
		Matrix matrix = new Matrix();
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.postConcat(mZoomMatrix);
		setImageMatrix(matrix);
	}
}
