/*
 * Opens the read-only SQLite databases that AssetDBHelper copies into the databases folder, and
 * hands them out by name. Call init before getDatabase: until then, and for any name whose file is
 * absent, getDatabase returns null.
 */
package org.brirelia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseManager {
	/**
	 * The three file names looked up in the app's databases folder.
	 */
	private static final List<String> DB_NAMES = Arrays.asList("phones", "taxi_carriers_city", "taxi_services_db");

	private final Context mContext;
	private final Map<String, SQLiteDatabase> mDatabases = new HashMap<String, SQLiteDatabase>();

	public DatabaseManager(Context context) {
		mContext = context;
	}

	// Opens the asset databases that were copied; one whose asset was missing is left out.
	public void init() {
		for (String name : DB_NAMES) {
			File file = mContext.getDatabasePath(name);
			if (file.exists()) {
				// The database is opened read-only, so writes through these handles fail.
				mDatabases.put(name, SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY));
			}
		}
	}

	public SQLiteDatabase getDatabase(String name) {
		return mDatabases.get(name);
	}
}
