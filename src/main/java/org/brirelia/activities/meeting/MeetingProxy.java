/*
 * A Proxy whose name, and so its key in Model, is NAME.
 */
package org.brirelia.activities.meeting;

import org.brirelia.model.Proxy;

public class MeetingProxy extends Proxy {
	public static final String NAME = "MeetingProxy";

	public MeetingProxy() {
		super(NAME);
	}
}
