/*
 * Reads places through the ORMLite DAO of the shared DatabaseHelper: those of one category, the
 * favourites, or those matching a keyword.
 */
package com.jalvetec.kastoriapaths.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.jalvetec.kastoriapaths.database.DatabaseHelper;
import com.jalvetec.kastoriapaths.database.model.PoiModel;

import java.sql.SQLException;
import java.util.List;

/**
 * Places, in name order.
 */
public class PoiDAO {
	public static List<PoiModel> readAll(long categoryId) throws SQLException{
		QueryBuilder<PoiModel, Long> queryBuilder = getDao().queryBuilder();
		// SelectArg binds the value as a query parameter instead of writing it into the SQL text.
		queryBuilder.where().eq(PoiModel.COLUMN_CATEGORY, new SelectArg(categoryId));
		return queryBuilder.orderBy(PoiModel.COLUMN_NAME, true).query();
	}

	public static List<PoiModel> readFavorites() throws SQLException{
		QueryBuilder<PoiModel, Long> queryBuilder = getDao().queryBuilder();
		queryBuilder.where().eq(PoiModel.COLUMN_FAVORITE, new SelectArg(true));
		return queryBuilder.orderBy(PoiModel.COLUMN_NAME, true).query();
	}

	/**
	 * Places whose name or text contains the keyword.
	 */
	public static List<PoiModel> search(String keyword) throws SQLException{
		QueryBuilder<PoiModel, Long> queryBuilder = getDao().queryBuilder();
		// The keyword is wrapped for a contains-match: "church" gives "%church%", and a % or _
		// inside the keyword also acts as a LIKE wildcard.
		String pattern = "%" + keyword + "%";
		queryBuilder.where().like(PoiModel.COLUMN_NAME, new SelectArg(pattern)).or().like(PoiModel.COLUMN_INTRO, new SelectArg(pattern));
		return queryBuilder.orderBy(PoiModel.COLUMN_NAME, true).query();
	}

	private static Dao<PoiModel, Long> getDao() throws SQLException{
		return DatabaseHelper.getInstance().getDao(PoiModel.class);
	}
}
