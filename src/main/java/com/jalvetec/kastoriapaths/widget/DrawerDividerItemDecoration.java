package com.jalvetec.kastoriapaths.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a divider, inset by the padding on both sides, below a row that ends a group: a row whose
 * view type is one of the ending types and differs from the next row's. Without a divider it takes
 * the theme's list divider.
 */
public class DrawerDividerItemDecoration extends RecyclerView.ItemDecoration {
	private final Drawable mDivider;
	private final List<Integer> mEndingTypes;
	private final int mPadding;

	public DrawerDividerItemDecoration(Context context, Drawable divider, List<Integer> endingTypes, int padding){
		if(divider == null){
			TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
			divider = attributes.getDrawable(0);
			attributes.recycle();
		}
		mDivider = divider;
		mEndingTypes = endingTypes;
		mPadding = padding;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
		if(endsGroup(parent, parent.getChildAdapterPosition(view))){
			outRect.bottom = mDivider.getIntrinsicHeight();
		}
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state){
		for(int i = 0; i < parent.getChildCount(); i++){
			View child = parent.getChildAt(i);
			if(endsGroup(parent, parent.getChildAdapterPosition(child))){
				int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
				mDivider.setBounds(parent.getPaddingLeft() + mPadding, top, parent.getWidth() - parent.getPaddingRight() - mPadding,
						top + mDivider.getIntrinsicHeight());
				mDivider.draw(canvas);
			}
		}
	}

	private boolean endsGroup(RecyclerView parent, int position){
		RecyclerView.Adapter<?> adapter = parent.getAdapter();
		if(adapter == null || position == RecyclerView.NO_POSITION || position + 1 >= adapter.getItemCount()){
			return false;
		}
		int type = adapter.getItemViewType(position);
		return mEndingTypes.contains(type) && adapter.getItemViewType(position + 1) != type;
	}
}
