/* Replacement for arcore-location's LocationMarker (uk.co.appoly, not served): a node to show at a place on Earth. */
package uk.co.appoly.arcorelocation;

import com.google.ar.sceneform.Node;

import uk.co.appoly.arcorelocation.rendering.LocationNode;
import uk.co.appoly.arcorelocation.rendering.LocationNodeRender;

public class LocationMarker {
	public final double longitude;
	public final double latitude;
	public final Node node;
	LocationNode anchorNode;
	private LocationNodeRender mRenderEvent;

	public LocationMarker(double longitude, double latitude, Node node){
		this.longitude = longitude;
		this.latitude = latitude;
		this.node = node;
	}

	public LocationNodeRender getRenderEvent(){
		return mRenderEvent;
	}

	public void setRenderEvent(LocationNodeRender renderEvent){
		mRenderEvent = renderEvent;
	}
}
