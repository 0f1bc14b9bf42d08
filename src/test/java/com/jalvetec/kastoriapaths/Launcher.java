package com.jalvetec.kastoriapaths;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, its host: see README (mvn -q test-compile exec:exec@start).
 * Arguments: the screen to open (an activity's class name, default MainActivity) and the PNG file
 * to save it to (none by default); empty arguments take the defaults.
 */
public final class Launcher {
	private Launcher() {}

	public static void main(String[] args) {
		System.setProperty(LauncherRun.SCREEN, args.length > 0 && !args[0].isEmpty() ? args[0] : "MainActivity");
		if (args.length > 1 && !args[1].isEmpty()) System.setProperty(LauncherRun.PNG, args[1]);
		Result result = new JUnitCore().run(LauncherRun.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
