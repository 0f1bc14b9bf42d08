/*
 * Maps one row of the pois table through ORMLite. The COLUMN_ constants are the names PoiDAO
 * filters and sorts on. DatabaseMigrationUtility's raw SQL uses the same pois, id and favorite
 * names.
 */
package com.jalvetec.kastoriapaths.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A place of a category; image names an asset as "assets://<path>".
 */
@DatabaseTable(tableName = "pois")
public class PoiModel {
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_CATEGORY = "category_id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_INTRO = "intro";
	public static final String COLUMN_FAVORITE = "favorite";

	@DatabaseField(columnName = COLUMN_ID, id = true)
	private long id;

	/**
	 * As a foreign field, the column holds only the category's id; ORMLite fills a CategoryModel
	 * with just that id, and CategoryDAO.refresh loads the rest.
	 */
	@DatabaseField(columnName = COLUMN_CATEGORY, foreign = true)
	private CategoryModel category;

	@DatabaseField(columnName = COLUMN_NAME)
	private String name;

	@DatabaseField(columnName = COLUMN_INTRO)
	private String intro;

	@DatabaseField(columnName = "image")
	private String image;

	@DatabaseField(columnName = "latitude")
	private double latitude;

	@DatabaseField(columnName = "longitude")
	private double longitude;

	/**
	 * No getter reads this flag; it is used only in queries.
	 */
	@DatabaseField(columnName = COLUMN_FAVORITE)
	private boolean favorite;

	public long getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getImage(){
		return image;
	}

	public double getLatitude(){
		return latitude;
	}

	public double getLongitude(){
		return longitude;
	}
}
