package com.jalvetec.kastoriapaths.database;

import android.os.Handler;
import android.os.Looper;

import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.query.Query;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one query on the database thread and hands its result or exception to the listener on the
 * main thread, unless the task was cancelled by then.
 */
public class DatabaseCallTask {
	private static final ExecutorService DATABASE_THREAD = Executors.newSingleThreadExecutor();

	private final Query mQuery;
	private final DatabaseCallListener mListener;
	private volatile boolean mCancelled = false;

	DatabaseCallTask(Query query, DatabaseCallListener listener){
		mQuery = query;
		mListener = listener;
	}

	public Query getQuery(){
		return mQuery;
	}

	void execute(){
		Handler mainThread = new Handler(Looper.getMainLooper());
		DATABASE_THREAD.execute(() -> {
			try{
				Data<?> data = mQuery.processData();
				mainThread.post(() -> {
					if(!mCancelled) mListener.onDatabaseCallRespond(this, data);
				});
			}catch(Exception e){
				mainThread.post(() -> {
					if(!mCancelled) mListener.onDatabaseCallFail(this, e);
				});
			}
		});
	}

	void cancel(){
		mCancelled = true;
	}
}
