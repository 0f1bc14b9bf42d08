/*
 * Drives the two AR 4D screens against the AR content server. It serves an image database, two
 * sample videos and a scene script, then tells the camera which image it sees and runs frames
 * until the scene is built. Helpers find the scene's media players by address, tap the pager's
 * pages and read what text-to-speech said. The tests check that each page opens its intent or
 * speaks its text, and that a new image replaces the scene and releases the old players. For the
 * location screen, they also check that each scene's marker shows until an image is seen, and that
 * a seen image still builds its scene after the screen is recreated.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.TransformableNode;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestAr;
import com.jalvetec.kastoriapaths.TestUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import uk.co.appoly.arcorelocation.rendering.LocationNode;

@RunWith(RobolectricTestRunner.class)
public class Ar4dScreensTest {
	private static final String BASE = "https://arcontent.example/cinema4d/";
	private static final String TELLER = BASE + "teller.mp4";
	private static final String SLIDES = BASE + "slides.mp4";
	/**
	 * One image address per pager page, in page order. The pager must show exactly this many
	 * pages.
	 */
	private static final String[] PAGES = {BASE + "www.png", BASE + "youtube.png", BASE + "phone.png", BASE + "email.png", BASE + "audiobook.png"};

	/**
	 * Two scenes, one for each image name in the database served below.
	 */
	private static final String SCENES = "[" + scene("Dragon's Cave", "poster", "40.5283", "21.2800") + ", "
			+ scene("Byzantine Museum", "ticket", "40.5190", "21.2687") + "]";

	private TestAr ar;

	/**
	 * The elements are positional, and the screens read them by index. Index 0 is the image name,
	 * 1 and 2 are the two videos, 3 is the model, 4 to 8 are the page images, and 9 to 13 are the
	 * web address, the video id, the phone, the email and the subject. Then come three texts,
	 * where the last two are what the story page speaks and what is spoken on arrival, followed by
	 * latitude and longitude.
	 */
	private static String scene(String name, String image, String latitude, String longitude) {
		String[] values = {image, TELLER, SLIDES, "models/video.glb", PAGES[0], PAGES[1], PAGES[2], PAGES[3], PAGES[4],
				"https://www.kastoria.example/", "abc123", "+302467000000", "info@kastoria.example", "Hello", "A visit",
				"The story of the lake", "Welcome to " + name, latitude, longitude};
		StringBuilder elements = new StringBuilder();
		// Each value becomes {"value": "..."} joined with ", ". The check on the builder's length
		// leaves the separator off the first element. Values are not escaped, so none may hold a
		// double quote.
		for (String value : values) elements.append(elements.length() == 0 ? "" : ", ").append("{\"value\": \"").append(value).append("\"}");
		return "{\"name\": \"" + name + "\", \"elements\": [" + elements + "]}";
	}

	@Before
	public void startServer() throws Exception {
		ar = new TestAr();
		// The database names the two images the camera can be told to see.
		ar.server.put("/cinema4d/myimages.imgdb", "poster 0.4\nticket 0.2\n");
		// Both videos serve the same sample file.
		ar.server.put("/cinema4d/teller.mp4", TestAr.video()).put("/cinema4d/slides.mp4", TestAr.video());
	}

	@After
	public void stopServer() {
		ar.close();
	}

	/**
	 * The scene script is served before the activity is built, because the screen fetches it on
	 * start.
	 */
	private <T extends AppCompatActivity> T open(Class<T> screen) {
		ar.server.put("/cinema4d/scenes_en_new.json", SCENES);
		T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		// the scenes arrive before the first frame, as on a device whose camera takes its time to start
		TestUtils.waitUntil("the scenes", () -> !"".equals(ReflectionHelpers.getField(activity, "jsonSceneScript")));
		return activity;
	}

	private MediaPlayer player(String url) {
		// A player is matched by its data source. Null comes back until some player has been given
		// this address.
		for (MediaPlayer player : ar.players) if (DataSource.toDataSource(url).equals(shadowOf(player).getDataSource())) return player;
		return null;
	}

	/** Seeing the poster builds the Dragon's Cave scene: its two videos, model, pager and title. */
	private ViewPager seePosterAndCheckTheScene(Scene scene) {
		TestAr.see("poster");
		// The scene counts as built once the teller video plays, the slides player exists and a
		// TransformableNode carries a model.
		TestAr.runFramesUntil("the scene", () -> player(TELLER) != null && player(TELLER).isPlaying() && player(SLIDES) != null
				&& TestAr.nodes(scene).stream().anyMatch(node -> node instanceof TransformableNode && node.getRenderable() instanceof ModelRenderable));
		assertEquals("Dragon's Cave", ((TextView) TestAr.viewWith(scene, R.id.view_model_title)).getText().toString());
		// viewWith returns the renderable's root view, so the pager itself is looked up inside it.
		ViewPager pager = TestAr.viewWith(scene, R.id.view_pager).findViewById(R.id.view_pager);
		assertEquals(PAGES.length, pager.getAdapter().getCount());
		return pager;
	}

	/**
	 * Jumps straight to the page without animation, and the frames that follow let the pager lay
	 * it out. Pages sit side by side at multiples of the pager's width, so with a width of 1080,
	 * page 2 is the child whose left edge is at 2160.
	 */
	private static void tapPage(ViewPager pager, int position) {
		pager.setCurrentItem(position, false);
		TestAr.runFrames(100);

		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
				pager.getChildAt(i).performClick();
				return;
			}
		}
		// Thrown if no child has been laid out at that offset.
		throw new AssertionError("no page " + position);
	}

	private static List<String> spoken() {
		// Reads from the most recently created text-to-speech instance only.
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
	}

	@Test
	public void cinema4dBuildsTheSeenScenesNodesAndItsItemsOpenAndSpeak() {
		ArCinema4dOnlineActivity activity = open(ArCinema4dOnlineActivity.class);
		Scene scene = TestAr.sceneOf(activity);
		ViewPager pager = seePosterAndCheckTheScene(scene);
		assertTrue(spoken().contains("Welcome to Dragon's Cave"));

		tapPage(pager, 0);
		// Page 0 opens the scene's web address with ACTION_VIEW.
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("https://www.kastoria.example/"), web.getData());
		tapPage(pager, 1);
		assertEquals(Uri.parse("https://www.youtube.com/watch?v=abc123"), shadowOf(activity).getNextStartedActivity().getData());
		tapPage(pager, 2);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals(Uri.parse("tel:+302467000000"), call.getData());
		tapPage(pager, 3);
		// The email page starts a chooser, and the mail intent itself is carried in EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[]{"info@kastoria.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Tapping the email page also speaks the tts_email string last.
		assertEquals(activity.getString(R.string.tts_email), spoken().get(spoken().size() - 1));
		tapPage(pager, 4);
		assertEquals("The story of the lake", spoken().get(spoken().size() - 1));

		// another image builds its own scene and lets the first scene's players go
		MediaPlayer teller = player(TELLER), slides = player(SLIDES);
		TestAr.see("ticket");
		TestAr.runFramesUntil("the next scene", () -> TestAr.viewWith(scene, R.id.view_model_title) != null
				&& "Byzantine Museum".equals(((TextView) TestAr.viewWith(scene, R.id.view_model_title)).getText().toString()));
		// END is the state a player reaches once it has been released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(teller).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(slides).getState());
	}

	@Test
	public void location4dShowsEachScenesPlaceUntilAnImageIsSeen() {
		// The device is placed between the two scenes, so both of their markers are built.
		Location device = new Location(LocationManager.GPS_PROVIDER);
		device.setLatitude(40.5190);
		device.setLongitude(21.2800);
		device.setTime(System.currentTimeMillis());
		device.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(device);

		// on a slow network the first frames come before the scene script: frames run while it is not served, then it arrives
		ArLocation4dOnlineActivity activity = Robolectric.buildActivity(ArLocation4dOnlineActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ArLocation4dOnlineActivity.class)).setup().get();
		Scene scene = TestAr.sceneOf(activity);
		TestAr.runFrames(300);
		// The scene script is injected into the field directly, once frames have already run
		// without it.
		ReflectionHelpers.setField(activity, "jsonSceneScript", SCENES);
		// Waits for exactly two LocationNodes, one per scene.
		TestAr.runFramesUntil("the markers", () -> TestAr.nodes(scene).stream().filter(node -> node instanceof LocationNode).count() == 2);

		for (Node node : TestAr.nodes(scene)) {
			if (!(node instanceof LocationNode)) continue;
			LocationNode place = (LocationNode) node;
			View marker = ((ViewRenderable) place.getLocationMarker().node.getRenderable()).getView();
			marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			// Only Dragon's Cave lies north of 40.52, at 40.5283 against 40.5190, so the latitude
			// tells which toast each marker should show.
			String name = place.getLocationMarker().latitude > 40.52 ? "Dragon's Cave" : "Byzantine Museum";
			assertEquals(name, ShadowToast.getTextOfLatestToast());
		}

		seePosterAndCheckTheScene(scene);
		TestAr.runFrames(100);
		// Once an image is seen, every location marker is removed from the scene.
		assertTrue(TestAr.nodes(scene).stream().noneMatch(node -> node instanceof LocationNode));
		assertNotNull(player(SLIDES));
	}

	@Test
	public void location4dStillBuildsASeenSceneAfterTheScreenIsRecreated() {
		// The script is served here because this test builds the screen itself instead of calling
		// open().
		ar.server.put("/cinema4d/scenes_en_new.json", SCENES);
		ActivityController<ArLocation4dOnlineActivity> screen = Robolectric.buildActivity(ArLocation4dOnlineActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ArLocation4dOnlineActivity.class)).setup();
		TestAr.sceneOf(screen.get());
		screen.recreate(); // the device turned

		ArLocation4dOnlineActivity activity = screen.get();
		// The wait reads the new instance after recreate, whose field starts empty again until its
		// own fetch fills it.
		TestUtils.waitUntil("the scenes", () -> !"".equals(ReflectionHelpers.getField(activity, "jsonSceneScript")));
		seePosterAndCheckTheScene(TestAr.sceneOf(activity));
	}
}
