/*
 * Stand-in for Google Play services' InstanceID, which no registry here serves and whose push
 * service can't be reached. The token is an id made once per install, kept in the app's
 * preferences, joined with the sender id it is asked for.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class InstanceID {
	private static final String PREFS = "com.google.android.gms.iid";
	private static final String KEY_ID = "instance_id";

	private final SharedPreferences preferences;

	private InstanceID(Context context) {
		preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) {
		String id = preferences.getString(KEY_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString(KEY_ID, id).commit();
		}
		return id + ":" + authorizedEntity;
	}
}
