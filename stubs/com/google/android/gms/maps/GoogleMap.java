/*
 * Stand-in for com.google.android.gms.maps.GoogleMap. The Google Maps renderer runs inside Google
 * Play services, which these machines lack: this map draws nothing, but keeps the markers and lines
 * the app puts on it, its map type, camera and listeners, and shows a marker's info window through the app's
 * InfoWindowAdapter. getMarkers, getPolylines, getInfoWindowView and performMarkerClick are the
 * stand-in's own, for looking at the map and tapping a marker as a user would.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraMoveListener {
		void onCameraMove();
	}

	public interface OnCameraIdleListener {
		void onCameraIdle();
	}

	private final MapView mMapView;
	private final UiSettings mUiSettings = new UiSettings();
	private final List<Marker> mMarkers = new ArrayList<>();
	private final List<Polyline> mPolylines = new ArrayList<>();
	private int mMapType = MAP_TYPE_NORMAL;
	private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0, 0);
	private InfoWindowAdapter mInfoWindowAdapter;
	private OnCameraMoveListener mOnCameraMoveListener;
	private OnCameraIdleListener mOnCameraIdleListener;
	private Marker mInfoWindowMarker;

	GoogleMap(MapView mapView){
		mMapView = mapView;
	}

	public Marker addMarker(MarkerOptions options){
		Marker marker = new Marker(this, options);
		mMarkers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options){
		Polyline polyline = new Polyline(options);
		mPolylines.add(polyline);
		return polyline;
	}

	public Circle addCircle(CircleOptions options){
		return new Circle();
	}

	public GroundOverlay addGroundOverlay(GroundOverlayOptions options){
		return new GroundOverlay();
	}

	public int getMapType(){
		return mMapType;
	}

	public void setMapType(int type){
		mMapType = type;
	}

	public void setMyLocationEnabled(boolean enabled){
	}

	public UiSettings getUiSettings(){
		return mUiSettings;
	}

	public CameraPosition getCameraPosition(){
		return mCameraPosition;
	}

	public void moveCamera(CameraUpdate update){
		mCameraPosition = update.mMove.apply(mCameraPosition);
		if(mOnCameraMoveListener != null) mOnCameraMoveListener.onCameraMove();
		if(mOnCameraIdleListener != null) mOnCameraIdleListener.onCameraIdle();
	}

	public void animateCamera(CameraUpdate update){
		moveCamera(update);
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter){
		mInfoWindowAdapter = adapter;
	}

	public void setOnCameraMoveListener(OnCameraMoveListener listener){
		mOnCameraMoveListener = listener;
	}

	public void setOnCameraIdleListener(OnCameraIdleListener listener){
		mOnCameraIdleListener = listener;
	}

	public List<Marker> getMarkers(){
		return new ArrayList<>(mMarkers);
	}

	public List<Polyline> getPolylines(){
		return new ArrayList<>(mPolylines);
	}

	/** A tap on the marker, which opens its info window. */
	public void performMarkerClick(Marker marker){
		marker.showInfoWindow();
	}

	/** The info window view the map shows, or null. */
	public View getInfoWindowView(){
		return mMapView.getInfoWindow();
	}

	/** Called by Marker.showInfoWindow: the adapter's frame, or its contents, or null. */
	public void showInfoWindow(Marker marker){
		View view = null;
		if(mInfoWindowAdapter != null){
			view = mInfoWindowAdapter.getInfoWindow(marker);
			if(view == null){
				view = mInfoWindowAdapter.getInfoContents(marker);
			}
		}
		mInfoWindowMarker = marker;
		mMapView.showInfoWindow(view);
	}

	public boolean isInfoWindowShown(Marker marker){
		return marker == mInfoWindowMarker;
	}
}
