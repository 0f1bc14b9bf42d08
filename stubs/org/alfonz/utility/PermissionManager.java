/*
 * Replacement for org.alfonz.utility.PermissionManager of the Alfonz library, which no registry
 * serves, written from this app's calls: it asks for runtime permissions on behalf of a fragment
 * (through a headless child fragment, so the fragment forwards nothing), first explaining through
 * the rationale handler when the user refused before, and hands back the result.
 */
package org.alfonz.utility;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

public class PermissionManager {
	public interface RationaleHandler {
		/** Explains why the permission is needed; request asks for it again. */
		void showRationale(Fragment fragment, String permission, Runnable request);
	}

	public interface PermissionsListener {
		void onPermissionsResult(Fragment fragment, PermissionsResult result);
	}

	public static class PermissionsResult {
		private final boolean mGranted;

		PermissionsResult(boolean granted){
			mGranted = granted;
		}

		/** Whether every permission asked for is granted. */
		public boolean isGranted(){
			return mGranted;
		}
	}

	private static final String REQUEST_TAG = "org.alfonz.utility.PermissionManager";

	private final RationaleHandler mRationaleHandler;

	public PermissionManager(RationaleHandler rationaleHandler){
		mRationaleHandler = rationaleHandler;
	}

	public void request(Fragment fragment, String[] permissions, PermissionsListener listener){
		boolean granted = true;
		String refused = null;
		for(String permission : permissions){
			if(ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED){
				granted = false;
				if(fragment.shouldShowRequestPermissionRationale(permission)){
					refused = permission;
				}
			}
		}
		if(granted){
			listener.onPermissionsResult(fragment, new PermissionsResult(true));
		}else if(refused != null){
			mRationaleHandler.showRationale(fragment, refused, () -> ask(fragment, permissions, listener));
		}else{
			ask(fragment, permissions, listener);
		}
	}

	private static void ask(Fragment fragment, String[] permissions, PermissionsListener listener){
		if(fragment.getChildFragmentManager().findFragmentByTag(REQUEST_TAG) != null){
			return;
		}
		RequestFragment request = new RequestFragment();
		request.mPermissions = permissions;
		request.mListener = result -> listener.onPermissionsResult(fragment, result);
		fragment.getChildFragmentManager().beginTransaction().add(request, REQUEST_TAG).commitAllowingStateLoss();
	}

	/** Asks once it is created, then takes itself away with the answer. */
	public static class RequestFragment extends Fragment {
		interface Listener {
			void onResult(PermissionsResult result);
		}

		String[] mPermissions;
		Listener mListener;
		private ActivityResultLauncher<String[]> mLauncher;

		@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			mLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
			if(mPermissions == null){
				// recreated without its request
				getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			}else{
				mLauncher.launch(mPermissions);
			}
		}

		private void onResult(Map<String, Boolean> results){
			boolean granted = !results.isEmpty() && !results.containsValue(false);
			if(mListener != null){
				mListener.onResult(new PermissionsResult(granted));
			}
			getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
