/*
 * Sets up process-wide state when the app starts: crash reporting, the static context and poster
 * that other classes read, chat, user preferences, bundled databases, the local database manager,
 * the model proxies and the LAPI database description. Push-token registration runs on a separate
 * thread. For one flavor, startup ends by loading full event info. The static fields trains,
 * screen, context and poster live as long as the process and are shared by all code. The instance
 * keeps a chat init flag, an observable and an events filter, which callers reach through getters
 * and setters.
 */
package org.brirelia;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;
import org.jivesoftware.smack.SmackAndroid;
import esthetic.life.R;
import org.quaderex.db.DBInfo;
import org.quaderex.db.DBInfoFactory;
import org.quaderex.db.LAPIDBRegister;
import org.quaderex.db.WMFDB;
import org.brirelia.activities.event.fragment.FilterFragment;
import org.brirelia.activities.meeting.MeetingProxy;
import org.brirelia.activities.people.UsersProxy;
import org.brirelia.db.DatabaseManager;
import org.brirelia.domain.TrainInfo;
import org.brirelia.event.EventProxy;
import org.brirelia.event.trip.TripProxy;
import org.brirelia.model.Model;
import org.brirelia.profile.model.ProfileProxy;
import org.brirelia.taxi.entity.AssetDBHelper;
import org.brirelia.useractivity.citysearch.CitySearchHistoryProxy;
import org.brirelia.utils.OneEventAppUtil;
import org.brirelia.web.Poster;
import org.brirelia.web.Requestable;

/**
 * ACRA builds each crash report from only the listed fields and sends it as JSON in an HTTP POST
 * to formUri. TOAST mode shows crash_toast_text to the user while the report is sent.
 */
@ReportsCrashes(formUri = "https://collector.tracepot.com/YOUR_TRACEPOT_ID",
					customReportContent = { ReportField.APP_VERSION_CODE,
											ReportField.APP_VERSION_NAME,
											ReportField.ANDROID_VERSION,
											ReportField.PACKAGE_NAME,
											ReportField.PHONE_MODEL,
											ReportField.CUSTOM_DATA,
											ReportField.STACK_TRACE,
											ReportField.LOGCAT,
											ReportField.USER_APP_START_DATE,
											ReportField.USER_CRASH_DATE,
											ReportField.REPORT_ID,
											ReportField.DEVICE_ID },
		httpMethod = HttpSender.Method.POST,
		reportType = HttpSender.Type.JSON,
		mode = ReportingInteractionMode.TOAST,
		resToastText = R.string.crash_toast_text)

public class BaseApplication extends MultiDexApplication
{
	// Several values differ from their constant names: KEY_USER_NAME is "username", KEY_COMPANY_ID
	// is "company_id" and KEY_PHONE is "phone". Code that reads data stored under these keys must
	// match the value, not the name.
	public final static String KEY_USER_ID = "key_user_id";
	public final static String KEY_PROFILE_ID = "key_profile_id";
	public static final String KEY_USER_NAME = "username";
	public final static String KEY_COMPANY = "key_company";
	public final static String KEY_ARRIVE_TIME = "key_arrive_time";
	public final static String KEY_DEPART_TIME = "key_depart_time";
	public final static String KEY_TRAIN_NAME = "key_train_name";
	public final static String KEY_TRAIN_NUMBER = "key_train_number";
	public final static String KEY_MSG = "key_msg";
	public final static String KEY_WHERE = "key_where";
	public final static String KEY_COMPANY_ID = "company_id";
	public final static String KEY_EVENT_ID = "event_id";
	public final static String KEY_CHAT_PRIVATE_JID = "key_chat_private_jid";
	public final static String KEY_CHAT_PRIVATE_AVATAR = "key_chat_private_avatar";
	public final static String KEY_CHAT_PRIVATE_NAME = "key_chat_private_name";
    public final static String KEY_CHAT_PRIVATE_WITH = "key_chat_private_with";
	public final static String KEY_CHAT_PRIVATE_DATE = "key_chat_private_date";
	public final static String KEY_CHAT_PRIVATE_MSG = "key_chat_private_msg";
	public final static String KEY_AVATAR_URL = "key_avatar_url";
	public final static String KEY_POSITION = "key_position";
	public final static String KEY_TITLE = "key_title";
	public final static String KEY_DATE_KEY = "key_date_key";
	public final static String KEY_FB_USER_ID = "key_facebook_user_id";
	public final static String KEY_TIME_START = "key_timeStart";
	public final static String KEY_ORDER_ID = "order_id";
	public final static String KEY_REQUEST_ID = "request_id";
	public final static String KEY_FREE_TICKETS = "key_free_tickets";
	public final static String KEY_TICKETS_SESSION_ID = "key_tickets_session_id";
	public final static String KEY_TICKETS_SEAT_1 = "key_tickets_seat_1";
	public final static String KEY_TICKETS_SEAT_2 = "key_tickets_seat_2";
	public final static String KEY_TICKETS_SEAT_3 = "key_tickets_seat_3";
	public final static String KEY_TICKETS_SEAT_4 = "key_tickets_seat_4";
	public static final String KEY_PHONE = "phone"; 
	public static final String KEY_SEARCH_PEOPLE = "key_search_people";
	public static final String KEY_TOTAL_PEOPLES = "key_total_peoples";
	public static final String KEY_FRIENDS_COUNT = "key_friends_count";
	public static final String KEY_MEETINS_STATUS = "key_meeting_status";
	public static final String KEY_FIRST_NAME = "key_first_name";
	public static final String KEY_LAST_NAME = "key_last_name";
	public static final String KEY_VEHICLE_NUMBER = "key_vehicle_number";
	public static final String KEY_VEHICLE_TICKET_COAST = "key_vehicle_ticket_coast";
	public static final String KEY_VEHICLE_ID = "key_vehicle_id";
	public static final String KEY_CITY_FROM = "key_city_from"; 
	public static final String KEY_CITY_TO = "key_city_to";
	
