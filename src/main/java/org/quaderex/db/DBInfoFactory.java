package org.quaderex.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DBInfoFactory {

	// Turns each string resource id into its SQL text, keeping their order.
	public static DBInfo create(Context context, List<Integer> queryIdList, int version, String name) {
		List<String> queries = new ArrayList<String>();
		for (Integer queryId : queryIdList) {
			queries.add(context.getString(queryId));
		}
		return new DBInfo(queries, version, name);
	}
}
