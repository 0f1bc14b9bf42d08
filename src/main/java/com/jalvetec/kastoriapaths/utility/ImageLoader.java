package com.jalvetec.kastoriapaths.utility;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvetec.kastoriapaths.R;

/**
 * Loads a picture into an image view: from the assets when the path is "assets://<path>",
 * otherwise from the URL; the notfound placeholder until it is there, or when it fails.
 */
public class ImageLoader {
	private static final String ASSETS = "assets://";

	public static void load(ImageView view, String path){
		Object source = path != null && path.startsWith(ASSETS) ? "file:///android_asset/" + path.substring(ASSETS.length()) : path;
		Glide.with(view).load(source).placeholder(R.drawable.notfound).error(R.drawable.notfound).into(view);
	}
}
