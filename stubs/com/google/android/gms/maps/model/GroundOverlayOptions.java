/* Stand-in for com.google.android.gms.maps.model.GroundOverlayOptions (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
	LatLng mPosition;
	float mWidth;
	float mTransparency;
	BitmapDescriptor mImage;

	public GroundOverlayOptions position(LatLng location, float width){
		mPosition = location;
		mWidth = width;
		return this;
	}

	public GroundOverlayOptions transparency(float transparency){
		mTransparency = transparency;
		return this;
	}

	public GroundOverlayOptions image(BitmapDescriptor image){
		mImage = image;
		return this;
	}
}
