package com.jalvetec.kastoriapaths.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that takes callbacks of background tasks: they run on the main thread while the
 * fragment is attached to its activity, and wait for the next attach otherwise.
 */
public class TaskFragment extends Fragment {
	private final List<Runnable> mPendingCallbacks = new ArrayList<>();
	private boolean mAttached = false;

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		List<Runnable> pending;
		synchronized(mPendingCallbacks){
			mAttached = true;
			pending = new ArrayList<>(mPendingCallbacks);
			mPendingCallbacks.clear();
		}
		for(Runnable callback : pending){
			requireActivity().runOnUiThread(callback);
		}
	}

	@Override
	public void onDetach(){
		synchronized(mPendingCallbacks){
			mAttached = false;
		}
		super.onDetach();
	}

	public void runTaskCallback(Runnable callback){
		synchronized(mPendingCallbacks){
			if(!mAttached){
				mPendingCallbacks.add(callback);
				return;
			}
		}
		requireActivity().runOnUiThread(callback);
	}
}
