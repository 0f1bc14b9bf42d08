package com.jalvetec.kastoriapaths.gpxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpxFileTest {
	private static GpxFile read(String body) throws Exception {
		String gpx = "<?xml version=\"1.0\"?><gpx version=\"1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\">" + body + "</gpx>";
		return GpxFile.read(new ByteArrayInputStream(gpx.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void aTrackWithoutWaypointsKeepsEachSegment() throws Exception {
		GpxFile gpx = read("<trk><name>walk</name><trkseg><trkpt lat=\"40.1\" lon=\"21.1\"/><trkpt lat=\"40.2\" lon=\"21.2\"/></trkseg>"
				+ "<trkseg><trkpt lat=\"40.3\" lon=\"21.3\"/></trkseg><trkseg></trkseg></trk>");

		assertTrue(gpx.waypoints.isEmpty());
		assertEquals(2, gpx.tracks.size());
		assertEquals(40.2, gpx.tracks.get(0).get(1).latitude, 1e-9);
		assertEquals(21.3, gpx.tracks.get(1).get(0).longitude, 1e-9);
	}

	@Test
	public void waypointsWithoutATrackKeepTheirTexts() throws Exception {
		GpxFile gpx = read("<metadata><name>not a waypoint</name></metadata>"
				+ "<wpt lat=\"40.5\" lon=\"21.5\"><name>Pier</name><desc>Start</desc><cmt>Boats</cmt><link href=\"assets://images/lake.png\"/></wpt>"
				+ "<wpt lat=\"40.6\" lon=\"21.6\"><name>End</name></wpt>");

		assertTrue(gpx.tracks.isEmpty());
		assertEquals(2, gpx.waypoints.size());
		GpxFile.Waypoint pier = gpx.waypoints.get(0);
		assertEquals("Pier", pier.name);
		assertEquals("Start", pier.description);
		assertEquals("Boats", pier.comment);
		assertEquals("assets://images/lake.png", pier.link);
		assertNull(gpx.waypoints.get(1).description);
	}
}
