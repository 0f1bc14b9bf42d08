/*
 * Checks the places map for a single category. It opens through newIntentMap for Churches, waits
 * until markers appear on the map, and then compares marker titles, the camera target and the info
 * windows. The Museums place is in the database so that the test can show only the chosen category
 * becomes markers. Koumbelidiki's image is cleared to reach the missing-picture case.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestDatabase;
import com.jalvetec.kastoriapaths.TestMaps;
import com.jalvetec.kastoriapaths.TestUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
	@Test
	public void showsACategorysPlacesAsMarkersWithTheirPictures() {
		TestDatabase database = new TestDatabase()
				.category(1, "Churches", true, false, null)
				.category(2, "Museums", true, false, null)
				.poi(1, 1, "Agios Stefanos", "", 40.52, 21.27, false)
				.poi(2, 1, "Koumbelidiki", "", 40.51, 21.26, false)
				.poi(3, 2, "Byzantine Museum", "", 40.53, 21.28, false);
		// With no image, this place's info window must fall back to the notfound drawable.
		database.sql().execSQL("UPDATE pois SET image = NULL WHERE id = 2");

		MapActivity activity = Robolectric.buildActivity(MapActivity.class,
				MapActivity.newIntentMap(RuntimeEnvironment.getApplication(), 1, "Churches", null)).setup().get();
		// TestMaps.mapOf gives the GoogleMap behind the MapView, so markers and the camera can be
		// read.
		GoogleMap map = TestMaps.mapOf(activity.findViewById(R.id.map_mapview));
		// Markers are added asynchronously; nothing is read before the first one is present.
		TestUtils.waitUntil("the markers", () -> !map.getMarkers().isEmpty());

		assertEquals("Churches", activity.getTitle().toString());
		List<String> titles = new ArrayList<>();
		for (Marker marker : map.getMarkers()) titles.add(marker.getTitle());
		assertEquals(List.of("Agios Stefanos", "Koumbelidiki"), titles);
		// Halfway between the two markers' latitudes, 40.52 and 40.51, is 40.515, the camera's
		// target.
		assertEquals(40.515, map.getCameraPosition().target.latitude, 1e-9);

		map.performMarkerClick(map.getMarkers().get(0));
		TextView name = map.getInfoWindowView().findViewById(R.id.name);
		ImageView picture = map.getInfoWindowView().findViewById(R.id.pic);
		assertEquals("Agios Stefanos", name.getText().toString());
		int size = activity.getResources().getDimensionPixelSize(R.dimen.infowidow_map_marker_size);
		// The info window picture is scaled to the marker size dimension, checked on its height.
		assertEquals(size, ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());

		map.performMarkerClick(map.getMarkers().get(1));
		picture = map.getInfoWindowView().findViewById(R.id.pic);
		// The cleared image gives the fallback drawable, and the info window for the second marker
		// is shown.
		assertEquals(R.drawable.notfound, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertTrue(map.getMarkers().get(1).isInfoWindowShown());
	}
}
