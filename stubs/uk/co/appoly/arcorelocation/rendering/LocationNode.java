/*
 * Replacement for arcore-location's LocationNode (uk.co.appoly, not served): the anchor node a
 * marker stands on.
 */
package uk.co.appoly.arcorelocation.rendering;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.AnchorNode;

import uk.co.appoly.arcorelocation.LocationMarker;

public class LocationNode extends AnchorNode {
	private final LocationMarker mLocationMarker;

	public LocationNode(Anchor anchor, LocationMarker locationMarker){
		super(anchor);
		mLocationMarker = locationMarker;
	}

	public LocationMarker getLocationMarker(){
		return mLocationMarker;
	}
}
