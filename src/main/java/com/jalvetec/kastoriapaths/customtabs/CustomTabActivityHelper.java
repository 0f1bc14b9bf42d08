package com.jalvetec.kastoriapaths.customtabs;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * Keeps a connection to the browser's custom tabs service while an activity is started, and opens
 * links in a custom tab, or through the fallback when no browser on the device offers them.
 */
public class CustomTabActivityHelper {
	public interface ConnectionCallback {
		void onCustomTabsConnected();

		void onCustomTabsDisconnected();
	}

	public interface CustomTabFallback {
		void openUri(Activity activity, Uri uri);
	}

	private CustomTabsClient mClient;
	private CustomTabsSession mSession;
	private CustomTabsServiceConnection mConnection;
	private ConnectionCallback mConnectionCallback;

	/**
	 * Opens the URI in a custom tab of a browser that offers them, or hands it to the fallback.
	 */
	public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback){
		String packageName = CustomTabsClient.getPackageName(activity, null);
		if(packageName == null){
			if(fallback != null){
				fallback.openUri(activity, uri);
			}
		}else{
			customTabsIntent.intent.setPackage(packageName);
			customTabsIntent.launchUrl(activity, uri);
		}
	}

	public void setConnectionCallback(ConnectionCallback connectionCallback){
		mConnectionCallback = connectionCallback;
	}

	/** The session of the connection, or null while there is none. */
	public CustomTabsSession getSession(){
		if(mClient != null && mSession == null){
			mSession = mClient.newSession(null);
		}
		return mSession;
	}

	public void bindCustomTabsService(Activity activity){
		if(mClient != null){
			return;
		}
		String packageName = CustomTabsClient.getPackageName(activity, null);
		if(packageName == null){
			return;
		}
		mConnection = new CustomTabsServiceConnection(){
			@Override
			public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client){
				mClient = client;
				mClient.warmup(0L);
				if(mConnectionCallback != null){
					mConnectionCallback.onCustomTabsConnected();
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name){
				mClient = null;
				mSession = null;
				if(mConnectionCallback != null){
					mConnectionCallback.onCustomTabsDisconnected();
				}
			}
		};
		CustomTabsClient.bindCustomTabsService(activity, packageName, mConnection);
	}

	public void unbindCustomTabsService(Activity activity){
		if(mConnection == null){
			return;
		}
		activity.unbindService(mConnection);
		mClient = null;
		mSession = null;
		mConnection = null;
	}
}
