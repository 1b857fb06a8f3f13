/*
 * Stand-in for the Android support library's MultiDex, which no registry here serves as a jar.
 * install does nothing, as the real library does on API 21 and later, where the runtime itself
 * loads every dex file of the app.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

	private MultiDex() {
	}

	public static void install(Context context) {
	}
}
