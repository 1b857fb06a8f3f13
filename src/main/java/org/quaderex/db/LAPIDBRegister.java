/*
 * Creates or upgrades an app SQLite database described by a DBInfo, through a private
 * SQLiteOpenHelper. register opens the database writable, so the helper runs onCreate for a new
 * file, or onUpgrade when the stored version is lower. It then closes the helper, leaving no
 * connection open.
 */
package org.quaderex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LAPIDBRegister {
	private static final LAPIDBRegister instance = new LAPIDBRegister();

	private LAPIDBRegister() {
	}

	public static LAPIDBRegister getInstance() {
		return instance;
	}

	// Opens the database for writing, so it is created or upgraded now, then closes it.
	public void register(Context context, DBInfo dbInfo) {
		Helper helper = new Helper(context, dbInfo);
		helper.getWritableDatabase();
		helper.close();
	}

	private static class Helper extends SQLiteOpenHelper {
		private final DBInfo dbInfo;

		Helper(Context context, DBInfo dbInfo) {
			// No cursor factory is passed, and SQLiteOpenHelper rejects a version below 1.
			super(context, dbInfo.getName(), null, dbInfo.getVersion());
			this.dbInfo = dbInfo;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Statements run one at a time in list order, inside the transaction that
			// SQLiteOpenHelper wraps around onCreate.
			for (String query : dbInfo.getQueries()) {
				db.execSQL(query);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade, for example from version 1 to 2, reruns every creation query on the
			// existing file; nothing is dropped first.
			onCreate(db);
		}
	}
}
