package com.jalvetec.kastoriapaths.news.utils;

import android.content.Context;
import android.os.Build;

import com.jalvetec.kastoriapaths.BuildConfig;
import com.jalvetec.kastoriapaths.news.model.DeviceInfo;

import org.alfonz.utility.NetworkUtility;

public class Tools {
	/**
	 * Whether the device is online.
	 */
	public static boolean cekConnection(Context context){
		return NetworkUtility.isOnline(context);
	}

	public static DeviceInfo getDeviceInfo(Context context){
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.device = Build.MANUFACTURER + " " + Build.MODEL;
		deviceInfo.os_version = Build.VERSION.RELEASE;
		deviceInfo.app_version = BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")";
		return deviceInfo;
	}
}
