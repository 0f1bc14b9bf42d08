/*
 * Builds the contents of a Google Maps marker info window from the marker's title and snippet,
 * where the snippet may hold JSON for a CustomMarker. getInfoWindow returns null, so the map keeps
 * its default window frame and asks getInfoContents for the inner view. getInfoContents fills the
 * text views first. When the JSON parses, it then replaces the description, sets the info text and
 * loads an asset image through loadMarkerBitmap, which first checks the asset with isAssetExists.
 */
package com.jalvetec.kastoriapaths.gpxmap.InfoWindow;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.gpxmap.Cluster.CustomMarker;
import com.jalvetec.kastoriapaths.graphics.BitmapScaler;

import java.io.IOException;
import java.io.InputStream;

public class CustomAdapter implements GoogleMap.InfoWindowAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	public CustomAdapter(Context context) {
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	
	@Override
	public View getInfoWindow(Marker marker) {
	   	return(null);
	}

	@Override
	public View getInfoContents(Marker marker) {
	   	
	   	View v=inflater.inflate(R.layout.view_info_window, null);
	   
	   	TextView tvTitle=v.findViewById(R.id.title);
	   	// The placeholder texts show only when the marker has no title or snippet.
	   	tvTitle.setText((marker.getTitle() != null ? marker.getTitle() : "marker Title"));
	   	
	   	TextView tvDescription=v.findViewById(R.id.description);
	   	tvDescription.setText((marker.getSnippet() != null ? marker.getSnippet() : "marker Snippet"));
	   	TextView tvInfo=v.findViewById(R.id.info);
		ImageView imgView = v.findViewById(R.id.pic);

		Gson gson = new Gson();
		CustomMarker cm;
		try {
			// The snippet carries the marker data as JSON
			cm = gson.fromJson(marker.getSnippet(), CustomMarker.class);
			if(cm != null){
				tvDescription.setText(cm.getDescription());
				tvInfo.setText(cm.getInfo());
				if (cm.getImage() != null && !cm.getImage().equals("") && cm.getImage().length() > 9) {
					// Skip the "assets://" prefix
					imgView.setImageBitmap(loadMarkerBitmap(cm.getImage().substring(9)));
				} else {
					imgView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.notfound));
				}
			}
		} catch (Exception ex) {
			// A snippet that is not valid JSON lands here, leaving the raw snippet as the
			// description and the image view untouched.
			ex.printStackTrace();
		}
		return(v);
	}
	private Bitmap loadMarkerBitmap(String filePath) throws IOException, IllegalArgumentException {
		// The not-found drawable is the result whenever the asset is missing or decoding or
		// scaling throws.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.notfound);
		Resources res  = context.getResources();
		// Width and height read the same dimension, so the image is scaled to a square.
		int widthPx = res.getDimensionPixelSize (R.dimen.infowidow_map_marker_size);
		int heightPx = res.getDimensionPixelSize (R.dimen.infowidow_map_marker_size);
		try {
			if(isAssetExists(filePath)) {
				try(InputStream inputStream = context.getAssets().open(filePath)) {
					Bitmap original = BitmapFactory.decodeStream(inputStream);
					bmp = BitmapScaler.scaleToFill(original, widthPx, heightPx);
					// scaleToFill may hand back its input, and only a separate copy lets the
					// decoded original be recycled.
					if (original != bmp) {
						original.recycle();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bmp;
	}

	/**
	 * An asset counts as present when it can be opened, and the probe stream is closed in the
	 * finally block.
	 */
	private boolean isAssetExists(String filePath) {
		AssetManager assets = context.getResources().getAssets();
		InputStream inputStream = null;
		try {
			try {
				inputStream = assets.open(filePath);
			} catch (IOException ex) {
				ex.printStackTrace();
				return false;
			}
			return true;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
