/*
 * The backend calls the app makes; Poster implements them over HTTP.
 */
package org.brirelia.web;

import java.io.IOException;

public interface Requestable {

	void sendPushRegistrationId(String regId, String app) throws IOException;

	String getFullEventInfo(String eventId) throws IOException;
}
