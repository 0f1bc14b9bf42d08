/* Stand-in for com.google.android.gms.maps.UiSettings (Google Maps runs in Play services, absent here): the settings change nothing, as nothing is drawn. */
package com.google.android.gms.maps;

public final class UiSettings {
	public void setAllGesturesEnabled(boolean enabled){
	}

	public void setMyLocationButtonEnabled(boolean enabled){
	}

	public void setCompassEnabled(boolean enabled){
	}
}
