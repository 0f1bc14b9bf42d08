/*
 * Small helpers of the news part: the network check, the about dialog and the device description
 * sent when registering.
 */
package com.jalvetec.kastoriapaths.news.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.jalvetec.kastoriapaths.BuildConfig;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.news.model.DeviceInfo;

import org.alfonz.utility.NetworkUtility;

public class Tools {
	/**
	 * Whether the device is online.
	 */
	public static boolean cekConnection(Context context){
		return NetworkUtility.isOnline(context);
	}

	/**
	 * The about dialog: the app's name, version and what it is.
	 */
	public static void aboutAction(Activity activity){
		// The OK button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(activity.getString(R.string.about_text, BuildConfig.VERSION_NAME))
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * Fills every field but regid, which the caller sets with setRegid; app_version is the version
	 * name followed by the version code in parentheses.
	 */
	public static DeviceInfo getDeviceInfo(Context context){
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.device = Build.MANUFACTURER + " " + Build.MODEL;
		deviceInfo.os_version = Build.VERSION.RELEASE;
		deviceInfo.app_version = BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")";
		return deviceInfo;
	}
}
