/*
 * Retrofit interface of the news server; paths resolve against the base URL RestAdapter sets, and
 * each method returns a Call that runs only when executed or enqueued.
 */
package com.jalvetec.kastoriapaths.news.connection;

import com.jalvetec.kastoriapaths.news.connection.callbacks.CallbackDevice;
import com.jalvetec.kastoriapaths.news.connection.callbacks.CallbackNews;
import com.jalvetec.kastoriapaths.news.model.DeviceInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The news server's endpoints.
 */
public interface API {
	@POST("api/devices")
	Call<CallbackDevice> registerDevice(@Body DeviceInfo deviceInfo);

	@GET("api/news")
	Call<CallbackNews> getNews();
}
