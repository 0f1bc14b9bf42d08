/*
 * Runs the app's main screen: a toolbar, a navigation drawer of menu entries, and a content
 * container where fragments for the category list, points of interest, search results and
 * favorites are swapped in. A drawer tap arrives through onItemClick, which turns the adapter
 * position into an index of mCategoryList. Depending on the entry, the tap then shows a fragment,
 * starts another activity, or opens a web page in a custom tab; the custom tab helper is bound in
 * onStart and unbound in onStop. Back presses walk the fragment back stack and restore the toolbar
 * title from the stack entry names; when nothing is left to walk, a second press is needed to
 * exit. The options menu switches the app language, which copies a prepopulated database, restores
 * favorites and ends the process. mHasSaveInstanceState is set once state is saved and cleared on
 * resume, and back presses do nothing in between.
 */
package com.jalvetec.kastoriapaths.activity;

import android.animation.Animator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvetec.kastoriapaths.CityGuideApplication;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.adapter.DrawerAdapter;
import com.jalvetec.kastoriapaths.customtabs.CustomTabActivityHelper;
import com.jalvetec.kastoriapaths.customtabs.WebviewFallback;
import com.jalvetec.kastoriapaths.database.DatabaseMigrationUtility;
import com.jalvetec.kastoriapaths.database.dao.CategoryDAO;
import com.jalvetec.kastoriapaths.database.model.CategoryModel;
import com.jalvetec.kastoriapaths.fragment.CategoryListFragment;
import com.jalvetec.kastoriapaths.fragment.PoiListFragment;
import com.jalvetec.kastoriapaths.gpxmap.MapsActivity;
import com.jalvetec.kastoriapaths.listener.OnSearchListener;
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuMediumTextview;
import com.jalvetec.kastoriapaths.news.ActivityNewsInfo;
import com.jalvetec.kastoriapaths.utility.LocaleHelper;
import com.jalvetec.kastoriapaths.view.ScrimInsetsFrameLayout;
import com.jalvetec.kastoriapaths.widget.DrawerDividerItemDecoration;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

import org.alfonz.utility.Logcat;
import org.alfonz.utility.NetworkUtility;
import org.alfonz.utility.ResourcesUtility;
import org.apache.commons.io.FileUtils;

/**
 * Serves as the drawer adapter's click listener, the search listener and the custom tab connection
 * callback, so the adapter, the search UI and the tab helper all call back into this activity.
 */
public class MainActivity extends AppCompatActivity implements DrawerAdapter.CategoryViewHolder.OnItemClickListener,OnSearchListener , CustomTabActivityHelper.ConnectionCallback {
    private static final String TAG = MainActivity.class.getSimpleName();

    private DrawerLayout mDrawerLayout;
    private ScrimInsetsFrameLayout mDrawerScrimInsetsFrameLayout;

    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;

    /**
     * True from onSaveInstanceState until the next onResume. While it is set, onBackPressed
     * returns without doing anything, so no fragment transaction is committed after the state has
     * been saved.
     */
    private boolean mHasSaveInstanceState;

    private DrawerAdapter mDrawerAdapter;

    /**
     * Drawer entries in adapter order. selectDrawerItem and onDrawerSelector index into this list
     * by position, so the list order must match what the adapter shows.
     */
    private List<CategoryModel> mCategoryList = new ArrayList<>();
    private List<CategoryModel> mDatabaseCategoryList = new ArrayList<>();

    /**
     * Search text forwarded to the map activity by proceedToMap together with the category.
     */
    private String mSearchQuery;
    /**
     * Set by onDrawerSelector for the entries that open a web page. It is reset to null on each
     * call, so an entry that starts an activity does not also reopen an earlier page.
     */
    private Uri uri;

