package com.jalvetec.kastoriapaths.news.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The news part's own preferences: the open-app counter that decides when the device registers
 * with the news server again.
 */
public class SharedPref {
	private static final String PREFERENCES = "news";
	private static final String OPEN_APP_COUNTER = "open_app_counter";
	/**
	 * The counter value from which the device registers; a new install starts at it and an app
	 * upgrade sets the counter to it.
	 */
	private static final int OPEN_APP_COUNTER_REACH = 5;

	private final SharedPreferences mPreferences;

	public SharedPref(Context context){
		mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public boolean isOpenAppCounterReach(){
		return mPreferences.getInt(OPEN_APP_COUNTER, OPEN_APP_COUNTER_REACH) >= OPEN_APP_COUNTER_REACH;
	}

	public void setOpenAppCounter(int counter){
		mPreferences.edit().putInt(OPEN_APP_COUNTER, counter).apply();
	}
}
