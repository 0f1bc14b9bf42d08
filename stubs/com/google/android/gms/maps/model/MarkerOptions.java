/* Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng mPosition;
	String mTitle;
	String mSnippet;

	public MarkerOptions position(LatLng position){
		mPosition = position;
		return this;
	}

	public MarkerOptions title(String title){
		mTitle = title;
		return this;
	}

	public MarkerOptions snippet(String snippet){
		mSnippet = snippet;
		return this;
	}
}
