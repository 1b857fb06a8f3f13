/*
 * A Proxy that Model files under the key NAME.
 */
package org.brirelia.activities.people;

import org.brirelia.model.Proxy;

public class UsersProxy extends Proxy {
	public static final String NAME = "UsersProxy";

	public UsersProxy() {
		super(NAME);
	}
}
