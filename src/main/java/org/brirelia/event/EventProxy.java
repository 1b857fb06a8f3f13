/*
 * A Proxy keyed by NAME; OneEventAppUtil stores the fetched event JSON as its data.
 */
package org.brirelia.event;

import org.brirelia.model.Proxy;

public class EventProxy extends Proxy {
	public static final String NAME = "EventProxy";

	public EventProxy() {
		super(NAME);
	}
}
