package com.jalvetec.kastoriapaths.customtabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the app's own WebView screen, for devices whose browsers offer no custom tabs.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
	@Override
	public void openUri(Activity activity, Uri uri){
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra(WebViewActivity.EXTRA_URL, uri.toString());
		activity.startActivity(intent);
	}
}
