/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId. Firebase is a Google cloud service
 * these machines can't reach; the token it gives is this install's own id, made once and kept in
 * the app's preferences.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
	private static final String PREFERENCES = "com.google.firebase.iid";
	private static final String KEY_ID = "id";

	private final Context mContext;

	private FirebaseInstanceId(Context context){
		mContext = context;
	}

	public static FirebaseInstanceId getInstance(){
		return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
	}

	public Task<InstanceIdResult> getInstanceId(){
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String id = preferences.getString(KEY_ID, null);
		if(id == null){
			id = UUID.randomUUID().toString();
			preferences.edit().putString(KEY_ID, id).apply();
		}
		final String installId = id;
		return Tasks.forResult(new InstanceIdResult(){
			@Override
			public String getId(){
				return installId;
			}

			@Override
			public String getToken(){
				return installId;
			}
		});
	}
}
