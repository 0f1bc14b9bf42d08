/*
 * Takes no input; run off the main thread, it returns PoiDAO.readFavorites in name order, wrapped
 * in Data.
 */
package com.jalvetec.kastoriapaths.database.query;

import com.jalvetec.kastoriapaths.database.dao.PoiDAO;
import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.model.PoiModel;

import java.sql.SQLException;
import java.util.List;

/**
 * All places marked favourite.
 */
public class PoiReadFavoritesQuery implements Query {
	@Override
	public Data<List<PoiModel>> processData() throws SQLException{
		return new Data<>(PoiDAO.readFavorites());
	}
}
