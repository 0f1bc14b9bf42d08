/*
 * Stand-in for com.google.firebase.FirebaseApp. Firebase is a Google cloud service these machines
 * can't reach; this keeps the default app and its context, and nothing more.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	private static FirebaseApp sDefault;

	private final Context mApplicationContext;

	private FirebaseApp(Context applicationContext){
		mApplicationContext = applicationContext;
	}

	public static synchronized FirebaseApp initializeApp(Context context){
		sDefault = new FirebaseApp(context.getApplicationContext());
		return sDefault;
	}

	public static synchronized FirebaseApp getInstance(){
		if(sDefault == null){
			throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
		}
		return sDefault;
	}

	public Context getApplicationContext(){
		return mApplicationContext;
	}
}
