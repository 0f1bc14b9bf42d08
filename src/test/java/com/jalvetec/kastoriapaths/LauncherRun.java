/*
 * Runs as a single JUnit test that the launcher starts through JUnitCore, so the screen name and
 * PNG path reach it as the launcher.screen and launcher.png system properties rather than as
 * arguments. It starts the servers, builds the named activity, and then lets the main looper and
 * the server threads run for about three seconds. After that it walks the decor view tree, and the
 * tree of any showing dialog, printing one indented line per visible view. When a PNG path is set,
 * it also draws the decor view into that file.
 */
package com.jalvetec.kastoriapaths;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvetec.kastoriapaths.news.connection.RestAdapter;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ArContentServer;
import server.NewsServer;
import server.OpenAiServer;

/**
 * The run Launcher starts: the stand-in servers (news on 8081 with stubs/server/news.json, OpenAI
 * on 18089, AR content on 443 from stubs/server/ar-content), then the screen through the app's
 * own Application; it prints the screen's visible views with their texts, and those of a dialog it
 * shows, and saves a PNG of it when asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
	static final String SCREEN = "launcher.screen";
	static final String PNG = "launcher.png";
	/**
	 * The package prefixes that screenClass tries in this order. The empty one stands for the
	 * app's root package, so a short name such as MainActivity resolves there first.
	 */
	private static final String[] PACKAGES = {"", "activity.", "news.", "gpxmap.", "chatgpt.", "polygallery.", "customtabs."};

	@Test
	public void run() throws Exception {
		startServers();
		Class<? extends Activity> screen = screenClass(System.getProperty(SCREEN));
		Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		// The clock is wall time and not looper time. Each pass advances the main looper by 50 ms
		// and then sleeps 20 ms, so replies from the server threads can be posted and then run
		// within the three seconds.
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		// The decor view is both what gets printed and what gets drawn, so the PNG includes the
		// window's own frame around the content.
		View root = activity.getWindow().getDecorView();
		System.out.println(screen.getSimpleName() + " \"" + activity.getTitle() + "\"");
		print(root, 1);
		// Only the newest dialog is printed, and only while it is still showing. A dialog that was
		// dismissed, or one that was never shown, adds nothing to the output.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), 1);
		String png = System.getProperty(PNG);
		if (png != null) {
			// The bitmap takes the decor view's laid-out size, so the PNG matches the measured
			// window.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved " + Paths.get(png).toAbsolutePath());
		}
	}

	private static void startServers() throws Exception {
		NewsServer.main(new String[]{"8081", "stubs/server/news.json"});
		// The base URL is set before the activity is built, so the app's REST adapter uses the
		// news server started just above, which listens on port 8081.
		System.setProperty(RestAdapter.BASE_URL_PROPERTY, "http://127.0.0.1:8081/");
		OpenAiServer.main(new String[]{String.valueOf(OpenAiServer.PORT)});
		ArContentServer.main(new String[]{"stubs/server/ar-content"});
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> screenClass(String name) throws ClassNotFoundException {
		for (String prefix : PACKAGES) {
			try {
				// A name that holds a dot is taken as a full class name on every pass. A short
				// name is appended to each prefix in turn. For example, "ChatActivity" tries
				// com.jalvetec.kastoriapaths.ChatActivity first and then
				// com.jalvetec.kastoriapaths.activity.ChatActivity. The first class that loads is
				// returned.
				return (Class<? extends Activity>) Class.forName(name.contains(".") ? name : "com.jalvetec.kastoriapaths." + prefix + name);
			} catch (ClassNotFoundException e) {
				// the next package
			}
		}
		// Reached only when no prefix yields a loadable class.
		throw new ClassNotFoundException(name);
	}

	private static void print(View view, int depth) {
		// An invisible view is skipped together with its whole subtree, because the recursion
		// below is never reached for it.
		if (view.getVisibility() != View.VISIBLE) return;
		StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				// Ids that have no resource entry, such as ids generated at run time, make the
				// lookup throw. The catch below prints the number instead.
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (Exception e) {
				line.append(" #").append(view.getId());
			}
		}
		// Text is shown only for text views that have some. Empty ones print their class and id
		// alone.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append('"');
		if (view.getContentDescription() != null) line.append(" (").append(view.getContentDescription()).append(')');
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), depth + 1);
		}
	}
}
