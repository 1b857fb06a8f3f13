/*
 * Robolectric tests of what the application's startup leaves behind. They check that the asset
 * databases are open, that the WMFDB file is built and closed, and that ACRA is the crash handler.
 * They also cover the six Model proxies, the preloaded event, the push token registration,
 * AssetDBHelper's copy rules and the folder root. A local Backend is started once for the class
 * and seeded with event "1"; the tests wait on it for work that startup does on other threads.
 */
package org.brirelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.acra.ACRA;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quaderex.db.WMFDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import org.brirelia.activities.meeting.MeetingProxy;
import org.brirelia.activities.people.UsersProxy;
import org.brirelia.event.EventProxy;
import org.brirelia.event.trip.TripProxy;
import org.brirelia.model.Model;
import org.brirelia.model.Proxy;
import org.brirelia.profile.model.ProfileProxy;
import org.brirelia.taxi.entity.AssetDBHelper;
import org.brirelia.useractivity.citysearch.CitySearchHistoryProxy;
import org.brirelia.utils.OneEventAppUtil;

// Robolectric starts SignedApplication (robolectric.properties) before each test, against the
// backend stand-in on server_url's port.
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
	private static Backend backend;

	/**
	 * The running application, which Robolectric builds as SignedApplication.
	 */
	private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startBackend() throws IOException {
		backend = Backend.start(8089);
		// The preload test passes only if the event_id resource resolves to this key.
		backend.events.put("1", "{\"title\":\"Opening night\"}");
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	@Test
	public void startMakesLocalDataAndState() {
		// ACRA must have installed its reporter as the default handler for uncaught exceptions.
		assertSame(ACRA.getErrorReporter(), Thread.getDefaultUncaughtExceptionHandler());
		// Each asset database must be open, so each one was copied and then opened by the
		// DatabaseManager.
		for (String name : new String[] { "phones", "taxi_carriers_city", "taxi_services_db" }) {
			assertTrue(name, app.getDatabaseManager().getDatabase(name).isOpen());
		}
		// getActiveDatabases is a hidden method, reached by reflection; if no open connection
		// points at the WMFDB file, registration closed its helper.
		List<SQLiteDatabase> active = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
		for (SQLiteDatabase open : active) {
			assertFalse(open.getPath(), open.getPath().endsWith(WMFDB.DATABASE_NAME));
		}
		// Reopening the file read-only proves it was created, and its version must match
		// DATABASE_VERSION.
		SQLiteDatabase wmf = SQLiteDatabase.openDatabase(app.getDatabasePath(WMFDB.DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		assertEquals(WMFDB.DATABASE_VERSION, wmf.getVersion());
		// android_metadata is added by Android itself, so it is left out; with 5 query ids,
		// exactly 5 tables are expected.
		try (Cursor tables = wmf.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name != ?",
				new String[] { "android_metadata" })) {
			assertEquals(WMFDB.getQueryIdlist().size(), tables.getCount());
		}
		AtomicReference<Object> heard = new AtomicReference<Object>();
		app.getObservable().addObserver((observable, data) -> heard.set(data));
		// No setChanged call is made here, so the observer hears "chat" only because of
		// WithMyFriendObservable's override.
		app.getObservable().notifyObservers("chat");
		assertEquals("chat", heard.get());
		assertFalse(app.isDebug());
	}

	@Test
	public void pushTokenReachesBackend() throws InterruptedException {
		String token = null;
		// Polls up to 100 times at 100 ms, about 10 seconds, until the stored gcm_id is a token
		// that the backend has recorded.
		for (int i = 0; i < 100 && (token == null || !backend.registrations.containsKey(token)); i++) {
			Thread.sleep(100);
			token = PreferenceManager.getDefaultSharedPreferences(app).getString("gcm_id", null);
		}
		// The app field of the registration must be the expected package name.
		assertEquals("esthetic.life", backend.registrations.get(token));
	}

	@Test
	public void modelHoldsTheSixProxies() {
		// instanceof is false for null, so each check also proves that a proxy was registered
		// under that name.
		assertTrue(Model.instance().retrieveProxy(ProfileProxy.NAME) instanceof ProfileProxy);
		assertTrue(Model.instance().retrieveProxy(UsersProxy.NAME) instanceof UsersProxy);
		assertTrue(Model.instance().retrieveProxy(EventProxy.NAME) instanceof EventProxy);
		assertTrue(Model.instance().retrieveProxy(MeetingProxy.NAME) instanceof MeetingProxy);
		assertTrue(Model.instance().retrieveProxy(TripProxy.NAME) instanceof TripProxy);
		assertTrue(Model.instance().retrieveProxy(CitySearchHistoryProxy.NAME) instanceof CitySearchHistoryProxy);
	}

	@Test
	public void eventIsPreloadedAndAMissingOneIsOnlyLogged() throws Exception {
		Proxy events = Model.instance().retrieveProxy(EventProxy.NAME);
		// Waits up to about 10 seconds for the startup load to fill the EventProxy.
		for (int i = 0; i < 100 && events.getData() == null; i++) {
			Thread.sleep(100);
		}
		assertEquals("Opening night", ((JSONObject) events.getData()).getString("title"));

		// Cleared first, so any value found after the failed load would have come from that load.
		events.setData(null);
		// Event "2" is not seeded, so the backend answers 404 and the IOException is only logged;
		// join waits until the thread ends.
		OneEventAppUtil.loadFullEventInfo("2", app).join();
		assertNull(events.getData());
	}

	@Test
	public void assetDatabaseCopyIsKeptAndMissingAssetThrows() throws IOException {
		File copy = app.getDatabasePath("taxi_services_db");
		// A one-byte file is planted where the copy goes; createDataBase must leave it untouched.
		Files.write(copy.toPath(), new byte[] { 7 });
		AssetDBHelper.setDbName(app, "taxi_services_db").createDataBase();
		assertArrayEquals(new byte[] { 7 }, Files.readAllBytes(copy.toPath()));

		// No asset has this name, so opening it throws before anything is written.
		assertThrows(IOException.class, () -> AssetDBHelper.setDbName(app, "missing").createDataBase());
	}

	@Test
	public void folderRootIsMadeAndKept() {
		File root = new File(TrainesConfig.getFolderRoot());
		assertTrue(root.isDirectory());
		assertEquals(TrainesConfig.LOGO_DIR_FILE_PATH, root.getName());
		// new File drops a trailing separator, so getFolderRoot must return its path without one
		// for this to hold.
		assertEquals(root.getPath(), TrainesConfig.getFolderRoot());
	}
}