    /**
     * Ids of the fixed drawer entries. onDrawerSelector switches on them after narrowing them to
     * int, so each must fit in an int. selectDrawerItem tests the all and favorites ids first, so
     * a fixed id equal to one of those would be routed there instead.
     */
    public static final long CATEGORY_ID_UWM = 1;
    public static final long CATEGORY_ID_UWM_CONTACT = 2;
    public static final long CATEGORY_ID_PRIVACY = 20;
    public static final long CATEGORY_ID_SMARTLOCATION = 22;
    public static final long CATEGORY_ID_EVENTS = 23;
    public static final long CATEGORY_ID_KASTORIA_GUIDE = 24;


   private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the difference on the first press is far above 2000, so the first press shows the toast.
     */
    private long exitTime = 0;

    /**
     * Created in onCreate, bound to the custom tabs service in onStart and unbound in onStop.
     * startcustomTab builds its intent on this helper's session.
     */
    private CustomTabActivityHelper customTabActivityHelper;






    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of this activity in the task come
     * forward, and the activities above it are finished.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        // this will clear the activity stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The toolbar must be installed first, because setupDrawer can call selectCategory, whose
        // setTitle goes through getSupportActionBar.
        setupActionBar();
        setupRecyclerView();
        // savedInstanceState is passed so the category list is committed only on a fresh start.
        // After recreation, the fragment manager restores the fragments that were there before.
        setupDrawer(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Initializes Joda-Time's time zone data for Android before any date handling in the app
        // uses it.
        JodaTimeAndroid.init(this);

        customTabActivityHelper = new CustomTabActivityHelper();
        // The callback registered here is cleared again in onDestroy.
        customTabActivityHelper.setConnectionCallback(this);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // From here until onResume, onBackPressed skips its work, because a fragment commit after
        // the state is saved would fail.
        mHasSaveInstanceState = true;
        super.onSaveInstanceState(outState);
    }




