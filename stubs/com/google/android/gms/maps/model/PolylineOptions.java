/* Stand-in for com.google.android.gms.maps.model.PolylineOptions (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
	final List<LatLng> mPoints = new ArrayList<>();

	public PolylineOptions addAll(Iterable<LatLng> points){
		for(LatLng point : points){
			mPoints.add(point);
		}
		return this;
	}

	public PolylineOptions color(int color){
		return this;
	}

	public PolylineOptions width(float width){
		return this;
	}
}
