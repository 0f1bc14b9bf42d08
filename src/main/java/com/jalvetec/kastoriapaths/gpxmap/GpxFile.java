/*
 * Reads a GPX stream in one pass with a pull parser, keeping at most one open track segment and
 * one open waypoint at a time. A start tag opens a segment or waypoint, or fills a field of the
 * open waypoint. The end tags of trkseg and wpt hand the finished object to the public lists,
 * which callers read after read returns.
 */
package com.jalvetec.kastoriapaths.gpxmap;

import android.util.Xml;

import com.google.android.gms.maps.model.LatLng;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracks and waypoints of a GPX file. Each track segment is one track; a waypoint keeps its
 * name, description (desc), comment (cmt) and link.
 */
public class GpxFile {
	public static class Waypoint {
		public final LatLng position;
		public String name;
		public String description;
		public String comment;
		public String link;

		Waypoint(LatLng position){
			this.position = position;
		}
	}

	/**
	 * Each inner list holds one segment's points in file order, and only segments with at least
	 * one point are kept.
	 */
	public final List<List<LatLng>> tracks = new ArrayList<>();
	public final List<Waypoint> waypoints = new ArrayList<>();

	public static GpxFile read(InputStream in) throws IOException, XmlPullParserException{
		GpxFile gpx = new GpxFile();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		List<LatLng> segment = null;
		Waypoint waypoint = null;
		for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()){
			if(event == XmlPullParser.START_TAG){
				switch(parser.getName()){
					case "trkseg":
						segment = new ArrayList<>();
						break;
					case "trkpt":
						// A trkpt outside any trkseg is dropped, because segment is null there.
						if(segment != null) segment.add(position(parser));
						break;
					case "wpt":
						waypoint = new Waypoint(position(parser));
						break;
					case "link":
						if(waypoint != null) waypoint.link = parser.getAttributeValue(null, "href");
						break;
					// name, desc and cmt count only while a waypoint is open, so a track's or the
					// file's own name is ignored. nextText leaves the parser on the element's end
					// tag, and the loop's next() steps past it.
					case "name":
						if(waypoint != null) waypoint.name = parser.nextText();
						break;
					case "desc":
						if(waypoint != null) waypoint.description = parser.nextText();
						break;
					case "cmt":
						if(waypoint != null) waypoint.comment = parser.nextText();
						break;
				}
			}else if(event == XmlPullParser.END_TAG){
				// An empty segment such as <trkseg></trkseg> opens a list and then closes without
				// adding it.
				if(parser.getName().equals("trkseg") && segment != null){
					if(!segment.isEmpty()) gpx.tracks.add(segment);
					segment = null;
				}else if(parser.getName().equals("wpt") && waypoint != null){
					gpx.waypoints.add(waypoint);
					waypoint = null;
				}
			}
		}
		return gpx;
	}

	/**
	 * A missing lat or lon attribute makes Double.parseDouble throw, which aborts read with no
	 * partial result.
	 */
	private static LatLng position(XmlPullParser parser){
		return new LatLng(Double.parseDouble(parser.getAttributeValue(null, "lat")),
				Double.parseDouble(parser.getAttributeValue(null, "lon")));
	}
}
