/* Stand-in for com.google.android.gms.maps.model.Circle (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

public final class Circle {
	public void setCenter(LatLng center){
	}
}
