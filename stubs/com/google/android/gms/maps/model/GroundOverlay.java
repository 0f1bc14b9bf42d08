/* Stand-in for com.google.android.gms.maps.model.GroundOverlay (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

public final class GroundOverlay {
	public void setDimensions(float width){
	}

	public void setTransparency(float transparency){
	}
}
