/*
 * Replacement for org.alfonz.utility.Logcat of the Alfonz library, which no registry serves:
 * android.util.Log under one tag, on only when initialised with logs enabled.
 */
package org.alfonz.utility;

import android.util.Log;

public final class Logcat {
	private static boolean sEnabled = false;
	private static String sTag = "Logcat";

	private Logcat(){}

	public static void init(boolean enabled, String tag){
		sEnabled = enabled;
		sTag = tag;
	}

	public static void d(String message){
		if(sEnabled) Log.d(sTag, message);
	}

	public static void e(Throwable throwable, String message){
		if(sEnabled) Log.e(sTag, message, throwable);
	}
}
