/* Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

public final class CameraPosition {
	public final LatLng target;
	public final float zoom;
	public final float tilt;
	public final float bearing;

	/**
	 * A null target or a tilt outside 0 to 90 is kept here, where Google Maps rejects both.
	 */
	public CameraPosition(LatLng target, float zoom, float tilt, float bearing){
		this.target = target;
		this.zoom = zoom;
		this.tilt = tilt;
		this.bearing = bearing;
	}

	public static final class Builder {
		private LatLng mTarget;
		private float mZoom;

		public Builder target(LatLng target){
			mTarget = target;
			return this;
		}

		public Builder zoom(float zoom){
			mZoom = zoom;
			return this;
		}

		public CameraPosition build(){
			return new CameraPosition(mTarget, mZoom, 0, 0);
		}
	}
}