	public final static String NOTIFICATION_MEETING = "notification_meeting";
	
	/*Depart and Arrive stations*/
	public final static String KEY_DEPART_STATION = "key_depart_station";
	public final static String KEY_ARRIVE_STATION = "key_arrive_station";

	// Static, so one list is shared by every caller for the whole process. screen starts as null.
	public static List<TrainInfo> trains = new ArrayList<TrainInfo>();
	public static TrainInfo screen = null;

	public static Context context;
	public static Requestable poster;
	
	// Created and initialised in onCreate. getDatabaseManager returns null if called before that.
	private DatabaseManager mDatabaseManager;
	// Reset to false on each onCreate and changed afterwards only through
	// setChatAndCheckinsInitState.
	private boolean mChatAndCheckInsInitState;
	private WithMyFriendObservable observable;
	private FilterFragment.EventsFilter eventsFilterStore;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Runs first so that a crash in any later startup step is already reported.
		initAcraCrashReportTool();
		
		context     = getApplicationContext();
		// Must be set before the thread below starts, because registerGCM sends the token through
		// poster.
		poster = Poster.getInstance();
		SmackAndroid.init(context);
		getHashKey();
		UserPreferences.init(context);
		initAssetDataBase();

		mDatabaseManager = new DatabaseManager(context);
		mDatabaseManager.init();
		mChatAndCheckInsInitState = false;
		
		// InstanceID.getToken makes a blocking network call, so it runs off the main thread.
		// Startup continues without waiting for it.
		new Thread (){ 	
			public void run() { 
				registerGCM(); 
			} 
		}.start();	
		
		// Runs on the main thread while the token thread may still be running, and neither step
		// uses the token.
		initModel();
		initObservable();

		// The event loads only when app_flavor is exactly "EstheticLife" and app_type is neither
		// "3" nor "4". For example, app_type "2" triggers the load and "4" skips it.
		if("EstheticLife".equals(getString(R.string.app_flavor))){
			if ((!getResources().getString(R.string.app_type).equals("4")) && !(getResources().getString(R.string.app_type).equals("3")))
			OneEventAppUtil.loadFullEventInfo(OneEventAppUtil.getEventId(this), this);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Loads the secondary dex files before any other code in the app runs, so classes stored
		// in them can be found.
		MultiDex.install(base);
	}

	// Catches every Exception, so a failure in crash-reporter setup is only logged and startup
	// goes on.
	private void initAcraCrashReportTool(){
		try {
			Log.e("ACRA.init", "");
			ACRA.init(this);
			Log.e("ACRA.init", "");
		} catch (Exception ex)
		{
			Log.e("ACRA.init", ex.toString());
		}
	}

