/* Stand-in for Sceneform's Sceneform class (Sceneform, a 3D renderer, is not served); its stand-in runs anywhere. */
package com.google.ar.sceneform;

import android.content.Context;

public class Sceneform {
	public static boolean isSupported(Context context){
		return true;
	}
}
