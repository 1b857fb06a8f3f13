/*
 * Keeps the push registration id in the app's default shared preferences, under the key gcm_id;
 * init must run first, because setGcmId uses the field that init sets.
 */
package org.brirelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserPreferences {
	private static final String KEY_GCM_ID = "gcm_id";

	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void setGcmId(String gcmId) {
		preferences.edit().putString(KEY_GCM_ID, gcmId).apply();
	}
}
