/*
 * Maps one row of the categories table through ORMLite's field annotations; ORMLite fills the
 * private fields directly, so visible, route and gpxFile need no setters.
 */
package com.jalvetec.kastoriapaths.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A category of places. A route category has a GPX file in the assets.
 */
@DatabaseTable(tableName = "categories")
public class CategoryModel {
	public static final String COLUMN_ID = "id";

	/**
	 * id = true makes this the primary key, taken from the row as it is rather than generated on
	 * insert.
	 */
	@DatabaseField(columnName = COLUMN_ID, id = true)
	private long id;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "image")
	private String image;

	/**
	 * CategoryDAO.readAll returns rows whatever this flag holds.
	 */
	@DatabaseField(columnName = "visible")
	private boolean visible;

	@DatabaseField(columnName = "route")
	private boolean route;

	@DatabaseField(columnName = "gpx_file")
	private String gpxFile;

	public long getId(){
		return id;
	}

	public void setId(long id){
		this.id = id;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getImage(){
		return image;
	}

	public void setImage(String image){
		this.image = image;
	}

	public boolean isVisible(){
		return visible;
	}

	public boolean isRoute(){
		return route;
	}

	public String getGpxFile(){
		return gpxFile;
	}
}
