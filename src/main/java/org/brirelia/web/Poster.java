/*
 * Single HTTP client for the app's backend. Each public call builds a path under the server_url
 * string resource and passes it to request, which returns the response body as text.
 * sendPushRegistrationId posts a URL-encoded form, and getFullEventInfo issues a GET with no body.
 */
package org.brirelia.web;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import esthetic.life.R;
import org.brirelia.BaseApplication;

public class Poster implements Requestable {
	private static final Poster instance = new Poster();

	private Poster() {
	}

	public static Poster getInstance() {
		return instance;
	}

	@Override
	public void sendPushRegistrationId(String regId, String app) throws IOException {
		// Both values are URL-encoded, so an & or = inside them cannot split or add form fields.
		request("POST", "push", "reg_id=" + URLEncoder.encode(regId, "UTF-8") + "&app=" + URLEncoder.encode(app, "UTF-8"));
	}

	@Override
	public String getFullEventInfo(String eventId) throws IOException {
		// Encoding keeps the id as one path segment; for example, "a/b" is sent as "a%2Fb".
		return request("GET", "events/" + URLEncoder.encode(eventId, "UTF-8"), null);
	}

	// Sends a form body when one is given; any answer but 2xx is an IOException.
	private String request(String method, String path, String form) throws IOException {
		URL url = new URL(BaseApplication.context.getString(R.string.server_url) + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestMethod(method);
			if (form != null) {
				// setDoOutput must be set before getOutputStream, or the connection refuses to
				// take a body.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes("UTF-8"));
				}
			}
			// Sends the request if it has not been sent yet, and reads the status line.
			int code = connection.getResponseCode();
			// Integer division picks the status class: 204 / 100 = 2 passes, while 404 / 100 = 4
			// throws.
			if (code / 100 != 2) {
				throw new IOException(method + " " + url + ": " + code);
			}
			try (InputStream in = connection.getInputStream()) {
				// The \A delimiter matches only at the start of input, so next returns the whole
				// stream; an empty body such as a 204 gives "".
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
				return scanner.hasNext() ? scanner.next() : "";
			}
		} finally {
			// Runs whether the request succeeds or throws, so the connection is released on both
			// paths.
			connection.disconnect();
		}
	}
}
