package com.jalvetec.kastoriapaths.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.jalvetec.kastoriapaths.database.DatabaseHelper;
import com.jalvetec.kastoriapaths.database.model.CategoryModel;

import java.sql.SQLException;
import java.util.List;

public class CategoryDAO {
	/**
	 * A page of all categories, hidden ones included, in id order. A negative skip or take reads
	 * from the first one or to the last one.
	 */
	public static List<CategoryModel> readAll(long skip, long take) throws SQLException{
		QueryBuilder<CategoryModel, Long> queryBuilder = getDao().queryBuilder();
		queryBuilder.orderBy(CategoryModel.COLUMN_ID, true);
		// SQLite takes an offset only together with a limit, and -1 is no limit.
		if(take >= 0 || skip > 0){
			queryBuilder.limit(take >= 0 ? take : -1L);
		}
		if(skip > 0){
			queryBuilder.offset(skip);
		}
		return queryBuilder.query();
	}

	/**
	 * Fills the category from its row, found by the id the category holds.
	 */
	public static int refresh(CategoryModel category) throws SQLException{
		return getDao().refresh(category);
	}

	private static Dao<CategoryModel, Long> getDao() throws SQLException{
		return DatabaseHelper.getInstance().getDao(CategoryModel.class);
	}
}
