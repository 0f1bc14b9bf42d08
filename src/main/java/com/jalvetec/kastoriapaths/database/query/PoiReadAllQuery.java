/*
 * Holds a category id; run off the main thread, it returns that category's places in name order
 * from PoiDAO.readAll, wrapped in Data.
 */
package com.jalvetec.kastoriapaths.database.query;

import com.jalvetec.kastoriapaths.database.dao.PoiDAO;
import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.model.PoiModel;

import java.sql.SQLException;
import java.util.List;

/**
 * All places of a category.
 */
public class PoiReadAllQuery implements Query {
	private final long mCategoryId;

	public PoiReadAllQuery(long categoryId){
		mCategoryId = categoryId;
	}

	@Override
	public Data<List<PoiModel>> processData() throws SQLException{
		return new Data<>(PoiDAO.readAll(mCategoryId));
	}
}
