/*
 * Replacement for arcore-location's LocationScene (uk.co.appoly, not served), written from this
 * app's calls. On each frame it places every marker's node around the camera by the real distance
 * and bearing from the device's last known location (Android's LocationManager) to the marker's
 * place: north is straight ahead (-z), and places farther than RENDER_DISTANCE metres stand at that
 * distance; a marker moves when the device does. Each placed marker's render event runs every
 * frame.
 */
package uk.co.appoly.arcorelocation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.ArSceneView;

import java.util.ArrayList;

import uk.co.appoly.arcorelocation.rendering.LocationNode;

public class LocationScene {
	public static final float RENDER_DISTANCE = 25f;

	public final ArrayList<LocationMarker> mLocationMarkers = new ArrayList<>();
	private final LocationManager mLocationManager;
	private final ArSceneView mArSceneView;

	public LocationScene(Activity activity, ArSceneView arSceneView){
		mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		mArSceneView = arSceneView;
	}

	public void processFrame(Frame frame){
		Location device = lastLocation();
		if(device == null){
			return;
		}
		for(LocationMarker marker : mLocationMarkers){
			Location place = new Location("marker");
			place.setLatitude(marker.latitude);
			place.setLongitude(marker.longitude);
			float distance = device.distanceTo(place);
			double bearing = Math.toRadians(device.bearingTo(place));
			float shown = Math.min(distance, RENDER_DISTANCE);
			Pose pose = Pose.makeTranslation((float) (Math.sin(bearing) * shown), 0, (float) (-Math.cos(bearing) * shown));
			if(marker.anchorNode == null || !samePlace(marker.anchorNode.getAnchor().getPose(), pose)){
				if(marker.anchorNode != null){
					marker.anchorNode.getAnchor().detach();
					marker.anchorNode.setParent(null);
				}
				marker.anchorNode = new LocationNode(mArSceneView.getSession().createAnchor(pose), marker);
				marker.anchorNode.setParent(mArSceneView.getScene());
				marker.node.setParent(marker.anchorNode);
			}
			if(marker.getRenderEvent() != null){
				marker.getRenderEvent().render(marker.anchorNode);
			}
		}
	}

	/** Takes every marker out of the scene; they are placed again by the next processFrame. */
	public void clearMarkers(){
		for(LocationMarker marker : mLocationMarkers){
			if(marker.anchorNode != null){
				marker.anchorNode.getAnchor().detach();
				marker.anchorNode.setParent(null);
				marker.anchorNode = null;
			}
		}
	}

	private static boolean samePlace(Pose a, Pose b){
		return Math.abs(a.tx() - b.tx()) < 0.01f && Math.abs(a.tz() - b.tz()) < 0.01f;
	}

	@SuppressLint("MissingPermission")
	private Location lastLocation(){
		Location gps = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return gps != null ? gps : mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
