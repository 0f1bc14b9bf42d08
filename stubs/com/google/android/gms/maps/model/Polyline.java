/* Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private final PolylineOptions mOptions;

	public Polyline(PolylineOptions options){
		mOptions = options;
	}

	public List<LatLng> getPoints(){
		return new ArrayList<>(mOptions.mPoints);
	}
}
