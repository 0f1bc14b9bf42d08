/* Stand-in for com.google.android.gms.maps.model.GroundOverlay (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

public final class GroundOverlay {
	private final GroundOverlayOptions mOptions;

	public GroundOverlay(GroundOverlayOptions options){
		mOptions = options;
	}

	public void setDimensions(float width){
		mOptions.mWidth = width;
	}

	public void setTransparency(float transparency){
		mOptions.mTransparency = transparency;
	}
}
