package com.jalvetec.kastoriapaths.database;

import com.jalvetec.kastoriapaths.database.data.Data;

/**
 * Gets, on the main thread, the result or the failure of a query DatabaseCallManager ran.
 */
public interface DatabaseCallListener {
	void onDatabaseCallRespond(DatabaseCallTask task, Data<?> data);

	void onDatabaseCallFail(DatabaseCallTask task, Exception exception);
}
