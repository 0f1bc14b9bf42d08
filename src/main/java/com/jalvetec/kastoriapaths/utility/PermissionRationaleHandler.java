package com.jalvetec.kastoriapaths.utility;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.jalvetec.kastoriapaths.R;

import org.alfonz.utility.PermissionManager;

/**
 * Explains in a snackbar why the app asks for a permission the user refused before; its action
 * asks again.
 */
public class PermissionRationaleHandler implements PermissionManager.RationaleHandler {
	@Override
	public void showRationale(Fragment fragment, String permission, Runnable request){
		int message = Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
				? R.string.permission_rationale_location : R.string.permission_rationale;
		Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG)
				.setAction(android.R.string.ok, view -> request.run())
				.show();
	}
}
