/*
 * Keeps the keyword as given; run off the main thread, it returns PoiDAO.search's name-ordered
 * matches, wrapped in Data.
 */
package com.jalvetec.kastoriapaths.database.query;

import com.jalvetec.kastoriapaths.database.dao.PoiDAO;
import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.model.PoiModel;

import java.sql.SQLException;
import java.util.List;

/**
 * All places whose name or text contains the keyword.
 */
public class PoiSearchQuery implements Query {
	private final String mKeyword;

	public PoiSearchQuery(String keyword){
		mKeyword = keyword;
	}

	@Override
	public Data<List<PoiModel>> processData() throws SQLException{
		return new Data<>(PoiDAO.search(mKeyword));
	}
}
