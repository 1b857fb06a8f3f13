/*
 * Supplies the file name, version and table-creation statement resource ids for the database that
 * BaseApplication.initModel registers through DBInfoFactory.
 */
package org.quaderex.db;

import esthetic.life.R;

import java.util.ArrayList;
import java.util.List;

public class WMFDB {

    /**
     * Database version.
     */
    public static final int DATABASE_VERSION = 26;
    public static final String DATABASE_NAME = "wmf.db";

    /**
     * Builds a new list of eleven resource ids on each call, always in the same order. A caller
     * may change its copy without affecting other callers.
     */
    public static List<Integer> getQueryIdlist() {
        List<Integer> queryIdList = new ArrayList<Integer>();

        queryIdList.add(R.string.create_sessions_speakers_table);
        queryIdList.add(R.string.create_meeting_table);
        queryIdList.add(R.string.create_tickets_orders_table);
        queryIdList.add(R.string.create_train_checkins_table);
        queryIdList.add(R.string.create_profile_screen);
        queryIdList.add(R.string.create_event_table);
        queryIdList.add(R.string.create_tripitem_table);
        queryIdList.add(R.string.create_chains_table);
        queryIdList.add(R.string.create_table_serach_cities_history);
        queryIdList.add(R.string.create_table_meeting_message);
        queryIdList.add(R.string.create_table_meeting_message_vo);

        return queryIdList;
    }
}
