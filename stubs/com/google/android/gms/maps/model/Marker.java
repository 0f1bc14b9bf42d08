/* Stand-in for com.google.android.gms.maps.model.Marker (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
	private final GoogleMap mMap;
	/**
	 * Options changed after adding show here; Google Maps copies them.
	 */
	private final MarkerOptions mOptions;

	public Marker(GoogleMap map, MarkerOptions options){
		mMap = map;
		mOptions = options;
	}

	public String getTitle(){
		return mOptions.mTitle;
	}

	public String getSnippet(){
		return mOptions.mSnippet;
	}

	public void showInfoWindow(){
		mMap.showInfoWindow(this);
	}

	public boolean isInfoWindowShown(){
		return mMap.isInfoWindowShown(this);
	}
}