	private void initAssetDataBase(){
		// Each database has its own try block. An IOException for one name is logged, and the
		// remaining names are still created in list order.
		final List<String> dbNames = Arrays.asList("phones", "taxi_carriers_city","taxi_services_db");

		for(String name:dbNames) {
			try {
				AssetDBHelper.setDbName(context, name).createDataBase();
				Log.e(BaseApplication.class.getSimpleName(), "DataBase " + name + " create : ok");
			} catch (IOException ioe) {
				Log.e(BaseApplication.class.getSimpleName(), "createDataBase() " + name + ioe);
			}
		}
	}

	// A null or empty token is skipped. Otherwise the token is stored in UserPreferences first and
	// then sent to the server together with app_id. IOException and SecurityException are logged,
	// and no retry follows.
	private void registerGCM() {
		String app = getString(R.string.app_id);
		try {
			InstanceID instanceID = InstanceID.getInstance(this);
			// A null InstanceID skips registration without logging anything.
			if (instanceID != null) {

				String token = instanceID.getToken(getString(R.string.gcm_project_id),
						GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
				if (!TextUtils.isEmpty(token)) {
					UserPreferences.setGcmId(token);
					poster.sendPushRegistrationId(token, app);
				}
			}
		} catch (IOException | SecurityException e) {
			Log.e(BaseApplication.class.getSimpleName(), "registerGCM() " + e);
            e.printStackTrace();
		}
	}

	private void initObservable() {
		// Created once per onCreate. getObservable returns this same instance to every caller.
		observable = new WithMyFriendObservable();
	}
	
	public WithMyFriendObservable getObservable() {
		return observable;
	}

	// Registers six proxies with the Model singleton. It then builds a DBInfo from the WMFDB
	// table-query resource ids, version and file name, and hands it to LAPIDBRegister.
	private void initModel() {
		// The return value is ignored; only the call's side effect is kept.
		Model.instance();
		Model.instance().registerProxy(new ProfileProxy());
        Model.instance().registerProxy(new UsersProxy());
    	Model.instance().registerProxy(new EventProxy());
        Model.instance().registerProxy(new MeetingProxy());
        Model.instance().registerProxy(new TripProxy());
        Model.instance().registerProxy(new CitySearchHistoryProxy());
		/*
         * Start LAPI register
		 */	
		List<Integer> queryIdList = WMFDB.getQueryIdlist();
		
		DBInfo dbInfo = DBInfoFactory.create(getApplicationContext(),
											 queryIdList,
											 WMFDB.DATABASE_VERSION,
											 WMFDB.DATABASE_NAME);
		
		LAPIDBRegister.getInstance().register(getApplicationContext(), dbInfo);
		
		/*
         * End LAPI register
		 */	
			
	}

	public void setChatAndCheckinsInitState(boolean state) {
		mChatAndCheckInsInitState = state;
	}
	
	public boolean getChatAndCheckinsInitState() {
		return mChatAndCheckInsInitState;
	}

	public DatabaseManager getDatabaseManager() {
		return mDatabaseManager;
	}
	
	// Null until setEventsFilterStore is called. It is kept only in memory, so it is lost when the
	// process ends.
	public FilterFragment.EventsFilter getEventsFilterStore() {
		return eventsFilterStore;
	}
	
	public void setEventsFilterStore(FilterFragment.EventsFilter eventsFilterStore) {
		this.eventsFilterStore = eventsFilterStore;
	}

	public enum TabType { HOME, CHAT, PEOPLE, TAXI, TICKETS }
	
	// Tests the FLAG_DEBUGGABLE bit of the running app's ApplicationInfo. It reflects the
	// installed package's debuggable flag, not BuildConfig.DEBUG.
	public boolean isDebug() {
		return 0 != ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	// For each signing certificate of the "esthetic.life" package, it hashes the certificate bytes
	// with SHA and logs the digest in Base64 at debug level. Base64.DEFAULT adds a trailing
	// newline to each logged value. A missing package or algorithm ends the method silently.
	private void getHashKey() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo("esthetic.life", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String s = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.d("KeyHash:", s);
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NoSuchAlgorithmException e) {
		}
	}
}
