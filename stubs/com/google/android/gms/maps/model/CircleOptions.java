/* Stand-in for com.google.android.gms.maps.model.CircleOptions (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

public final class CircleOptions {
	public CircleOptions center(LatLng center){
		return this;
	}

	public CircleOptions radius(double radius){
		return this;
	}

	public CircleOptions fillColor(int color){
		return this;
	}

	public CircleOptions strokeColor(int color){
		return this;
	}

	public CircleOptions strokeWidth(float width){
		return this;
	}
}
