/*
 * Stand-in for aSmack's SmackAndroid, which no registry here serves: init hands on to the
 * served smack-android's AndroidSmackInitializer.
 */
package org.jivesoftware.smack;

import android.content.Context;

import org.jivesoftware.smack.android.AndroidSmackInitializer;

public final class SmackAndroid {

	private SmackAndroid() {
	}

	public static void init(Context context) {
		new AndroidSmackInitializer().initialize();
	}
}
