/* Stand-in for com.google.android.gms.maps.OnMapsSdkInitializedCallback (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
	void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
