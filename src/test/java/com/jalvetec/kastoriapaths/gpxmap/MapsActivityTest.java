/*
 * Opens the map screen with a GPX file path and a category in the intent. It checks through
 * TestMaps what is drawn: the track, the waypoint markers and their info window. It also checks
 * the message shown instead of a map when the file does not exist.
 */
package com.jalvetec.kastoriapaths.gpxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestMaps;

import org.alfonz.view.StatefulLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
	/**
	 * The gpx_category extra becomes the activity title, and both tests pass the same category.
	 */
	private static MapsActivity open(String gpxFile) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class);
		intent.putExtra("gpx_file", gpxFile);
		intent.putExtra("gpx_category", "Lakeside walk");
		return Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
	}

	@Test
	public void drawsTheRoutesTrackAndWaypoints() {
		MapsActivity activity = open("gpx/lakeside_walk.gpx");
		GoogleMap map = TestMaps.mapOf(activity.findViewById(R.id.map_mapview));

		assertEquals("Lakeside walk", activity.getTitle().toString());
		assertEquals(1, map.getPolylines().size());
		// The lakeside file yields one polyline of seven points and two markers, the first being
		// the pier.
		assertEquals(7, map.getPolylines().get(0).getPoints().size());
		assertEquals(2, map.getMarkers().size());
		Marker pier = map.getMarkers().get(0);
		assertEquals("Lake Orestiada pier", pier.getTitle());

		// Clicking the marker opens the custom info window, whose description and info views show
		// that waypoint's two texts.
		map.performMarkerClick(pier);
		TextView description = map.getInfoWindowView().findViewById(R.id.description);
		TextView info = map.getInfoWindowView().findViewById(R.id.info);
		assertEquals("Where the walk along the lake starts.", description.getText().toString());
		assertEquals("Boats leave from the pier in summer.", info.getText().toString());
	}

	@Test
	public void aMissingGpxFileShowsAMessageInsteadOfAMap() {
		// A file name that does not exist under gpx/.
		StatefulLayout states = open("gpx/none.gpx").findViewById(R.id.map_stateful_layout);

		// The stateful layout goes to its empty state, and the no_gpxfile toast explains why.
		assertEquals(StatefulLayout.STATE_EMPTY, states.getState());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_gpxfile), ShadowToast.getTextOfLatestToast());
	}
}
