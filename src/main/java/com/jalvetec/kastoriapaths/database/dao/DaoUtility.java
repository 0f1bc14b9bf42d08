package com.jalvetec.kastoriapaths.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

class DaoUtility {
	/**
	 * Limits the query to take rows from row skip; a negative skip starts at the first row, a
	 * negative take reads to the last one.
	 */
	static void page(QueryBuilder<?, ?> queryBuilder, long skip, long take) throws SQLException{
		// SQLite takes an offset only together with a limit, and -1 is no limit.
		if(take >= 0 || skip > 0){
			queryBuilder.limit(take >= 0 ? take : -1L);
		}
		if(skip > 0){
			queryBuilder.offset(skip);
		}
	}
}
