/*
 * Reads the GPX file synchronously in onCreate, then asks the map view for its map. onMapReady
 * draws tracks and markers from mGpx and fits the camera to everything it drew. The stateful
 * layout goes from progress to content, or to empty when reading fails or the file holds no
 * points. mBinding and fitCamera come from the parent class.
 */
package com.jalvetec.kastoriapaths.gpxmap;

import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.activity.MapViewActivity;
import com.jalvetec.kastoriapaths.gpxmap.Cluster.CustomMarker;
import com.jalvetec.kastoriapaths.gpxmap.InfoWindow.CustomAdapter;

import java.io.InputStream;
import java.util.List;

/**
 * A route's GPX file from the assets (extra "gpx_file") on a map, titled by its category (extra
 * "gpx_category"): its tracks as lines, its waypoints as markers whose info windows show the
 * waypoint's description, comment and picture. A missing or unreadable file shows a message
 * instead of a map.
 */
public class MapsActivity extends MapViewActivity implements OnMapReadyCallback {
	/**
	 * Set in onCreate before getMapAsync is called, so onMapReady reads it without a null check;
	 * when reading fails it stays null and the map is never requested.
	 */
	private GpxFile mGpx;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("gpx_category"));

		// try-with-resources closes the asset stream whether reading succeeds or throws.
		try(InputStream in = getAssets().open(getIntent().getStringExtra("gpx_file"))){
			mGpx = GpxFile.read(in);
		}catch(Exception e){
			e.printStackTrace();
			mBinding.mapStatefulLayout.showEmpty();
			Toast.makeText(this, R.string.no_gpxfile, Toast.LENGTH_LONG).show();
			return;
		}
		mBinding.mapStatefulLayout.showProgress();
		mBinding.mapMapview.getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap){
		googleMap.setInfoWindowAdapter(new CustomAdapter(this));
		LatLngBounds.Builder bounds = LatLngBounds.builder();
		// Stays true only if no track point and no waypoint was included.
		// LatLngBounds.Builder.build throws when nothing was included, so this check must come
		// before build.
		boolean empty = true;
		for(List<LatLng> track : mGpx.tracks){
			googleMap.addPolyline(new PolylineOptions().addAll(track).color(ContextCompat.getColor(this, R.color.colorPrimary)).width(8));
			for(LatLng point : track){
				bounds.include(point);
				empty = false;
			}
		}
		Gson gson = new Gson();
		for(GpxFile.Waypoint waypoint : mGpx.waypoints){
			// The waypoint's comment goes in as CustomMarker's info and its link as the image,
			// serialized to JSON so the whole record fits in the marker's single snippet string.
			String snippet = gson.toJson(new CustomMarker(waypoint.description, waypoint.comment, waypoint.link));
			googleMap.addMarker(new MarkerOptions().position(waypoint.position).title(waypoint.name).snippet(snippet));
			bounds.include(waypoint.position);
			empty = false;
		}
		if(empty){
			mBinding.mapStatefulLayout.showEmpty();
			return;
		}
		mBinding.mapStatefulLayout.showContent();
		fitCamera(googleMap, bounds.build());
	}
}
