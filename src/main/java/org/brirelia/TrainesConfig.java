/*
 * Static settings: cache size limits, package and intent names, social app ids, feature on/off
 * switches, and a lazily created directory for avatars. The directory is placed in external app
 * storage when mounted, otherwise in private internal storage.
 */
package org.brirelia;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class TrainesConfig {
	
	/**
	 * 2 * 1024 * 1024 = 2097152 bytes. The rest limit below is 1048576 bytes.
	 */
	public final static long MAX_CACHE_SIZE_BYTES = 2 * 1024* 1024; // 2mb
	public final static long MAX_CACHE_REST_SIZE_BYTES = 1 * 1024 * 1024; // 1mb
	public final static String QR_TAXI_PACKAGE = "org.brirelia.taxi";
	public final static String QR_TAXI_LAUNCH_INTENT = "org.brirelia.taxi.LAUNCH";
	public final static String PACKAGE_NAME = "org.brirelia";
	public final static String VK_APP_ID = "YOUR_VK_APP_ID";
	public final static String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	public static final String COMPANY_CLIENT_ID = "0";
	public static final boolean IS_SHOW_MAIL = true;
	public static final boolean IS_SHOW_FACEBOOK = true;
	public static final boolean IS_SHOW_VK = true;
	public static final boolean IS_SHOW_QR = true;
	public static final boolean IS_SHOW_CHECKIN_DIALOG = false;
	public static final boolean IS_SHOW_TRIPPLAN_FRAGMENT = true;

	public static final boolean IS_NEED_SHOW_SKYPE = true;
	public static final boolean IS_SHOW_BUY_TICKET_BUTTON = false;
	public static final boolean IS_SHOW_ENTER_PASS_IN_EVENT = true;
	public static final boolean IS_SHOW_ENTER_PASSWORD_IN_EVENT_LIST = false;
	public static final boolean IS_NEED_ENTER_CODE = false;
	
	public static final String LOGO_DIR_FILE_PATH ="avatars";
	/**
	 * Set on the first getFolderRoot call and kept afterwards. Later changes in storage state do
	 * not move the folder.
	 */
	private static File rootDir;
	
	/**
	 * Needs BaseApplication.context to be set, so it must not be called before onCreate.
	 */
	public static String getFolderRoot() {		
		if (rootDir == null) {	// created lazily on first call
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            	rootDir = new File(BaseApplication.context.getExternalFilesDir(null), LOGO_DIR_FILE_PATH);	
            } else {
            	// getDir prefixes the name with "app_", so this path ends in app_avatars/avatars
            	// inside app storage.
            	rootDir = new File(BaseApplication.context.getDir(LOGO_DIR_FILE_PATH, Context.MODE_PRIVATE), LOGO_DIR_FILE_PATH);	
            }

            // mkdirs also creates any missing parent directories.
            if (!rootDir.exists()) {
    			rootDir.mkdirs();
    		}
        }
		return rootDir.getPath();
	}
}
