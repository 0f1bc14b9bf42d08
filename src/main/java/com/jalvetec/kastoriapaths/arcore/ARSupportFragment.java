package com.jalvetec.kastoriapaths.arcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.ar.core.ArCoreApk;

import java.util.concurrent.CompletableFuture;

/**
 * A headless fragment that asks ARCore, once attached, whether this device supports AR; the
 * answer completes getArSupported(). While ARCore is still checking it asks again.
 */
public class ARSupportFragment extends Fragment {
	private static final long RECHECK_MILLIS = 200;

	private final CompletableFuture<Boolean> mArSupported = new CompletableFuture<>();

	public CompletableFuture<Boolean> getArSupported(){
		return mArSupported;
	}

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		checkAvailability(context.getApplicationContext());
	}

	private void checkAvailability(Context context){
		ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(context);
		if(availability.isTransient()){
			new Handler(Looper.getMainLooper()).postDelayed(() -> checkAvailability(context), RECHECK_MILLIS);
		}else{
			mArSupported.complete(availability.isSupported());
		}
	}
}
