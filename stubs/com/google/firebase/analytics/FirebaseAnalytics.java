/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics. Analytics is a Google cloud
 * service these machines can't reach; this sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
	private FirebaseAnalytics(){}

	public static FirebaseAnalytics getInstance(Context context){
		return new FirebaseAnalytics();
	}

	public void setAnalyticsCollectionEnabled(boolean enabled){
	}
}
