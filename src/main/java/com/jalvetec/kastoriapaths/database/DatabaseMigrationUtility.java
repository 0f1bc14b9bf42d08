package com.jalvetec.kastoriapaths.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvetec.kastoriapaths.CityGuideApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the database bundled in the assets in place of the app's one, keeping the user's favourite
 * places across the copy.
 */
public class DatabaseMigrationUtility {
	/** Ids of the places that were favourites in the database the last copy replaced. */
	private static final List<Long> sFavorites = new ArrayList<>();

	/**
	 * Copies the asset databaseName to dbPath + databaseName, after noting the favourites of the
	 * database it replaces. Returns whether the copy was made.
	 */
	public static synchronized boolean copyPrepopulatedDatabase(String databaseName, String dbPath){
		File target = new File(dbPath, databaseName);
		sFavorites.clear();
		if(target.exists()){
			sFavorites.addAll(readFavorites(target));
		}
		DatabaseHelper.release();
		target.getParentFile().mkdirs();
		try(InputStream in = CityGuideApplication.getContext().getAssets().open(databaseName);
			OutputStream out = new FileOutputStream(target)){
			byte[] buffer = new byte[8192];
			int length;
			while((length = in.read(buffer)) > 0){
				out.write(buffer, 0, length);
			}
			return true;
		}catch(IOException e){
			e.printStackTrace();
			return false;
		}
	}

	public static boolean fileExists(String path){
		return new File(path).exists();
	}

	/**
	 * Marks again as favourites, in the app's database, the places that were favourites before the
	 * last copy.
	 */
	public static synchronized void restoreFavorites(){
		SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
		for(Long id : sFavorites){
			database.execSQL("UPDATE pois SET favorite = 1 WHERE id = ?", new Object[]{id});
		}
	}

	private static List<Long> readFavorites(File databaseFile){
		List<Long> favorites = new ArrayList<>();
		SQLiteDatabase database = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try(Cursor cursor = database.rawQuery("SELECT id FROM pois WHERE favorite = 1", null)){
			while(cursor.moveToNext()){
				favorites.add(cursor.getLong(0));
			}
		}finally{
			database.close();
		}
		return favorites;
	}
}
