package com.jalvetec.kastoriapaths.news.connection;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the news server's API. The server's address is the system property BASE_URL_PROPERTY,
 * or DEFAULT_BASE_URL when it is not set. Answers arrive on the main thread, also where Retrofit
 * does not detect Android (as under Robolectric).
 */
public class RestAdapter {
	public static final String BASE_URL_PROPERTY = "kastoriapaths.news.url";
	public static final String DEFAULT_BASE_URL = "https://news.guide-app.example/";

	public static API createAPI(){
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
				.addConverterFactory(GsonConverterFactory.create())
				.callbackExecutor(new Handler(Looper.getMainLooper())::post)
				.build();
		return retrofit.create(API.class);
	}
}
