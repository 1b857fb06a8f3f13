/*
 * Reads the event id from resources and fetches that event's full info through Poster on a new
 * thread. The parsed JSON is stored as the data of EventProxy in Model.
 */
package org.brirelia.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import esthetic.life.R;
import org.brirelia.BaseApplication;
import org.brirelia.event.EventProxy;
import org.brirelia.model.Model;

public class OneEventAppUtil {

	public static String getEventId(Context context) {
		return context.getString(R.string.event_id);
	}

	// The backend is asked off the main thread; a failure is only logged.
	public static Thread loadFullEventInfo(final String eventId, Context context) {
		// The started thread is returned so a caller can join it and wait for the load to finish.
		Thread thread = new Thread() {
			public void run() {
				try {
					JSONObject event = new JSONObject(BaseApplication.poster.getFullEventInfo(eventId));
					// Needs EventProxy already registered in Model.
					Model.instance().retrieveProxy(EventProxy.NAME).setData(event);
				} catch (IOException | JSONException e) {
					// On failure the proxy's data is left as it was; for example, an unknown id
					// gives a 404, which Poster turns into an IOException.
					Log.e(OneEventAppUtil.class.getSimpleName(), "loadFullEventInfo() " + eventId + " " + e);
				}
			}
		};
		thread.start();
		return thread;
	}
}
