package org.brirelia;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

/**
 * BaseApplication as an installer leaves it: Robolectric installs the app unsigned, so the
 * installer's part, one signing certificate, is done here before the real onCreate runs.
 */
public class SignedApplication extends BaseApplication {

	@Override
	public void onCreate() {
		shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
				new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
		super.onCreate();
	}
}
