package com.jalvetec.kastoriapaths.database.query;

import com.jalvetec.kastoriapaths.database.data.Data;

import java.sql.SQLException;

/**
 * A database read that DatabaseCallManager runs off the main thread.
 */
public interface Query {
	Data<?> processData() throws SQLException;
}
