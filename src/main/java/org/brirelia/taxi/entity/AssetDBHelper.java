/*
 * Copies a bundled asset database file to getDatabasePath, so that it can be opened from disk.
 * setDbName only builds a helper for one name, and nothing is copied until createDataBase runs.
 */
package org.brirelia.taxi.entity;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDBHelper {
	private final Context mContext;
	private final String mDbName;

	private AssetDBHelper(Context context, String dbName) {
		mContext = context;
		mDbName = dbName;
	}

	public static AssetDBHelper setDbName(Context context, String dbName) {
		return new AssetDBHelper(context, dbName);
	}

	// Copies the asset of the same name into the databases folder; an existing copy is kept.
	public void createDataBase() throws IOException {
		File dbFile = mContext.getDatabasePath(mDbName);
		if (dbFile.exists()) {
			return;
		}
		// On a fresh install the databases folder may not exist yet, so it is created before the
		// output file.
		dbFile.getParentFile().mkdirs();
		// The asset is opened first, so when it is missing the IOException comes before any empty
		// output file is made.
		try (InputStream in = mContext.getAssets().open(mDbName);
			 OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[1024];
			// Copies in chunks of up to 1024 bytes until read reports the end of the stream.
			for (int length; (length = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, length);
			}
		}
	}
}
