/*
 * Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps runs in Play services,
 * absent here): it reports the renderer asked for as the one in use.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
	public enum Renderer {
		LATEST, LEGACY
	}

	private MapsInitializer(){}

	public static int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback){
		if(callback != null){
			callback.onMapsSdkInitialized(preferredRenderer != null ? preferredRenderer : Renderer.LATEST);
		}
		return 0;
	}
}
