/*
 * A Proxy registered under NAME, which is its key in Model.
 */
package org.brirelia.profile.model;

import org.brirelia.model.Proxy;

public class ProfileProxy extends Proxy {
	public static final String NAME = "ProfileProxy";

	public ProfileProxy() {
		super(NAME);
	}
}
