/*
 * Replacement for org.alfonz.utility.NetworkUtility of the Alfonz library, which no registry
 * serves: whether the device has a connected network.
 */
package org.alfonz.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtility {
	private NetworkUtility(){}

	public static boolean isOnline(Context context){
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
