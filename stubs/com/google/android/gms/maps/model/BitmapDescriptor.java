/* Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps runs in Play services, absent here). */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
