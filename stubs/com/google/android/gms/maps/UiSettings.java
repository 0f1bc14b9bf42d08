/* Stand-in for com.google.android.gms.maps.UiSettings (Google Maps runs in Play services, absent here): it keeps the settings. */
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean mGesturesEnabled = true;
	private boolean mMyLocationButtonEnabled = true;
	private boolean mCompassEnabled = true;

	public void setAllGesturesEnabled(boolean enabled){
		mGesturesEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled){
		mMyLocationButtonEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled){
		mCompassEnabled = enabled;
	}
}
