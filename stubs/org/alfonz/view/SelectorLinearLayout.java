/*
 * Replacement for org.alfonz.view.SelectorLinearLayout of the Alfonz library, which no registry
 * serves: a LinearLayout that shows the theme's touch feedback over its content.
 */
package org.alfonz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectorLinearLayout extends LinearLayout {
	public SelectorLinearLayout(Context context){
		this(context, null);
	}

	public SelectorLinearLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		SelectorRelativeLayout.applySelector(this);
	}
}
