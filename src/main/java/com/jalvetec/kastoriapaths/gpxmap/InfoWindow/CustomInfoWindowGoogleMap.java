package com.jalvetec.kastoriapaths.gpxmap.InfoWindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.graphics.BitmapScaler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {
    private Context context;

    public CustomInfoWindowGoogleMap(Context ctx){
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The context must be an Activity, because its layout inflater is taken through a cast
        // made outside the try block.
        View view = ((Activity)context).getLayoutInflater()
                .inflate(R.layout.map_custom_infowindow, null);

        TextView name_tv = view.findViewById(R.id.name);
        TextView details_tv = view.findViewById(R.id.details);

        ImageView img = view.findViewById(R.id.pic);

        try {
            name_tv.setText(marker.getTitle());
            details_tv.setText("-->>");
            // A null snippet makes requireNonNull throw, which the catch below absorbs, so the
            // image view keeps its layout default.
            if(Objects.requireNonNull(marker.getSnippet()).startsWith("assets://")) {
                // Skip the "assets://" prefix
                img.setImageBitmap(loadMarkerBitmap(marker.getSnippet().substring(9)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }


    /**
     * There is no fallback bitmap here: open and decode failures propagate to getInfoContents,
     * which only prints them. The same dimension serves as width and height, giving a square
     * image.
     */
    private Bitmap loadMarkerBitmap(String filePath) throws IOException, IllegalArgumentException {
        Resources res  = context.getResources();
        int widthPx = res.getDimensionPixelSize (R.dimen.infowidow_map_marker_size);
        int heightPx = res.getDimensionPixelSize (R.dimen.infowidow_map_marker_size);
        InputStream inputStream = context.getAssets().open(filePath);
        Bitmap original = BitmapFactory.decodeStream(inputStream);
        Bitmap scaled = BitmapScaler.scaleToFill(original, widthPx, heightPx);
        // Recycling only when scaleToFill returned a new bitmap avoids recycling the one that is
        // returned.
        if (original != scaled) {
            original.recycle();
        }
        inputStream.close();
        return scaled;
    }

}
