/* Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
	void onMapReady(GoogleMap googleMap);
}
