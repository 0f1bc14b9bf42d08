/*
 * onCreate sets up the toolbar and the list, then requestNews checks the network and enqueues one
 * call whose answer picks the state of the stateful layout. Callbacks arrive on the main thread
 * through RestAdapter's executor, so they update views directly. onDestroy cancels the call, and
 * onFailure ignores that cancellation so the layout of a closing screen is not switched to
 * offline.
 */
package com.jalvetec.kastoriapaths.news;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.news.adapter.AdapterNewsInfo;
import com.jalvetec.kastoriapaths.news.connection.RestAdapter;
import com.jalvetec.kastoriapaths.news.connection.callbacks.CallbackNews;
import com.jalvetec.kastoriapaths.news.utils.Tools;

import org.alfonz.view.StatefulLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The news list from the news server: progress while it loads, then the rows, the empty state when
 * the server holds none, or the offline state without network or server.
 */
public class ActivityNewsInfo extends AppCompatActivity {
	private StatefulLayout mStatefulLayout;
	private final AdapterNewsInfo mAdapter = new AdapterNewsInfo();
	/**
	 * Kept so onDestroy can cancel it; stays null when the device was offline at start.
	 */
	private Call<CallbackNews> mCall;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_info);
		setSupportActionBar(findViewById(R.id.toolbar));
		getSupportActionBar().setTitle(R.string.title_news);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(mAdapter);
		mStatefulLayout = findViewById(R.id.news_stateful_layout);

		requestNews();
	}

	private void requestNews(){
		if(!Tools.cekConnection(this)){
			mStatefulLayout.showOffline();
			return;
		}
		mStatefulLayout.showProgress();
		mCall = RestAdapter.createAPI().getNews();
		mCall.enqueue(new Callback<CallbackNews>(){
			@Override
			public void onResponse(Call<CallbackNews> call, Response<CallbackNews> response){
				CallbackNews body = response.body();
				// A null body, as Retrofit gives for an error status, is shown the same way as a
				// lost connection.
				if(body == null){
					mStatefulLayout.showOffline();
				}else if(body.news.isEmpty()){
					mStatefulLayout.showEmpty();
				}else{
					mAdapter.setItems(body.news);
					mStatefulLayout.showContent();
				}
			}

			@Override
			public void onFailure(Call<CallbackNews> call, Throwable t){
				// A cancel from onDestroy also reports through onFailure; isCanceled separates it
				// from a real network error.
				if(!call.isCanceled()){
					mStatefulLayout.showOffline();
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// The toolbar's up arrow closes this screen.
		if(item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy(){
		if(mCall != null){
			mCall.cancel();
		}
		super.onDestroy();
	}
}
