/*
 * Stand-in for the app's server, which can't be had: an HTTP server on this machine, holding in
 * memory what it is given. GET events/{id} returns an event put in events (404 when unknown),
 * POST push keeps a registration (form fields reg_id and app).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
	public final Map<String, String> events = new ConcurrentHashMap<String, String>();
	// reg_id to app
	public final Map<String, String> registrations = new ConcurrentHashMap<String, String>();

	private final HttpServer server;

	private Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/events/", this::event);
		server.createContext("/push", this::push);
		server.start();
	}

	public static Backend start(int port) throws IOException {
		return new Backend(port);
	}

	public void stop() {
		server.stop(0);
	}

	private void event(HttpExchange exchange) throws IOException {
		String id = exchange.getRequestURI().getPath().substring("/events/".length());
		if ("GET".equals(exchange.getRequestMethod())) {
			String event = events.get(id);
			answer(exchange, event == null ? 404 : 200, event);
		} else {
			answer(exchange, 405, null);
		}
	}

	private void push(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, null);
			return;
		}
		String regId = null;
		String app = null;
		for (String pair : read(exchange.getRequestBody()).split("&")) {
			String[] field = pair.split("=", 2);
			String value = field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "";
			if ("reg_id".equals(field[0])) {
				regId = value;
			} else if ("app".equals(field[0])) {
				app = value;
			}
		}
		if (regId == null || app == null) {
			answer(exchange, 400, null);
			return;
		}
		registrations.put(regId, app);
		answer(exchange, 204, null);
	}

	private static String read(InputStream in) {
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body == null ? null : body.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, bytes == null ? -1 : bytes.length);
		if (bytes != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
		}
		exchange.close();
	}
}