    @Override
    public void onStart() {
        super.onStart();

        customTabActivityHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fragment transactions from back presses are allowed again once the activity is back in
        // the foreground.
        mHasSaveInstanceState = false;


    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /** {@inheritDoc} */
    @Override
    public void onStop() {
        // Unbinding before super.onStop mirrors the bind in onStart, so each start is paired with
        // one unbind.
        customTabActivityHelper.unbindCustomTabsService(this);
        super.onStop();
    }


    /** {@inheritDoc} */
    @Override
    public void onDestroy() {
        super.onDestroy();
        customTabActivityHelper.setConnectionCallback(null);
    }

    /**
     * Deletes the cache directory, then asks the system to wipe all of the app's user data, which
     * also ends the app's process. The success toast is therefore shown before the wipe. Any
     * exception from either step is caught and shows the failure toast instead.
     */
    public void clearApplicationData() {
        try {
            FileUtils.deleteDirectory(getCacheDir());
            Toast.makeText(this, R.string.clearusercache, Toast.LENGTH_SHORT).show();
            ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                    .clearApplicationUserData();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.clearusercachefail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle action buttons
        switch(item.getItemId()) {
            case R.id.crach_now:
                crashNow();
                return true;
            // The language items pass two-letter language codes, which changeLanguage compares
            // with Locale.getDefault().getLanguage().
            case R.id.settings_el:
                changeLanguage("el");
                return true;

            case R.id.settings_en:
                changeLanguage("en");
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Crash app now. Use this only for debugging!
     */
    private void crashNow() {
        throw new RuntimeException("Test Crash"); // Force a crash
    }

    /**
     * Returns at once if lang already equals the default locale's language. Otherwise it applies
     * lang through LocaleHelper and copies the prepopulated kastoriapaths.db into the app's
     * databases folder. When the copy succeeds and the file exists, favorites are restored into
     * it. The task is then removed and the process exits, so the next launch starts with the new
     * locale and database. Example: the default is "el" and lang is "en"; the two differ, so the
     * copy and restore run and the app closes.
     */
    private void changeLanguage(String lang) {

        //Get Context
        Context context = CityGuideApplication.getContext();
        //Get Application's package name
        String packageName = context.getPackageName();
        //Get database folder location
        String DB_PATH = "/data/data/" + packageName + "/databases/";
        //Get current language
        Locale currentLocale = Locale.getDefault();
        String currentLanguage =  currentLocale.getLanguage();
        if (currentLanguage.equals(lang)) {
            return;
        }

        LocaleHelper.setLocale(this, lang);
        boolean result=false;
        boolean isOldDbExist = false;
        try {
            //---- copy prepopulated db to proper database folder to be used
            result = DatabaseMigrationUtility.copyPrepopulatedDatabase("kastoriapaths.db",   DB_PATH); // db
            // The check runs after the copy, so it tests the file that is at the target path once
            // copying is done.
            isOldDbExist = DatabaseMigrationUtility.fileExists(DB_PATH + "kastoriapaths.db");
            if (result && isOldDbExist) {
                DatabaseMigrationUtility.restoreFavorites();
            }
        } catch (SQLException e) {
            Logcat.e(e, "Restore Favorites Failed!");
            e.printStackTrace();
        }

        // finishAndRemoveTask drops the task from recents, and System.exit ends the process, so
        // the database and resources are loaded again from scratch on the next start.
        finishAndRemoveTask();
        System.exit(0);



    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onRestoreInstanceState, so the drawer indicator reflects whether a restored
        // drawer is open.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the toggle so its indicator matches the new
        // configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Slides the toolbar in or out over 200 ms with an accelerate-decelerate curve. In both
     * directions the toolbar is disabled when the animation starts and enabled again when it ends.
     * Showing makes the toolbar visible before it slides in. Hiding sets it to GONE only after it
     * has slid out.
     */
    private void showToolbar(boolean shouldShow) {

        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (shouldShow == true) {
            toolbar.animate()
                    .translationY(0)
                    .setDuration(200L)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // It must be visible at the start or the slide-in would not be drawn;
                            // it stays disabled until the slide finishes.
                            toolbar.setVisibility(View.VISIBLE);
                            toolbar.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            toolbar.setEnabled(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    });
        } else {
            toolbar.animate()
                    .translationY(-toolbar.getBottom())
                    .setDuration(200L)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            toolbar.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // GONE is applied only after the slide so the movement is seen.
                            // Re-enabling the toolbar matters because onBackPressed brings a GONE
                            // toolbar back only while it is enabled.
                            toolbar.setVisibility(View.GONE);
                            toolbar.setEnabled(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    });
        }









    }

    /**
     * Works through these steps in order: bring back a hidden toolbar, close an open drawer, move
     * within the stack of point-of-interest screens, and otherwise fall back to the double-press
     * exit. While mHasSaveInstanceState is true, none of this happens.
     */
    public void onBackPressed() {
        Log.d(TAG, "onBack Pressed");

        String tagName;
        int cnt;
        if (mHasSaveInstanceState == false) {
            Toolbar toolbar = findViewById(R.id.toolbar);

            if (toolbar.getVisibility() == View.GONE && toolbar.isEnabled()==true) {
                showToolbar(true);
            }
            // The first visible PoiListFragment, or null. When there is none, for example while
            // the category list is showing, back goes to doExitApp unless the drawer is open.
            PoiListFragment poiListFragment=   getVisibleFragment(PoiListFragment.class);

            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
            else if(poiListFragment!=null) {

                cnt = getSupportFragmentManager().getBackStackEntryCount();
                // With an empty back stack, the default back handling finishes the activity.
                if(cnt==0){

                    super.onBackPressed();
                }else {
                    tagName = poiListFragment.getTag();
                    // Search results and favorites were shown with replace, so back rebuilds the
                    // category list instead of popping. selectCategory pushes one more entry onto
                    // the back stack each time this happens.
                    if (tagName.equals("Search_Fragment") || tagName.equals("Favorites_Fragment") ) {

                        selectCategory();
                        showFloatingActionButton();
                    } else {


                        // The pop runs immediately so the count read right after it already
                        // reflects the removal, and the title is chosen from that count.
                        getSupportFragmentManager().popBackStackImmediate();
                        cnt = getSupportFragmentManager().getBackStackEntryCount();

                        // Example: stack entries named [app name, Museums] pop to [app name], so
                        // the title is reset to the app name and the search button is shown.
                        if (cnt==1){
                            setTitle(getString(R.string.app_name));

                            showFloatingActionButton();
                        }else if(cnt>1) {
                            // The top entry's name is the category name that was given to
                            // addToBackStack, and it becomes the title. Example: [app name, A, B]
                            // pops to [app name, A], and the title becomes A.
                            FragmentManager.BackStackEntry fragmentPop = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1);
                            String stackName = fragmentPop.getName();
                            setTitle(stackName);
                            // tagName was read before the pop, so it is the tag of the fragment
                            // that was just removed.
                            if(tagName.equals("Poi_Fragment")) {
                                showFloatingActionButton();
                            }
                        }

                    }
                }
            } else {

                doExitApp();
            }
        }
    }

    private void showFloatingActionButton(){
        FloatingActionButton fabSearch = findViewById(R.id.fab_search);
        fabSearch.show();

    }

    private int getIndex(String title){
        FragmentManager fm = getSupportFragmentManager();
        int cnt=0;
        for(int idx=0; idx < fm.getBackStackEntryCount();idx++ ){
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(idx);
            String stackName = entry.getName();
            if(stackName.equalsIgnoreCase(title)){
                cnt=idx;
                break;
            }
        }
        return cnt;
    }

    /**
     * Exits only on a second press within 2000 ms of the toast. A press at t=10000 shows the toast
     * and stores 10000. A press at t=11500 (difference 1500) finishes the activity, while a press
     * at t=12500 (difference 2500) shows the toast again.
     */
    public void doExitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, R.string.press_again_exit_app,
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
    @SuppressWarnings("unchecked")
    public <F extends Fragment> F getVisibleFragment(Class<F> fragmentClass) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible() && fragmentClass.isInstance(fragment)) {
                    return (F) fragment;
                }
            }
        }
        return null;
    }
    /**
     * Keeps the title in mTitle and pushes it to the support action bar, so it must not run before
     * setupActionBar.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }





    @Override
    public void onItemClick(View parent, int categoryPosition,long categoryId, int category) {
        // Only categoryPosition is used. The adapter turns it into the matching index of
        // mCategoryList.
        selectDrawerItem(mDrawerAdapter.getCategoryPosition(categoryPosition));
    }

    @Override
    public void onSearch(String keyword) {
        // Each search replaces the content with a new list under the tag Search_Fragment, on a
        // back stack entry with no name. onBackPressed recognizes this tag and rebuilds the
        // category list.
        Fragment fragment = PoiListFragment.newInstance(keyword);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_drawer_content, fragment, "Search_Fragment")
                .addToBackStack(null)
                .commit();
        setTitle(getString(R.string.title_search) + ": " + keyword);
    }

    // region Initialization

    private void setupActionBar() {
        // The home button enabled here is the icon the drawer toggle draws its indicator on.
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * mCategoryList is filled before the adapter is created or refilled, so the drawer's first
     * layout already has its entries. A divider decoration is added last.
     */
    private void setupRecyclerView() {
        RecyclerView recyclerView = getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //prepare data
     loadCategoryList();

        if (recyclerView.getAdapter() == null) {
            mDrawerAdapter = new DrawerAdapter(mCategoryList, this);
        } else {
            mDrawerAdapter.refill(mCategoryList, this);
        }
        recyclerView.setAdapter(mDrawerAdapter);

        List<Integer> endingTypes = new ArrayList<Integer>();
        endingTypes.add(DrawerAdapter.VIEW_TYPE_LIST);
        endingTypes.add(DrawerAdapter.VIEW_TYPE_LINK);
        endingTypes.add(8);
        recyclerView.addItemDecoration(new DrawerDividerItemDecoration(this, null, endingTypes, getResources().getDimensionPixelSize(R.dimen.global_spacing_8)));
    }

    private void setupDrawer( Bundle savedInstanceState) {
        // Both titles start from the activity's own title.
        mTitle = mDrawerTitle = getTitle();
        mDrawerLayout = findViewById(R.id.main_drawer_layout);
        mDrawerScrimInsetsFrameLayout = findViewById(R.id.main_drawer_scrim_layout);

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        mDrawerLayout.setStatusBarBackgroundColor(ResourcesUtility.getValueOfAttribute(this, R.attr.colorPrimaryDark));
        // Invalidating the options menu when the drawer settles open or closed gets the menu
        // rebuilt for the new drawer state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu();
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // Only a fresh start commits the category list; after recreation the restored back stack
        // keeps the earlier screen.
        if (savedInstanceState == null) {
            selectCategory();
        }
    }

    // endregion

    // region Drawer

    /** Turn on/off navigation drawer. */
    public void setNavigationDrawerState(boolean enabled) {
        // Locking the drawer closed and hiding the indicator turn the home icon into an up button,
        // which onOptionsItemSelected sends to onBackPressed. syncState redraws the icon for the
        // chosen state.
        if (enabled) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.syncState();
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.syncState();
        }
    }


    private void selectDrawerItem(final int MenuPosition) {
        // All categories and favorites are drawer-only entries created in loadCategoryList, not
        // database rows.
        if (mCategoryList.get(MenuPosition).getId() == CategoryListFragment.CATEGORY_ID_ALL) {
            selectCategory();
            mDrawerLayout.closeDrawer(mDrawerScrimInsetsFrameLayout);
        } else {
            String categoryName = mCategoryList.get(MenuPosition).getName();
            long id = mCategoryList.get(MenuPosition).getId();

            // Favorites are shown with replace under the tag Favorites_Fragment, so onBackPressed
            // rebuilds the category list instead of popping. The entry's name on the back stack is
            // the favorites title.
            if (id == CategoryListFragment.CATEGORY_ID_FAVORITES) {
                Fragment fragment = PoiListFragment.newInstance(id, categoryName);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container_drawer_content, fragment, "Favorites_Fragment")
                        .addToBackStack(categoryName)
                        .commit();
            } else {
                // Every other entry, database categories included, goes to onDrawerSelector. An id
                // without a case there leaves uri null and opens nothing.
                onDrawerSelector(this, MenuPosition);
            }
            mDrawerLayout.closeDrawer(mDrawerScrimInsetsFrameLayout);
        }
    }

    private void onNavigationSelector(Context context, final int listPosition) {

        final String  categoryName = mCategoryList.get(listPosition).getName();

        final Dialog dialog = new Dialog(context);
        try {
            dialog.getWindow().addFlags(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.choose_navigation_layout);

        UbuntuMediumTextview  title = dialog.findViewById(R.id.choose_nav);
        title.setText(categoryName);
        LinearLayout layoutpoilist = dialog.findViewById(R.id.layout_poilist);
        layoutpoilist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToPoiList(listPosition);
                dialog.dismiss();
            }
        });
        LinearLayout layoutgpxmap = dialog.findViewById(R.id.layout_gpxmap);
        layoutgpxmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // routes open the gpx map, other categories the poi map
                if (mCategoryList.get(listPosition).isRoute()) {
                    proceedToGpxMap(listPosition);
                } else {
                    proceedToMap(listPosition);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Adds the list on top of the current fragment instead of replacing it, under the tag
     * Poi_Fragment and with the category name as the back stack name. onBackPressed later uses
     * that name as the title.
     */
    private void proceedToPoiList (int listPosition) {
        final long categoryId = mCategoryList.get(listPosition).getId();
        final String categoryName = mCategoryList.get(listPosition).getName();
        try {

            PoiListFragment fragment = PoiListFragment.newInstance(categoryId, categoryName);
            getSupportFragmentManager().beginTransaction()
            .add(R.id.container_drawer_content, fragment, "Poi_Fragment")
            .addToBackStack(categoryName)
            .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void proceedToMap (int listPosition) {
        final long categoryId = mCategoryList.get(listPosition).getId();
        final String categoryName = mCategoryList.get(listPosition).getName();
        try {
            // Exceptions from building or starting the map intent are printed and otherwise
            // ignored.
            startActivity(MapActivity.newIntentMap(this, categoryId, categoryName, mSearchQuery));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void proceedToGpxMap (int listPosition) {
        final long id = mCategoryList.get(listPosition).getId();
        try {
            // Only the id is set on the fresh model. The gpx file and name are read from it after
            // CategoryDAO.refresh.
            CategoryModel category = new CategoryModel();
            category.setId(id);
            CategoryDAO.refresh(category);
            // The gpx map starts only when the category names a gpx file that can be opened from
            // the assets; otherwise a long toast reports that there is no gpx file.
            if ((category.getGpxFile() != null) && isAssetExists(category.getGpxFile())) {
                startGpxMapIntent(category.getGpxFile(), category.getName());
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_gpxfile), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens filename from the app's assets only to probe it. A failed open returns false; a
     * successful open closes the stream again and returns true.
     */
    private boolean isAssetExists(String filename) {
        AssetManager assetManager = getResources().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Start the gpx map for Android
     */
    public void startGpxMapIntent(String gpxfilename, String title) {
        try {
            Intent intentFiles = new Intent(this, MapsActivity.class);
            // Save file name as gpx file extra
            intentFiles.putExtra("gpx_file", gpxfilename);
            // Save category name as gpx category extra
            intentFiles.putExtra("gpx_category", title);

            Toast toast = Toast.makeText(this, getResources().getString(R.string.loading_gpx_map), Toast.LENGTH_LONG);
            toast.setGravity (Gravity.CENTER, 0, 0);
            toast.show();
            startActivity(intentFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Maps a drawer entry id to its action. The web entries set uri, which is opened in a custom
     * tab after the switch, and the smart location and events entries start their activities.
     * intValueExact narrows the long id so it can be switched on, and throws ArithmeticException
     * for an id outside the int range.
     */
    private void onDrawerSelector(Context context, final int listPosition) {
        long id = mCategoryList.get(listPosition).getId();
        BigDecimal bigDecimal = new BigDecimal(id);
        int categoryId = bigDecimal.intValueExact();
        // Cleared first, so only a web entry chosen in this call opens a tab.
        uri=null;
        switch (categoryId) {
            case (int) CATEGORY_ID_UWM: {
                uri = Uri.parse("https://lab.university.example/");
                break;
            }

            case (int) CATEGORY_ID_UWM_CONTACT: {
                uri = Uri.parse("https://lab.university.example/contact/");
                break;
            }
            case (int) CATEGORY_ID_PRIVACY: {
                 uri = Uri.parse("https://www.app-publisher.example/privacy_policy.html");
                break;
            }
            case (int) CATEGORY_ID_SMARTLOCATION: {
                proceedToSmartLocation();
                break;
            }

            case (int) CATEGORY_ID_EVENTS: {
                proceedToEventsOffers();
                break;
            }

        }
        if(uri != null){
            startcustomTab(uri);

        }


    }

    private void startWebActivity(String url) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (
                ActivityNotFoundException exception)

        {

        }

    }

    /**
     * When online, builds a custom tab on the helper's session with the title shown, URL bar
     * hiding and fade animations, and passes WebviewFallback as the fallback to openCustomTab.
     * When offline, it shows a centered no-internet toast instead.
     */
    private void startcustomTab(Uri url) {

        if(NetworkUtility.isOnline(this) == true) {
             try {

                 CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(customTabActivityHelper.getSession())
                                            .setShowTitle(true)
                                            .enableUrlBarHiding()
                                            .setStartAnimations(this,
                                                    android.R.anim.fade_in, android.R.anim.fade_out)
                                            .setExitAnimations(this,
                                                    android.R.anim.fade_in, android.R.anim.fade_out)
                                            .build();
                 CustomTabActivityHelper.openCustomTab(this,customTabsIntent,url , new WebviewFallback());
            } catch (Exception e) {
                 e.printStackTrace();
             }
                 }  else {
                        Toast toast = Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);
                       toast.setGravity(Gravity.CENTER, 0, 0);
                       toast.show();
                  }
    }


    private void proceedToEventsOffers () {
        try {
            // A failure to start the news activity is printed and swallowed, so the drawer stays
            // usable.
            Intent intent = new Intent(this, ActivityNewsInfo.class);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void proceedToSmartLocation () {
        try {
            Intent intent = new Intent(this, SmartLocationActivity.class);
            // The loading toast is shown before startActivity, so it appears while
            // SmartLocationActivity is being launched.
            Toast toast = Toast.makeText(this, getResources().getString(R.string.loading_sos_activity), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void selectCategory() {

        String title = getString(R.string.app_name);
        CategoryListFragment fragment = new CategoryListFragment();

        // Replacing the content removes whatever fragment was showing. Naming the back stack entry
        // with the app name lets later pops that reach this entry restore that title.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_drawer_content, fragment, "Category_Fragment")
                .addToBackStack(title)
                .commit();
        setTitle(title);
    }

    /**
     * The six fixed entries are inserted at indices 0 to 5 of mCategoryList. The linked entries
     * carry the CATEGORY_ID constants handled in onDrawerSelector.
     */
    private void loadCategoryList() {
        try {
            mDatabaseCategoryList = CategoryDAO.readAll(-1, -1);
            for (final CategoryModel category : mDatabaseCategoryList) {
                category.isVisible();
            }
        } catch (java.sql.SQLException e) {
            e.printStackTrace();

        }
        CategoryModel item1 = new CategoryModel();
        item1.setId(CategoryListFragment.CATEGORY_ID_ALL);
        item1.setName(getResources().getString(R.string.drawer_category_all));
        item1.setImage("drawable://" + R.drawable.ic_drawer_all);
        // Inserting at explicit indices keeps the fixed entries in this order ahead of anything
        // already in the list.
        mCategoryList.add(0, item1);

        CategoryModel item2 = new CategoryModel();
        item2.setId(CategoryListFragment.CATEGORY_ID_FAVORITES);
        item2.setName(getResources().getString(R.string.drawer_category_favorites));
        item2.setImage("drawable://" + R.drawable.ic_drawer_favorites);
        mCategoryList.add(1, item2);

        CategoryModel item3 = new CategoryModel();
        item3.setId(CATEGORY_ID_UWM);
        item3.setName(getResources().getString(R.string.menu_uwm));
        item3.setImage("drawable://" + R.drawable.ic_drawer_uwm);
        mCategoryList.add(2, item3);

        CategoryModel item4 = new CategoryModel();
        item4.setId(CATEGORY_ID_UWM_CONTACT);
        item4.setName(getResources().getString(R.string.menu_uwm_contact));
        item4.setImage("drawable://" + R.drawable.ic_drawer_contact);
        mCategoryList.add(3, item4);

        CategoryModel item5 = new CategoryModel();
        item5.setId(CATEGORY_ID_SMARTLOCATION);
        item5.setName(getResources().getString(R.string.smart_location));
        item5.setImage("drawable://" + R.drawable.ic_drawer_smart_location);
        mCategoryList.add(4, item5);

        CategoryModel item6 = new CategoryModel();
        item6.setId(CATEGORY_ID_PRIVACY);
        item6.setName(getResources().getString(R.string.menu_privacy_policy));
        item6.setImage("drawable://" + R.drawable.ic_drawer_privacy);
        mCategoryList.add(5, item6);

    }

    private RecyclerView getRecyclerView() {
        return findViewById(R.id.main_drawer_recycler);
    }

    @Override
    public void onCustomTabsConnected() {

    }
    @Override
    public void onCustomTabsDisconnected() {

    }


    // endregion

}
