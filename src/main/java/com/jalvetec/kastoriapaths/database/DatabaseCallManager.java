package com.jalvetec.kastoriapaths.database;

import com.jalvetec.kastoriapaths.database.query.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a screen's queries off the main thread and keeps them until the screen finishes them.
 */
public class DatabaseCallManager {
	private final List<DatabaseCallTask> mTasks = new ArrayList<>();

	public void executeTask(Query query, DatabaseCallListener listener){
		DatabaseCallTask task = new DatabaseCallTask(query, listener);
		mTasks.add(task);
		task.execute();
	}

	/**
	 * Whether a query of this class was started and not finished or cancelled yet.
	 */
	public boolean hasRunningTask(Class<? extends Query> queryClass){
		for(DatabaseCallTask task : mTasks){
			if(task.getQuery().getClass().equals(queryClass)){
				return true;
			}
		}
		return false;
	}

	public void finishTask(DatabaseCallTask task){
		mTasks.remove(task);
	}

	public void cancelAllTasks(){
		for(DatabaseCallTask task : mTasks){
			task.cancel();
		}
		mTasks.clear();
	}
}
