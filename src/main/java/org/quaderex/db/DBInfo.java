/*
 * Holds a database's file name, schema version and the ordered SQL statements that LAPIDBRegister
 * runs to build it; the list is kept as passed in.
 */
package org.quaderex.db;

import java.util.List;

public class DBInfo {
	private final List<String> queries;
	private final int version;
	private final String name;

	public DBInfo(List<String> queries, int version, String name) {
		this.queries = queries;
		this.version = version;
		this.name = name;
	}

	public List<String> getQueries() {
		return queries;
	}

	public int getVersion() {
		return version;
	}

	public String getName() {
		return name;
	}
}
