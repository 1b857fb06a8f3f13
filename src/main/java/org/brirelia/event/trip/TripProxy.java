/*
 * A Proxy kept in Model under the key NAME.
 */
package org.brirelia.event.trip;

import org.brirelia.model.Proxy;

public class TripProxy extends Proxy {
	public static final String NAME = "TripProxy";

	public TripProxy() {
		super(NAME);
	}
}
