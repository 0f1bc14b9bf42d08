/*
 * Tests the smart location screen with fine location granted. open() builds the activity before
 * each test and takes its map, and fix() feeds one GPS fix through the shadow location manager and
 * drains the main looper so that the listeners have run. The tests cover how a fix fills the
 * readings and centres the map, how satellite status changes the GPS icon, the map type buttons,
 * sharing an emergency message, and the info and back buttons. A test must call fix() before
 * reading anything that depends on the location.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.compat.Compatibility;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestMaps;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmartLocationActivityTest {
	/** LocationManager's BLOCK_GPS_STATUS_USAGE: on for apps targeting API 31 and up, this app targets 29. */
	private static final long BLOCK_GPS_STATUS_USAGE = 144027538L;

	/**
	 * Rebuilt by open() before each test, together with the map taken from its view.
	 */
	private SmartLocationActivity activity;
	private GoogleMap map;

	@Before
	public void open() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartLocationActivity.class);
		activity = Robolectric.buildActivity(SmartLocationActivity.class, intent).setup().get();
		map = TestMaps.mapOf(activity.findViewById(R.id.mapView));
	}

	private Location fix() {
		// Fixed values that the tests trace through the readings and the share message: 4.6 m
		// accuracy, 640.4 m altitude, 10 m/s speed and a set time in milliseconds.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(40.5186);
		fix.setLongitude(21.2687);
		fix.setAccuracy(4.6f);
		fix.setAltitude(640.4);
		fix.setSpeed(10f);
		fix.setTime(1_700_000_000_000L);
		// The elapsed realtime is set to the current clock, giving the fix an age of about zero.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
		// simulateLocation delivers through the main looper; idle() runs the listeners before the
		// caller reads any view.
		shadowOf(Looper.getMainLooper()).idle();
		return fix;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int imageOf(int id) {
		// Resource id the image view's drawable was created from, used to tell which status icon
		// shows.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aFixFillsTheReadingsAndCentresTheMapAndSatellitesLightTheStatus() {
		Location fix = fix();

		assertEquals("40.5186", text(R.id.txt_latitude));
		assertEquals("21.2687", text(R.id.txt_longitude));
		// Accuracy 4.6 rounds to "5 m" and altitude 640.4 to "640 m".
		assertEquals("5 m", text(R.id.txt_accuracy));
		assertEquals("640 m", text(R.id.txt_elevation));
		// The time field is compared with the activity's own parseDate output rather than a fixed
		// string, so the check does not depend on the time zone.
		assertEquals(activity.parseDate(new java.util.Date(fix.getTime())), text(R.id.txt_time));
		assertEquals(40.5186, map.getCameraPosition().target.latitude, 1e-9);
		// A fix centres the map on it at zoom 18.5.
		assertEquals(18.5f, map.getCameraPosition().zoom, 0f);
		// With a fix but no satellite report yet, the status icon is red.
		assertEquals(R.drawable.gps_red, imageOf(R.id.gps_status));

		// The platform hands GpsStatus listeners the satellites it sees, as on an API 30 device.
		GnssStatus satellites = new GnssStatus.Builder()
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 30, 45, 90, true, true, true, false, 0, false, 0)
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 2, 28, 30, 180, true, true, true, false, 0, false, 0)
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 10, 10, 270, true, true, false, false, 0, false, 0)
				.build();
		// Puts the three satellites where the platform's GpsStatus transport keeps the latest
		// GnssStatus, so the status the activity reads lists them.
		ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
				"android.location.LocationManager$GpsStatusTransport"), "sGnssStatus", satellites);
		// The second set of a ChangeConfig holds disabled changes, so BLOCK_GPS_STATUS_USAGE is
		// off for this call and the GpsStatus API stays usable. clearOverrides in finally restores
		// the defaults for other tests.
		Compatibility.setOverrides(new Compatibility.ChangeConfig(new HashSet<>(), new HashSet<>(Set.of(BLOCK_GPS_STATUS_USAGE))));
		try {
			activity.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
		} finally {
			Compatibility.clearOverrides();
		}

		// Three satellites are in view and two have the used-in-fix flag set (the third has it
		// false); satellites in use turn the icon green.
		assertEquals("In view: 3, In use: 2", text(R.id.txt_satellites));
		assertEquals(R.drawable.gps_green, imageOf(R.id.gps_status));
	}

	@Test
	public void mapTypeButtonsSetTheTypeAndMarkTheChosenOne() {
		// The map opens as hybrid.
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());

		activity.findViewById(R.id.txt_normal).performClick();
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
		// The chosen button takes its selected background, and hybrid goes back to its plain one.
		assertEquals(R.drawable.left_drawable_selected, shadowOf(activity.findViewById(R.id.txt_normal).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.center_drawables, shadowOf(activity.findViewById(R.id.txt_hybrid).getBackground()).getCreatedFromResId());

		activity.findViewById(R.id.txt_terrain).performClick();
		assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
		assertEquals(R.drawable.right_drawable_selected, shadowOf(activity.findViewById(R.id.txt_terrain).getBackground()).getCreatedFromResId());
		// Choosing terrain returns normal to its unselected background, so only one button is
		// marked at a time.
		assertEquals(R.drawable.left_drawable, shadowOf(activity.findViewById(R.id.txt_normal).getBackground()).getCreatedFromResId());
	}

	@Test
	public void shareSendsTheEmergencyMessageOnceThereIsAFix() {
		// Without a fix, share only shows the location-disabled toast and starts nothing.
		activity.findViewById(R.id.card_start_share).performClick();
		assertEquals(activity.getString(R.string.location_disabled), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		fix();
		activity.findViewById(R.id.card_start_share).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.emergency_label), send.getStringExtra(Intent.EXTRA_SUBJECT));
		String message = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(message, message.contains("Latitude: 40.5186\n"));
		assertTrue(message, message.contains("Longitude: 21.2687\n"));
		// Accuracy 4.6 shows as "5m", without the space the readings use. Speed 10 m/s becomes 36
		// km/h (10 × 3.6).
		assertTrue(message, message.contains("Accuracy: 5m\n"));
		assertTrue(message, message.contains("Speed: 36 km/h\n"));
		assertTrue(message, message.contains("Time: " + activity.parseDate(new java.util.Date(1_700_000_000_000L))));
		// The message includes a maps link with the latitude and longitude as its query.
		assertTrue(message, message.contains("https://maps.google.com/?q=40.5186,21.2687"));
	}

	@Test
	public void infoShowsTheDialogAndBackFinishes() {
		// Info opens a dialog that is showing, and back then finishes the activity.
		activity.findViewById(R.id.image_info).performClick();
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		activity.findViewById(R.id.image_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
