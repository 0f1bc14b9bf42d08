/*
 * Gives every grid item the same spacing on all four sides, so with a spacing of 8 two
 * neighbouring items end up 16 apart while the outer edges get 8.
 */
package com.jalvetec.kastoriapaths.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the same space around every item of a grid.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
	private final int mSpacing;

	public GridSpacingItemDecoration(int spacing){
		mSpacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
		outRect.set(mSpacing, mSpacing, mSpacing, mSpacing);
	}
}
