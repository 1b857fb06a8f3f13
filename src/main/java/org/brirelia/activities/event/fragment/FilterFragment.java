/*
 * A Fragment with no behaviour, holding an empty nested EventsFilter type.
 */
package org.brirelia.activities.event.fragment;

import android.app.Fragment;

public class FilterFragment extends Fragment {

	public static class EventsFilter {
	}
}
