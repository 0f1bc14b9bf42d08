/*
 * Shows the page at the URL passed as EXTRA_URL, titled with that URL, and closes on the toolbar's
 * Up arrow.
 */
package com.jalvetec.kastoriapaths.customtabs;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page (extra EXTRA_URL) in a WebView, following its links in place.
 */
public class WebViewActivity extends AppCompatActivity {
	public static final String EXTRA_URL = "extra.url";

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// Without a WebViewClient, a tapped link would be handed to another app instead of loading
		// in this view.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra(EXTRA_URL);
		setTitle(url);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		webView.loadUrl(url);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		if(item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
