/*
 * Stand-in for the Android support library's MultiDexApplication, which no registry here serves
 * as a jar: a plain Application; the app calls MultiDex.install itself from attachBaseContext.
 */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
