package com.jalvetec.kastoriapaths.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalvetec.kastoriapaths.CityGuideApplication;
import com.jalvetec.kastoriapaths.CityGuideConfig;
import com.jalvetec.kastoriapaths.database.model.CategoryModel;
import com.jalvetec.kastoriapaths.database.model.PoiModel;

import java.io.File;
import java.sql.SQLException;

/**
 * The app's database. On first use it is copied from the bundled one in the assets when the app
 * has none yet.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static DatabaseHelper sInstance;

	private final Context mContext;

	private DatabaseHelper(Context context){
		super(context, CityGuideConfig.DATABASE_NAME, null, CityGuideConfig.DATABASE_VERSION);
		mContext = context;
	}

	public static synchronized DatabaseHelper getInstance(){
		Context context = CityGuideApplication.getContext();
		// A new application (a new process) opens its own database.
		if(sInstance == null || sInstance.mContext != context){
			File database = context.getDatabasePath(CityGuideConfig.DATABASE_NAME);
			if(!database.exists()){
				DatabaseMigrationUtility.copyPrepopulatedDatabase(CityGuideConfig.DATABASE_NAME, database.getParent() + "/");
			}
			sInstance = new DatabaseHelper(context);
		}
		return sInstance;
	}

	/**
	 * Closes the database, so that its file can be replaced; the next use opens it again.
	 */
	public static synchronized void release(){
		if(sInstance != null){
			sInstance.close();
			sInstance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource){
		try{
			TableUtils.createTableIfNotExists(connectionSource, CategoryModel.class);
			TableUtils.createTableIfNotExists(connectionSource, PoiModel.class);
		}catch(SQLException e){
			throw new android.database.SQLException("Creating the tables failed", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion){
	}
}
