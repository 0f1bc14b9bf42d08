/*
 * Replacement for org.alfonz.utility.ResourcesUtility of the Alfonz library, which no registry
 * serves: the value of a theme attribute.
 */
package org.alfonz.utility;

import android.content.Context;
import android.util.TypedValue;

public final class ResourcesUtility {
	private ResourcesUtility(){}

	/** The theme's value of the attribute (a colour, for a colour attribute). */
	public static int getValueOfAttribute(Context context, int attribute){
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attribute, value, true);
		return value.data;
	}
}
