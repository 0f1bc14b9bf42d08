/*
 * Stand-in for com.google.android.gms.maps.MapView. The Google Maps renderer runs inside Google
 * Play services, which these machines lack: this view draws only a plain background, hands its
 * GoogleMap stand-in to getMapAsync callbacks, and shows the info window a marker opens.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap mMap = new GoogleMap(this);
	private View mInfoWindow;

	public MapView(Context context, AttributeSet attrs){
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
	}

	public void onCreate(Bundle savedInstanceState){
	}

	public void onResume(){
	}

	public void onPause(){
	}

	public void onDestroy(){
	}

	public void onLowMemory(){
	}

	public void onSaveInstanceState(Bundle outState){
	}

	/** Hands the map to the callback on the main thread, as the real view does once it is ready. */
	public void getMapAsync(OnMapReadyCallback callback){
		post(() -> callback.onMapReady(mMap));
	}

	void showInfoWindow(View infoWindow){
		removeInfoWindow();
		mInfoWindow = infoWindow;
		if(infoWindow != null){
			addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}

	void removeInfoWindow(){
		if(mInfoWindow != null){
			removeView(mInfoWindow);
			mInfoWindow = null;
		}
	}

	View getInfoWindow(){
		return mInfoWindow;
	}
}
