/*
 * Exercises the main screen under Robolectric against a small test database. It holds five
 * categories, one of which the grid leaves out, and four places, one of them a favourite. Each
 * test starts the activity through start(), which waits until the category grid has bound its
 * first row. It then acts through clicks, menu items and back presses, and reads what the activity
 * started, the toasts and dialogs it showed and the fragments it put up by tag. Anything loaded
 * asynchronously is read only after a TestUtils.waitUntil condition holds.
 */
package com.jalvetec.kastoriapaths.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetec.kastoriapaths.CityGuideApplication;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestDatabase;
import com.jalvetec.kastoriapaths.TestUtils;
import com.jalvetec.kastoriapaths.database.DatabaseHelper;
import com.jalvetec.kastoriapaths.gpxmap.MapsActivity;
import com.jalvetec.kastoriapaths.news.ActivityNewsInfo;
import com.jalvetec.kastoriapaths.polygallery.PolyGalleryActivity;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.alfonz.view.StatefulLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The Robolectric application shared by the setup and the tests; permissions, preferences,
	 * package entries and network state are all set on it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept so a test can rewrite rows with raw SQL after the screen has loaded them, as the
	 * favourites test does.
	 */
	private TestDatabase database;

	@Before
	public void places() {
		// Granted before any activity is built, so the screens under test find location access
		// already allowed.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// Categories 3 and 4 carry a route file path, and the Old road's file does not exist,
		// which drives the missing-file toast in the chooser test. Hidden is the category whose
		// first flag is false, and the grid must leave it out. Only Koumbelidiki is set up as a
		// favourite.
		database = new TestDatabase()
				.category(1, "Churches", true, false, null)
				.category(2, "Museums", true, false, null)
				.category(3, "Lake walk", true, true, "gpx/lakeside_walk.gpx")
				.category(4, "Old road", true, true, "gpx/missing.gpx")
				.category(5, "Hidden", false, false, null)
				.poi(1, 1, "Agios Stefanos", "A tenth-century church", 40.52, 21.27, false)
				.poi(2, 1, "Koumbelidiki", "A dome on the hill", 40.51, 21.26, true)
				.poi(3, 2, "Byzantine Museum", "Icons by the lake", 40.519, 21.263, false)
				.poi(4, 3, "Lake pier", "Boats", 40.516, 21.269, false);
	}

	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView grid = activity.findViewById(R.id.category_list_recycler);
		// The grid fills asynchronously. Waiting until the holder at position 0 exists means rows
		// are bound before any test clicks or reads them.
		TestUtils.waitUntil("the categories", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(0) != null);
		return activity;
	}

	/**
	 * Reads the text of the view with the given id at every adapter position. Precondition: every
	 * position already has a bound view holder; otherwise the lookup gives null and the call
	 * throws.
	 */
	private static List<String> texts(RecyclerView list, int id) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
			texts.add(text.getText().toString());
		}
		return texts;
	}

	/** The category's tap, then the chooser's entry. */
	private static void choose(MainActivity activity, int category, int choice) {
		RecyclerView grid = activity.findViewById(R.id.category_list_recycler);
		// category is an adapter position in the grid and choice is a view id inside the dialog.
		// The latest dialog is taken to be the chooser the tap just opened.
		grid.findViewHolderForAdapterPosition(category).itemView.performClick();
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
	}

	private static <F extends Fragment> F fragment(MainActivity activity, String tag) {
		// The unchecked cast lets each caller receive the fragment as the type it expects; a wrong
		// type fails only where the result is used. The value is null when no fragment has the
		// tag.
		@SuppressWarnings("unchecked")
		F fragment = (F) activity.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment;
	}

	/** The rows of the shown POI list, once it has them, or null for the empty placeholder. */
	private static List<String> poiRows(MainActivity activity, String tag) {
		// Waits until the tagged fragment exists, has a view, and that view has left the progress
		// state, so what follows reads a finished load.
		TestUtils.waitUntil("the places", () -> fragment(activity, tag) != null && fragment(activity, tag).getView() != null
				&& ((StatefulLayout) fragment(activity, tag).getView()).getState() != StatefulLayout.STATE_PROGRESS);
		View list = fragment(activity, tag).getView();
		// The fragment's root view is a StatefulLayout, and STATE_EMPTY means the query found
		// nothing.
		if (((StatefulLayout) list).getState() == StatefulLayout.STATE_EMPTY) return null;
		RecyclerView rows = list.findViewById(R.id.poi_list_recycler);
		// Waiting for the holder at the last position means every row is bound before texts reads
		// them all.
		TestUtils.waitUntil("the rows", () -> rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1) != null);
		return texts(rows, R.id.poi_list_item_name);
	}

	private static String title(MainActivity activity) {
		return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
	}

	/** Whether the search button shows, once its show or hide animation is over. */
	private static boolean fabShown(MainActivity activity) {
		// Advances the main looper's clock by one second so the animation has run. An animation
		// longer than a second would give a stale answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity.findViewById(R.id.fab_search).getVisibility() == View.VISIBLE;
	}

	@Test
	public void theStartShowsTheTitleTheDrawerAndTheVisibleCategories() {
		MainActivity activity = start();

		// The start stores a version code under app_version in default preferences; 0 is what
		// comes back when nothing was stored.
		assertEquals(30003000, PreferenceManager.getDefaultSharedPreferences(app).getInt("app_version", 0));
		assertEquals("Kastoria Paths", title(activity));
		RecyclerView drawer = activity.findViewById(R.id.main_drawer_recycler);
		// The drawer's six rows in adapter order; the drawer test clicks them by these positions,
		// 0 to 5.
		assertEquals(List.of("All categories", "Favourites", "University lab", "Contact the lab", "Smart location", "Privacy policy"),
				texts(drawer, R.id.drawer_item_name));
		// Hidden, set up with false as its first flag, is absent, and the other four keep their id
		// order.
		assertEquals(List.of("Churches", "Museums", "Lake walk", "Old road"), texts(activity.findViewById(R.id.category_list_recycler), R.id.category_list_item_name));
	}

	@Test
	public void aSavedGreekLanguageShowsTheScreensInGreek() {
		// commit() writes synchronously, so the saved language is in place before the application
		// start below reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Locale.Helper.Selected.Language", "el").commit();
		// The language change alters the process-wide default locale, so it is saved here and
		// restored in finally for the tests that follow.
		Locale locale = Locale.getDefault();
		try {
			// The host sets its own configuration after the application's start, so the start runs again on the
			// context that the screens use.
			shadowOf(new CityGuideApplication()).callAttach(app.getBaseContext());
			MainActivity activity = start();
			RecyclerView drawer = activity.findViewById(R.id.main_drawer_recycler);
			assertEquals(List.of("Όλες οι κατηγορίες", "Αγαπημένα", "Εργαστήριο πανεπιστημίου", "Επικοινωνία με το εργαστήριο", "Έξυπνη τοποθεσία", "Πολιτική απορρήτου"),
					texts(drawer, R.id.drawer_item_name));
			// The news screen is built from the intent the menu item started, to check that a
			// second screen also gets the Greek strings.
			shadowOf(activity).clickMenuItem(R.id.menu_events);
			ActivityNewsInfo news = Robolectric.buildActivity(ActivityNewsInfo.class, shadowOf(activity).getNextStartedActivity()).setup().get();
			assertEquals("Νέα και εκδηλώσεις", news.getSupportActionBar().getTitle());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void aCategorysListShowsItsPlacesAndTheChooserOpensItsMap() {
		MainActivity activity = start();

		// Position 0 is Churches; the list choice puts up Poi_Fragment holding only that
		// category's two places.
		choose(activity, 0, R.id.layout_poilist);
		assertEquals(List.of("Agios Stefanos", "Koumbelidiki"), poiRows(activity, "Poi_Fragment"));
		assertEquals("Churches", title(activity));
		// The search button hides while a place list is shown.
		assertFalse(fabShown(activity));
		// The list is the second back stack entry and carries the category name.
		assertEquals("Churches", activity.getSupportFragmentManager().getBackStackEntryAt(1).getName());

		// Museums has no route file, so the map choice opens the places map with the category name
		// as an extra.
		choose(activity, 1, R.id.layout_gpxmap);
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("Museums", map.getStringExtra("category_name"));

		// Lake walk has a route file, so the same choice opens the route screen with the file path
		// and the category name instead.
		choose(activity, 2, R.id.layout_gpxmap);
		Intent route = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapsActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("gpx/lakeside_walk.gpx", route.getStringExtra("gpx_file"));
		assertEquals("Lake walk", route.getStringExtra("gpx_category"));

		// Old road names a route file that does not exist: nothing starts, and a toast reports the
		// missing file.
		choose(activity, 3, R.id.layout_gpxmap);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.no_gpxfile), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSearchShowsTheMatchingPlacesOrTheEmptyPlaceholder() {
		MainActivity activity = start();

		// The floating button brings up the search field somewhere in the window's view tree, and
		// findSearchView walks that tree to reach it.
		activity.findViewById(R.id.fab_search).performClick();
		SearchView search = findSearchView(activity.getWindow().getDecorView());
		// Passing true submits the query, which titles the screen and puts up Search_Fragment.
		search.setQuery("lake", true);
		assertEquals("Search: lake", title(activity));
		// "lake" matches Byzantine Museum through its description and Lake pier through its name,
		// so the match covers descriptions and ignores case.
		assertEquals(List.of("Byzantine Museum", "Lake pier"), poiRows(activity, "Search_Fragment"));
		assertFalse(fabShown(activity));

		// A second search replaces the fragment. The wait checks the query argument so poiRows
		// does not read the old fragment's rows.
		activity.onSearch("zzz");
		TestUtils.waitUntil("the new search", () -> fragment(activity, "Search_Fragment").getArguments().getString("search_query").equals("zzz"));
		// Nothing matches "zzz", so the layout reaches its empty state and poiRows returns null.
		assertNull(poiRows(activity, "Search_Fragment"));

		// Back from a search returns to the category grid and brings the search button back.
		activity.onBackPressed();
		TestUtils.waitUntil("the categories", () -> fragment(activity, "Category_Fragment") != null);
		assertTrue(fabShown(activity));
	}

	/**
	 * Depth-first walk of a view tree that returns the first SearchView found, or null when there
	 * is none.
	 */
	private static SearchView findSearchView(View view) {
		if (view instanceof SearchView) return (SearchView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void drawer(MainActivity activity, int position) {
		RecyclerView drawer = activity.findViewById(R.id.main_drawer_recycler);
		drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	@Test
	public void theDrawerOpensFavouritesLinksAndSmartLocation() {
		// a browser with custom tabs
		ComponentName browser = new ComponentName("com.android.chrome", "com.android.chrome.Main");
		// A VIEW filter for browsable http and https links makes link intents resolve to this
		// browser activity.
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addCategory(Intent.CATEGORY_BROWSABLE);
		view.addDataScheme("http");
		view.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, view);
		// The same package also offers a service for the custom tabs connection action, which lets
		// the app open links as custom tabs.
		ComponentName tabs = new ComponentName("com.android.chrome", "com.android.chrome.CustomTabsService");
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(tabs);
		shadowOf(app.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
		// A bindService call for the custom tabs action in that package is answered with the
		// binder of a local BrowserTabs, so the client can connect and open a session.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.android.chrome"), tabs, new BrowserTabs().onBind(null));
		MainActivity activity = start();

		// Position 1 is Favourites, which lists only the place set up as a favourite.
		drawer(activity, 1);
		assertEquals(List.of("Koumbelidiki"), poiRows(activity, "Favorites_Fragment"));
		assertFalse(fabShown(activity));
		// Position 0 returns to all categories before the link rows are tested.
		drawer(activity, 0);
		TestUtils.waitUntil("the categories", () -> fragment(activity, "Category_Fragment") != null);

		// The lab link goes to the registered browser package and carries a custom tabs session
		// extra.
		drawer(activity, 2);
		Intent tab = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("https://lab.university.example/"), tab.getData());
		assertEquals("com.android.chrome", tab.getPackage());
		assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
		// Position 5, the privacy policy, opens its page as the intent's data URI.
		drawer(activity, 5);
		assertEquals(Uri.parse("https://www.app-publisher.example/privacy_policy.html"), shadowOf(activity).getNextStartedActivity().getData());

		// Position 4 starts the smart location screen.
		drawer(activity, 4);
		assertEquals(SmartLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With the network off, contacting the lab starts nothing and shows the no-internet toast
		// instead.
		TestUtils.goOffline(app);
		drawer(activity, 3);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

		// Once every favourite flag is cleared, reopening Favourites shows the empty placeholder,
		// so the list is queried again on each opening.
		database.sql().execSQL("UPDATE pois SET favorite = 0");
		drawer(activity, 1);
		TestUtils.waitUntil("the new favourites", () -> fragment(activity, "Favorites_Fragment") != null);
		assertNull(poiRows(activity, "Favorites_Fragment"));
	}

	/** The browser's custom tabs service. */
	private static class BrowserTabs extends CustomTabsService {
		/**
		 * Each override returns a fixed answer. Warmup, new session and URL hints succeed, so the
		 * client's session set-up goes through, and the messaging, relationship and file calls are
		 * refused.
		 */
		@Override protected boolean warmup(long flags) { return true; }
		@Override protected boolean newSession(CustomTabsSessionToken session) { return true; }
		@Override protected boolean mayLaunchUrl(CustomTabsSessionToken session, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) { return true; }
		@Override protected Bundle extraCommand(String commandName, Bundle args) { return null; }
		@Override protected boolean updateVisuals(CustomTabsSessionToken session, Bundle bundle) { return true; }
		@Override protected boolean requestPostMessageChannel(CustomTabsSessionToken session, Uri postMessageOrigin) { return false; }
		@Override protected int postMessage(CustomTabsSessionToken session, String message, Bundle extras) { return RESULT_FAILURE_DISALLOWED; }
		@Override protected boolean validateRelationship(CustomTabsSessionToken session, int relation, Uri origin, Bundle extras) { return false; }
		@Override protected boolean receiveFile(CustomTabsSessionToken session, Uri uri, int purpose, Bundle extras) { return false; }
	}

	/**
	 * Class name of the next activity the screen started; it throws when nothing was started.
	 */
	private static String startedScreen(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theMenuOpensNewsLinksTheArScreensPrivacyAndAbout() {
		MainActivity activity = start();

		shadowOf(activity).clickMenuItem(R.id.menu_events);
		assertEquals(ActivityNewsInfo.class.getName(), startedScreen(activity));
		shadowOf(activity).clickMenuItem(R.id.menu_hellas_www);
		assertEquals(Uri.parse("https://www.guide-app.example/"), shadowOf(activity).getNextStartedActivity().getData());
		shadowOf(activity).clickMenuItem(R.id.menu_rate);
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.jalvetec.kastoriapaths"), shadowOf(activity).getNextStartedActivity().getData());

		// Without the camera permission, the scanner entry asks for it instead of starting the
		// scanner. Robolectric records the request as a started REQUEST_PERMISSIONS activity.
		shadowOf(activity).clickMenuItem(R.id.menu_ar);
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_qrcode).performClick();
		assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		// entries and screens are parallel arrays: entry i must start screen i.
		int[] entries = {R.id.layout_qrcode, R.id.layout_augmentedreality, R.id.layout_cinema_4d, R.id.layout_location_ar, R.id.layout_chat_GPT, R.id.layout_playground};
		Class<?>[] screens = {CodeScannerActivity.class, ArVideoOnlineActivity.class, ArCinema4dOnlineActivity.class, ArLocation4dOnlineActivity.class,
				talkGPTActivity.class, PolyGalleryActivity.class};
		for (int i = 0; i < entries.length; i++) {
			// The menu item is clicked again on each pass because each choice closes the chooser,
			// which the last assertion of the loop checks.
			shadowOf(activity).clickMenuItem(R.id.menu_ar);
			Dialog chooser = ShadowDialog.getLatestDialog();
			chooser.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), startedScreen(activity));
			assertFalse(chooser.isShowing());
		}

		shadowOf(activity).clickMenuItem(R.id.menu_privacy);
		// Online, the privacy item shows an AlertDialog whose view tree holds a WebView.
		AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(findWebView(privacy.getWindow().getDecorView()));
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		TextView about = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		// The about dialog's message begins with the version name.
		assertTrue(about.getText().toString().startsWith("Version 3.0.3"));

		TestUtils.goOffline(app);
		// Offline, the privacy dialog shows the offline placeholder text instead of a web page.
		shadowOf(activity).clickMenuItem(R.id.menu_privacy);
		TextView offline = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals(activity.getString(R.string.placeholder_offline), offline.getText().toString());
	}

	@Test
	public void aLanguageItemSavesItCopiesTheDatabaseKeepsFavouritesAndEndsTheProcess() {
		MainActivity activity = start();
		// The database copy lands in the app's databases directory; the test deletes it after
		// checking, so later tests start without it.
		File copy = new File("/data/data/com.jalvetec.kastoriapaths/databases/kastoriapaths.db");
		Locale locale = Locale.getDefault();
		// The language item ends the process with System.exit. A security manager that throws on
		// checkExit turns the exit into an exception the test can catch, and it allows every other
		// permission check.
		SecurityManager securityManager = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
			@Override public void checkPermission(Permission permission) {}
		});
		try {
			shadowOf(activity).clickMenuItem(R.id.settings_el);
			// Reached only when the menu item returned without trying to exit.
			fail("the process goes on");
		} catch (SecurityException ended) {
			assertEquals("exit 0", ended.getMessage());
		} finally {
			// The old security manager and the locale go back whether or not the exit came.
			System.setSecurityManager(securityManager);
			Locale.setDefault(locale);
		}
		assertEquals("el", PreferenceManager.getDefaultSharedPreferences(app).getString("Locale.Helper.Selected.Language", null));
		assertTrue(copy.exists());
		copy.delete();
		// Koumbelidiki's favourite flag must survive the database copy.
		try (Cursor favourite = DatabaseHelper.getInstance().getReadableDatabase().rawQuery("SELECT favorite FROM pois WHERE id = 2", null)) {
			assertTrue(favourite.moveToFirst());
			assertEquals(1, favourite.getInt(0));
		}
		assertTrue(activity.isFinishing());
	}

	/**
	 * The same depth-first walk as findSearchView, looking for a WebView.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) return (WebView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void backClosesTheDrawerPopsTheListAndAsksBeforeExiting() {
		MainActivity activity = start();
		DrawerLayout drawer = activity.findViewById(R.id.main_drawer_layout);

		// The drawer opens without animation, but back closes it with a slide. The loop steps the
		// looper in 16 ms frames, at most 60 times, and calls computeScroll to advance the slide
		// until the drawer is closed.
		drawer.openDrawer(GravityCompat.START, false);
		activity.onBackPressed();
		for (int frame = 0; frame < 60 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll(); // the frames of the closing slide
		}
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		// The back press that closed the drawer must not also count as the first exit press.
		assertNull(ShadowToast.getLatestToast());

		choose(activity, 1, R.id.layout_poilist);
		poiRows(activity, "Poi_Fragment");
		// Back pops the list: its fragment goes, and the app title and search button come back.
		activity.onBackPressed();
		assertNull(fragment(activity, "Poi_Fragment"));
		assertEquals("Kastoria Paths", title(activity));
		assertTrue(fabShown(activity));

		// On the grid, the first back only warns with a toast and the second finishes the
		// activity.
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.press_again_exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
