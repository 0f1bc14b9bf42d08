/*
 * Static helpers for tests. One waits on the main looper for a condition. Two make speech
 * recognition available and feed it words. One drops the network connection.
 */
package com.jalvetec.kastoriapaths;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowSpeechRecognizer;

public final class TestUtils {
	private TestUtils() {}

	/** Runs the main looper until the condition holds, for work that finishes on other threads. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// The looper is idled before each check, so work posted by other threads runs before
			// the condition is tested. A condition that already holds returns after one idle.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			// The deadline is checked only after a failing condition, so the wait always runs at
			// least once and gives up about 15 seconds after it started.
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				// The short sleep gives background threads time to post their results before the
				// next idle.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The device's speech recognition service, which the recognizer needs. */
	public static void installSpeechRecognizer(Context context) {
		// Registers a service component and an intent filter for the recognition service
		// interface, so that a lookup for a recognizer finds one.
		ComponentName recognizer = new ComponentName("com.google.android.googlequicksearchbox", "RecognitionService");
		shadowOf(context.getPackageManager()).addServiceIfNotPresent(recognizer);
		shadowOf(context.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
	}

	/** The recognizer the app listens with hears the words. */
	public static void hear(String words) {
		Bundle results = new Bundle();
		ArrayList<String> texts = new ArrayList<>();
		texts.add(words);
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
		// The words go to the most recently created recognizer only, as a one-entry list of
		// recognition results.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
	}

	public static void goOffline(Context context) {
		// A null active network info is how the shadow manager reports that no network is
		// connected.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
