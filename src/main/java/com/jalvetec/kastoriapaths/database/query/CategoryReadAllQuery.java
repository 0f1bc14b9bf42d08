/*
 * Wraps CategoryDAO.readAll so that DatabaseCallManager can run it off the main thread. Skip and
 * take pass through unchanged, with negative values meaning from the first or to the last
 * category.
 */
package com.jalvetec.kastoriapaths.database.query;

import com.jalvetec.kastoriapaths.database.dao.CategoryDAO;
import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.model.CategoryModel;

import java.sql.SQLException;
import java.util.List;

public class CategoryReadAllQuery implements Query {
	private final long mSkip;
	private final long mTake;

	public CategoryReadAllQuery(long skip, long take){
		mSkip = skip;
		mTake = take;
	}

	@Override
	public Data<List<CategoryModel>> processData() throws SQLException{
		return new Data<>(CategoryDAO.readAll(mSkip, mTake));
	}
}
