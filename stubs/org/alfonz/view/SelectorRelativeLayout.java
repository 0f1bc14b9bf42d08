/*
 * Replacement for org.alfonz.view.SelectorRelativeLayout of the Alfonz library, which no registry
 * serves: a RelativeLayout that shows the theme's touch feedback over its content.
 */
package org.alfonz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class SelectorRelativeLayout extends RelativeLayout {
	public SelectorRelativeLayout(Context context){
		this(context, null);
	}

	public SelectorRelativeLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		applySelector(this);
	}

	static void applySelector(View view){
		TypedValue value = new TypedValue();
		view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
		if(value.resourceId != 0){
			view.setForeground(ContextCompat.getDrawable(view.getContext(), value.resourceId));
		}
	}
}
