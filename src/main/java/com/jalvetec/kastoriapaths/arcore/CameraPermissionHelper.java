/*
 * Checks and requests the CAMERA runtime permission on behalf of an activity.
 */
package com.jalvetec.kastoriapaths.arcore;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The camera permission the AR screens need.
 */
public class CameraPermissionHelper {
	/**
	 * The request code the activity receives back in onRequestPermissionsResult.
	 */
	private static final int CAMERA_PERMISSION_CODE = 0;

	public static boolean hasCameraPermission(Activity activity){
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The request is asynchronous: the answer arrives later in the activity's
	 * onRequestPermissionsResult, not as a return value.
	 */
	public static void requestCameraPermission(Activity activity){
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
	}
}
