/*
 * Drives the AR video screen against a content server that holds an image database, two videos and
 * four scenes. Scene A and Scene B are complete, Short has only an image and a video, and Scene D
 * names a video the server lacks. The tests tell the camera which image it sees and count both the
 * media players created and the anchors that carry video. They check playing, pausing and
 * replacing a video, and they check the error toast, the no-internet toast and the alert shown
 * without AR support.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.Scene;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestAr;
import com.jalvetec.kastoriapaths.TestUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ArVideoOnlineActivityTest {
	private static final String VIDEO_A = "https://media.example/augmented/a.mp4";
	private static final String VIDEO_B = "https://media.example/augmented/b.mp4";
	/** Not on the server. */
	private static final String VIDEO_D = "https://media.example/augmented/d.mp4";

	private TestAr ar;

	@Before
	public void startServer() throws Exception {
		ar = new TestAr();
		// imageC has no scene in the script, and imageShort's scene is too short to play, so
		// seeing either must change nothing.
		ar.server.put("/augmented/myimages.imgdb", "imageA 0.3\nimageB 0.2\nimageC\nimageShort\nimageD\n");
		ar.server.put("/augmented/a.mp4", TestAr.video()).put("/augmented/b.mp4", TestAr.video());
		ar.server.put("/augmented/scenes.json", "["
				+ "{\"name\": \"Scene A\", \"elements\": [{\"value\": \"imageA\"}, {\"value\": \"" + VIDEO_A + "\"}, {\"value\": \"a\"}, {\"value\": \"hello\"}]},"
				+ "{\"name\": \"Scene B\", \"elements\": [{\"value\": \"imageB\"}, {\"value\": \"" + VIDEO_B + "\"}, {\"value\": \"b\"}, {\"value\": \"hello\"}]},"
				+ "{\"name\": \"Short\", \"elements\": [{\"value\": \"imageShort\"}, {\"value\": \"" + VIDEO_B + "\"}]},"
				+ "{\"name\": \"Scene D\", \"elements\": [{\"value\": \"imageD\"}, {\"value\": \"" + VIDEO_D + "\"}, {\"value\": \"d\"}, {\"value\": \"hello\"}]}]");
	}

	@After
	public void stopServer() {
		ar.close();
	}

	private static ArVideoOnlineActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArVideoOnlineActivity.class);
		return Robolectric.buildActivity(ArVideoOnlineActivity.class, intent).setup().get();
	}

	/**
	 * True only for a player that is both playing and set to this address.
	 */
	private static boolean playing(MediaPlayer player, String url) {
		return player.isPlaying() && DataSource.toDataSource(url).equals(shadowOf(player).getDataSource());
	}

	/**
	 * Counts only anchors directly under the scene that still hold a child, so an anchor left
	 * empty does not count.
	 */
	private static int videoAnchors(Scene scene) {
		int anchors = 0;
		for (Node child : scene.getChildren()) if (child instanceof AnchorNode && !child.getChildren().isEmpty()) anchors++;
		return anchors;
	}

	@Test
	public void aSeenImagePlaysItsScenesVideoOverItAndTheButtonPausesIt() throws Exception {
		ArVideoOnlineActivity activity = open();
		Scene scene = TestAr.sceneOf(activity);
		// Frames run first, so any players made while the screen starts are already in the before
		// count.
		TestAr.runFrames(500);
		int before = ar.players.size();

		TestAr.see("imageA");
		// Exactly one new player is expected for the image, and it must be playing scene A's
		// video.
		TestAr.runFramesUntil("scene A's video", () -> ar.players.size() == before + 1 && playing(ar.players.get(before), VIDEO_A));
		assertEquals(1, videoAnchors(scene));
		MediaPlayer playerA = ar.players.get(before);

		// The play button toggles between pause and play on the same player.
		activity.findViewById(R.id.play).performClick();
		assertFalse(playerA.isPlaying());
		activity.findViewById(R.id.play).performClick();
		assertTrue(playerA.isPlaying());

		TestAr.see("imageB");
		TestAr.runFramesUntil("scene B's video", () -> ar.players.size() == before + 2 && playing(ar.players.get(before + 1), VIDEO_B));
		// Scene B's video replaces A's on a single anchor, and A's player is released.
		assertEquals(1, videoAnchors(scene));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playerA).getState());

		TestAr.see("imageC");
		TestAr.runFrames(500);
		TestAr.see("imageShort");
		TestAr.runFrames(500);
		// Neither imageC nor imageShort made a player, and B's video keeps playing.
		assertEquals(before + 2, ar.players.size());
		assertTrue(ar.players.get(before + 1).isPlaying());
	}

	@Test
	public void aVideoTheServerLacksEndsInTheScreensErrorToast() {
		ArVideoOnlineActivity activity = open();
		TestAr.sceneOf(activity);
		TestAr.runFrames(500);

		TestAr.see("imageD");
		// The served media player cannot fetch d.mp4, and the resulting IOException surfaces in a
		// toast that starts with "prepare Exception: ".
		TestAr.runFramesUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("prepare Exception: "));
		// A failed video leaves no anchor that carries a video.
		assertEquals(0, videoAnchors(TestAr.sceneOf(activity)));
	}

	@Test
	public void withoutNetworkASeenImageShowsTheNoInternetToast() {
		ArVideoOnlineActivity activity = open();
		TestAr.sceneOf(activity);
		TestAr.runFrames(500);
		int before = ar.players.size();

		TestUtils.goOffline(activity);
		TestAr.see("imageA");
		// Offline, the image only brings the no-internet toast, and no new player is made.
		TestAr.runFramesUntil("the toast", () -> activity.getString(R.string.no_internet_cnn).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, ar.players.size());
	}

	@Test
	public void withoutArSupportTheScreenShowsItsAlert() {
		// TestAr.close clears this property after the test.
		System.setProperty("arcore.supported", "false");
		open();
		TestUtils.waitUntil("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your device DONT support Augmented Reality (ArCore)", ((ShadowAlertDialog) Shadow.extract(alert)).getMessage().toString());
	}
}
