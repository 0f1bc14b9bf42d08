/*
 * Checks that the application registers the device with a local NewsServer once on first start. A
 * plain restart must not repeat it, a start after an upgrade must, and an offline start sends
 * nothing. The server URL is set through a system property before each test and cleared after it.
 */
package com.jalvetec.kastoriapaths.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.jalvetec.kastoriapaths.CityGuideApplication;
import com.jalvetec.kastoriapaths.TestUtils;
import com.jalvetec.kastoriapaths.news.connection.RestAdapter;
import com.jalvetec.kastoriapaths.news.data.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {
	private NewsServer server;
	private CityGuideApplication app;

	@Before
	public void startServer() throws Exception {
		server = new NewsServer(0).start();
		System.setProperty(RestAdapter.BASE_URL_PROPERTY, server.getUrl());
		app = (CityGuideApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		System.clearProperty(RestAdapter.BASE_URL_PROPERTY);
		server.stop();
	}

	/**
	 * Stores an app_version of 1 and runs onCreate again; the test treats this as a start after an
	 * upgrade.
	 */
	private void startAfterUpgrade() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("app_version", 1).commit();
		app.onCreate();
	}

	@Test
	public void firstStartRegistersTheDeviceOnceAndAnUpgradeAgain() throws Exception {
		// The app's first start, begun by the test runner, gets its token on the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		TestUtils.waitUntil("the registration", () -> !server.getDevices().isEmpty());
		JsonObject device = server.getDevices().get(0);
		String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
		// A registration carries the Firebase token as regid, the OS release, and an app version
		// beginning with 3.0.3.
		assertEquals(token, device.get("regid").getAsString());
		assertEquals(Build.VERSION.RELEASE, device.get("os_version").getAsString());
		assertTrue(device.get("app_version").getAsString().startsWith("3.0.3"));
		// After a successful registration the open-app counter is reset, so it no longer reads as
		// reached.
		TestUtils.waitUntil("the counter reset", () -> !new SharedPref(app).isOpenAppCounterReach());

		app.onCreate();
		shadowOf(Looper.getMainLooper()).idle();
		// The fixed pause gives any second registration time to arrive before the test checks
		// there is still exactly one.
		Thread.sleep(300);
		assertEquals(1, server.getDevices().size());

		startAfterUpgrade();
		// The upgrade start adds a second registration.
		TestUtils.waitUntil("the registration after the upgrade", () -> server.getDevices().size() == 2);
	}

	@Test
	public void anOfflineStartSendsNothing() throws Exception {
		TestUtils.goOffline(app);
		startAfterUpgrade();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);

		assertTrue(server.getDevices().isEmpty());
		// Offline, nothing is sent and the counter stays reached.
		assertTrue(new SharedPref(app).isOpenAppCounterReach());
	}
}
