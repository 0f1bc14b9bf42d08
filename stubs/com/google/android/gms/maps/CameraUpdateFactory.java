/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps runs in Play services,
 * absent here). Bounds are fitted with Web Mercator math.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
	private static final float MAX_ZOOM = 21f;

	private CameraUpdateFactory(){}

	public static CameraUpdate newCameraPosition(CameraPosition position){
		return new CameraUpdate(current -> position);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding){
		return new CameraUpdate(current -> {
			// Longitudes are subtracted as they are, so bounds across the 180th meridian give a
			// negative span, which the 1e-9 floor drives to the zoom cap; Google Maps wraps such
			// spans.
			double longitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude;
			double latitudeSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
			// At zoom z the world is 256 * 2^z pixels wide.
			double zoomX = log2((width - 2.0 * padding) * 360 / (256 * Math.max(longitudeSpan, 1e-9)));
			double zoomY = log2((height - 2.0 * padding) * 2 * Math.PI / (256 * Math.max(latitudeSpan, 1e-9)));
			float zoom = (float) Math.min(MAX_ZOOM, Math.min(zoomX, zoomY));
			return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
		});
	}

	private static double mercatorY(double latitude){
		double radians = Math.toRadians(latitude);
		return Math.log(Math.tan(Math.PI / 4 + radians / 2));
	}

	private static double log2(double value){
		return Math.log(value) / Math.log(2);
	}
}
