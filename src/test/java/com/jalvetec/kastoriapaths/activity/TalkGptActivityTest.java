/*
 * Drives the AR chat screen against a local OpenAiServer on a fixed port. Before each test, start
 * runs the server, grants microphone and camera, installs the recognizer and makes Greek available
 * to the shadow TTS engine. It then builds the activity, reads its AR scene through TestAr and
 * reports the TTS engine ready. stop shuts the server down afterwards. Questions reach the
 * activity through the mic button and TestUtils.hear. The assertions expect the server's answer to
 * be the prompt with its final mark turned into a full stop. The tests follow that answer onto AR
 * nodes, into speech, downloads, the share text, saved photos and failure toasts.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Scene;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestAr;
import com.jalvetec.kastoriapaths.TestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import net.gotev.speech.Speech;
import server.OpenAiServer;

@RunWith(RobolectricTestRunner.class)
public class TalkGptActivityTest {
	/**
	 * One Robolectric application serves preferences, permissions, the download service and
	 * broadcasts in every test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private OpenAiServer server;
	private talkGPTActivity activity;

	@Before
	public void start() throws Exception {
		server = new OpenAiServer(OpenAiServer.PORT).start();
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
		TestUtils.installSpeechRecognizer(app);
		// Makes el-GR available to the shadow engine, because the first test expects the language
		// to be el-GR after a Greek question.
		ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("el-GR"));
		activity = Robolectric.buildActivity(talkGPTActivity.class, new Intent(app, talkGPTActivity.class)).setup().get();
		TestAr.sceneOf(activity);
		tts().getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's speech engine is ready
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Stores the token under the key the chat reads. commit writes synchronously, so the value is
	 * in place before the next say.
	 */
	private void token(String token) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("chatgpt_accesstoken", token).commit();
	}

	/**
	 * Looks a control up by content description inside gallery_layout. found.get(0) throws
	 * IndexOutOfBoundsException when nothing matches, so a missing control fails at once.
	 */
	private View button(String description) {
		ArrayList<View> found = new ArrayList<>();
		activity.findViewById(R.id.gallery_layout).findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return found.get(0);
	}

	/** The mic button, then the recognizer hears the words. */
	private void say(String words) {
		button("recsound").performClick();
		TestUtils.hear(words);
	}

	/**
	 * Always reads the most recently created TextToSpeech, so the checks follow whichever engine
	 * the activity made last.
	 */
	private ShadowTextToSpeech tts() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	@Test
	public void aSpokenQuestionIsAnsweredOnTheNodeAndSpokenInItsLanguage() {
		// With no token stored yet, the question is refused with the gpt_access_token_empty toast.
		say("Πού είναι η λίμνη της Καστοριάς");
		assertEquals(activity.getString(R.string.gpt_access_token_empty), ShadowToast.getTextOfLatestToast());

		token("sk-test");
		// The question ends in ";", the Greek question mark. The awaited answer is the same text
		// ending in a full stop, and the request's prompt must keep the question exactly.
		say("Πού είναι η λίμνη της Καστοριάς;");
		String answer = "Πού είναι η λίμνη της Καστοριάς.";
		// Frames run until the trimmed spoken text equals the answer; the null check covers the
		// frames before anything has been spoken.
		TestAr.runFramesUntil("the spoken answer", () -> tts().getLastSpokenText() != null && answer.equals(tts().getLastSpokenText().trim()));
		assertEquals("Πού είναι η λίμνη της Καστοριάς;", server.getRequests().get(0).get("prompt").getAsString());
		assertEquals(Locale.forLanguageTag("el-GR"), tts().getCurrentLanguage());
		TextView node = (TextView) TestAr.viewWith(TestAr.sceneOf(activity), R.id.view_model_title);
		assertEquals(answer, node.getText().toString().trim());

		// a tap below the centre lands on the wall the chat looks for (vertical planes), not the floor
		Scene scene = TestAr.sceneOf(activity);
		View sceneView = scene.getView();
		// Worked example: on a 1080 by 1920 view the tap lands at x 540 and y 1440, the centre
		// column three quarters down.
		float x = sceneView.getWidth() / 2f, y = sceneView.getHeight() * 0.75f;
		// A down at time 0 and an up at time 10 on the same point form a single tap.
		sceneView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		sceneView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals("Gesture Plane!", ShadowToast.getTextOfLatestToast());
		// Only an anchor at world z within 0.001 of -2.5 and with positive height passes.
		assertTrue(TestAr.nodes(scene).stream().anyMatch(anchor -> anchor instanceof AnchorNode
				&& Math.abs(anchor.getWorldPosition().z + 2.5f) < 1e-3 && anchor.getWorldPosition().y > 0));

		// while it listens, STOP has its room and ends the listening
		button("recsound").performClick();
		// Idling the main looper lets layout run, so the stop control has a measured width before
		// it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		View stop = button("stopsound");
		assertTrue(stop.isShown() && stop.getWidth() > 0);
		stop.performClick();
		// Pressing stop must end the gotev recognizer's listening and hide the 3D layout.
		assertFalse(Speech.getInstance().isListening());
		assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_3d).getVisibility());

		// Once the app is offline, asking gives the no_internet_gpt toast.
		TestUtils.goOffline(app);
		say("Πού είναι η λίμνη της Καστοριάς");
		assertEquals(activity.getString(R.string.no_internet_gpt), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void makeAskForAnImageThatShowsOnTheNodeOnceDownloaded() throws Exception {
		token("sk-test");
		// The "make" prefix turns the request into an image prompt, so the server receives "a red
		// house", checked after trimming.
		say("make a red house");

		DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		TestUtils.waitUntil("the download", () -> shadowOf(downloads).getRequestCount() == 1);
		assertEquals("a red house", server.getRequests().get(0).get("prompt").getAsString().trim());
		// No starting download id is assumed: ids are scanned upward from 0 to the first one that
		// has a request.
		long id = 0;
		while (shadowOf(downloads).getRequest(id) == null) id++;
		DownloadManager.Request request = shadowOf(downloads).getRequest(id);
		String source = shadowOf(request).getUri().toString();
		// The URI is the assertion message, so a failure shows where the request pointed.
		assertTrue(source, source.startsWith("http://127.0.0.1:" + OpenAiServer.PORT + "/images/"));

		// the device's download service fetches the file and announces it
		File file = new File(shadowOf(request).getDestination().getPath());
		// FileOutputStream needs the parent folder, so it is created first.
		file.getParentFile().mkdirs();
		// Try-with-resources closes both streams before the broadcast, so the file is complete
		// when the completion is announced with this id.
		try (InputStream in = new URL(source).openStream(); FileOutputStream out = new FileOutputStream(file)) {
			in.transferTo(out);
		}
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

		Scene scene = TestAr.sceneOf(activity);
		// Frames run until an image_dalle view sits on a node and holds a bitmap 1024 pixels wide,
		// the width the served image is expected to have.
		TestAr.runFramesUntil("the image", () -> {
			View view = TestAr.viewWith(scene, R.id.image_dalle);
			return view != null && ((BitmapDrawable) ((ImageView) view.findViewById(R.id.image_dalle)).getDrawable()).getBitmap().getWidth() == 1024;
		});
	}

	@Test
	public void shareSendsTheTranscriptTheCameraSavesAPhotoAndSettingsKeepTheToken() throws Exception {
		button("sharechatgpt").performClick();
		// The expected toast keeps its trailing space.
		assertEquals("chatGPT session is empty ", ShadowToast.getTextOfLatestToast());

		shadowOf(activity).clickMenuItem(R.id.action_settings);
		// The menu item starts SettingsActivity; the test builds that activity from the intent the
		// chat started.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		EditTextPreference token = preferences.findPreference("chatgpt_accesstoken");
		// Setting the preference's text persists it under chatgpt_accesstoken, which the following
		// question then uses without a token() call.
		token.setText("sk-from-settings");

		say("Where is the lake?");
		// The title view is looked up again inside the condition because it may not exist yet on
		// early frames.
		TestAr.runFramesUntil("the answer", () -> ((TextView) TestAr.viewWith(TestAr.sceneOf(activity), R.id.view_model_title)) != null
				&& ((TextView) TestAr.viewWith(TestAr.sceneOf(activity), R.id.view_model_title)).getText().toString().contains("Where is the lake."));
		button("sharechatgpt").performClick();
		// Sharing starts a chooser, and the actual send intent is carried inside its EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Each exchange becomes "Q: question", a blank line, "chatGPT: ", a blank line, the answer
		// and a blank line.
		assertEquals("Q: Where is the lake?\n\nchatGPT: \n\nWhere is the lake.\n\n", send.getStringExtra(Intent.EXTRA_TEXT));

		button("takephoto").performClick();
		TestUtils.waitUntil("the photo", () -> activity.getString(R.string.take_chatgpt_photo_success).equals(ShadowToast.getTextOfLatestToast()));
		// The photo must land as the only file in Pictures/screenShot.
		File[] photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenShot").listFiles();
		assertEquals(1, photos.length);
		assertTrue(photos[0].length() > 0);

		// a photo that can't be saved (a file stands where the folder goes) says why, and the camera is ready again
		File folder = photos[0].getParentFile();
		// Each step must succeed in turn: the photo goes, then the empty folder, then a plain file
		// takes the folder's name.
		assertTrue(photos[0].delete() && folder.delete() && folder.createNewFile());
		button("takephoto").performClick();
		// The failure toast starts with the exception's class name.
		TestUtils.waitUntil("the failure", () -> ShadowToast.getTextOfLatestToast().startsWith("java.io.IOException"));
		// After the failed save the button must be enabled again.
		TestUtils.waitUntil("the camera", () -> button("takephoto").isEnabled());
	}

	@Test
	public void aRequestThatFailsEndsTheWaitAndSaysWhy() {
		token("sk-test");
		// With the server stopped, connections to its port are refused and both requests fail with
		// ConnectException.
		server.stop();
		View wait = activity.findViewById(R.id.linearLayout_wait);

		say("Where is the lake?");
		TestUtils.waitUntil("the answer's failure", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"));
		// The wait layout must be hidden again after the failure.
		assertEquals(View.GONE, wait.getVisibility());

		// Clearing the toast history keeps the second wait from being met by the first failure's
		// toast.
		ShadowToast.reset();
		say("make a red house");
		TestUtils.waitUntil("the image's failure", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"));
		assertEquals(View.GONE, wait.getVisibility());
	}
}
