/*
 * Fetches a MapView's GoogleMap in a blocking way. The async callback stores it in a one-slot
 * array, and idling the main looper lets that callback run before the slot is read.
 */
package com.jalvetec.kastoriapaths;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

public final class TestMaps {
	private TestMaps() {}

	/** The map a map view hands its callbacks. */
	public static GoogleMap mapOf(MapView mapView) {
		GoogleMap[] map = new GoogleMap[1];
		mapView.getMapAsync(googleMap -> map[0] = googleMap);
		shadowOf(Looper.getMainLooper()).idle();
		// Null is returned if the callback did not run during the idle.
		return map[0];
	}
}
