/*
 * A single process-wide registry from name to Proxy, reached through instance(). Registering a
 * second proxy with the same name replaces the first one, and an unknown name gives null.
 */
package org.brirelia.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Model {
	private static final Model instance = new Model();

	/**
	 * ConcurrentHashMap, so registering and looking up work from any thread, but a null name
	 * throws.
	 */
	private final Map<String, Proxy> proxies = new ConcurrentHashMap<String, Proxy>();

	private Model() {
	}

	public static Model instance() {
		return instance;
	}

	public void registerProxy(Proxy proxy) {
		proxies.put(proxy.getName(), proxy);
	}

	public Proxy retrieveProxy(String name) {
		return proxies.get(name);
	}
}
