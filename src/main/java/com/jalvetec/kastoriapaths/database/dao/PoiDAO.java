package com.jalvetec.kastoriapaths.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.jalvetec.kastoriapaths.database.DatabaseHelper;
import com.jalvetec.kastoriapaths.database.model.PoiModel;

import java.sql.SQLException;
import java.util.List;

/**
 * Pages of places, in name order. A negative skip or take reads from the first one or to the
 * last one.
 */
public class PoiDAO {
	public static List<PoiModel> readAll(long categoryId, long skip, long take) throws SQLException{
		QueryBuilder<PoiModel, Long> queryBuilder = getDao().queryBuilder();
		queryBuilder.where().eq(PoiModel.COLUMN_CATEGORY, new SelectArg(categoryId));
		return query(queryBuilder, skip, take);
	}

	public static List<PoiModel> readFavorites(long skip, long take) throws SQLException{
		QueryBuilder<PoiModel, Long> queryBuilder = getDao().queryBuilder();
		queryBuilder.where().eq(PoiModel.COLUMN_FAVORITE, new SelectArg(true));
		return query(queryBuilder, skip, take);
	}

	/**
	 * Places whose name or text contains the keyword.
	 */
	public static List<PoiModel> search(String keyword, long skip, long take) throws SQLException{
		QueryBuilder<PoiModel, Long> queryBuilder = getDao().queryBuilder();
		String pattern = "%" + keyword + "%";
		queryBuilder.where().like(PoiModel.COLUMN_NAME, new SelectArg(pattern)).or().like(PoiModel.COLUMN_INTRO, new SelectArg(pattern));
		return query(queryBuilder, skip, take);
	}

	private static List<PoiModel> query(QueryBuilder<PoiModel, Long> queryBuilder, long skip, long take) throws SQLException{
		queryBuilder.orderBy(PoiModel.COLUMN_NAME, true);
		DaoUtility.page(queryBuilder, skip, take);
		return queryBuilder.query();
	}

	private static Dao<PoiModel, Long> getDao() throws SQLException{
		return DatabaseHelper.getInstance().getDao(PoiModel.class);
	}
}
