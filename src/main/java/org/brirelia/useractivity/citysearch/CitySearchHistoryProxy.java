/*
 * A Proxy for city search history, found in Model by NAME.
 */
package org.brirelia.useractivity.citysearch;

import org.brirelia.model.Proxy;

public class CitySearchHistoryProxy extends Proxy {
	public static final String NAME = "CitySearchHistoryProxy";

	public CitySearchHistoryProxy() {
		super(NAME);
	}
}
