/*
 * Clears the pois and categories tables of the app's shared database as soon as it is built. Tests
 * then add their own rows with chained category and poi calls, and sql() is there for any other
 * statements.
 */
package com.jalvetec.kastoriapaths;

import android.database.sqlite.SQLiteDatabase;

import com.jalvetec.kastoriapaths.database.DatabaseHelper;

/** Gives a test its own rows in the app's database, in place of the bundled ones. */
public final class TestDatabase {
	private final SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();

	public TestDatabase() {
		db.execSQL("DELETE FROM pois");
		db.execSQL("DELETE FROM categories");
	}

	/**
	 * Booleans are stored as 1 or 0. Every row gets the same asset image. The method returns this
	 * so that calls can be chained.
	 */
	public TestDatabase category(long id, String name, boolean visible, boolean route, String gpxFile) {
		db.execSQL("INSERT INTO categories (id, name, image, visible, route, gpx_file) VALUES (?, ?, ?, ?, ?, ?)",
				new Object[]{id, name, "assets://images/church.png", visible ? 1 : 0, route ? 1 : 0, gpxFile});
		return this;
	}

	/**
	 * The favorite flag is stored as 1 or 0. The category id is written as given and not checked
	 * here.
	 */
	public TestDatabase poi(long id, long categoryId, String name, String intro, double latitude, double longitude, boolean favorite) {
		db.execSQL("INSERT INTO pois (id, category_id, name, intro, image, latitude, longitude, favorite) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[]{id, categoryId, name, intro, "assets://images/church.png", latitude, longitude, favorite ? 1 : 0});
		return this;
	}

	public SQLiteDatabase sql() {
		return db;
	}
}
