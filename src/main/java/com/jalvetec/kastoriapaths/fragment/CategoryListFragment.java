/*
 * Shows the app's categories as a grid and turns a tap on a category into a choice between a point
 * list, a map or a route map. The view-independent state (both lists, the database call manager
 * and the permission manager) is created in the constructor and survives view recreation.
 * onViewCreated wires the StatefulLayout and starts CategoryReadAllQuery through
 * DatabaseCallManager. The database callbacks append visible categories to mCategoryList and
 * switch the layout state, and the STATE_CONTENT listener then builds or refreshes the adapter in
 * setupView. The options menu, a camera-gated dialog of extra screens and a search action mode
 * launched from the floating button each open other activities or hand a query to the host
 * activity.
 */
package com.jalvetec.kastoriapaths.fragment;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetec.kastoriapaths.CityGuideApplication;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.activity.ArCinema4dOnlineActivity;
import com.jalvetec.kastoriapaths.activity.ArLocation4dOnlineActivity;
import com.jalvetec.kastoriapaths.activity.ArVideoOnlineActivity;
import com.jalvetec.kastoriapaths.activity.CodeScannerActivity;
import com.jalvetec.kastoriapaths.activity.MapActivity;
import com.jalvetec.kastoriapaths.activity.SmartLocationActivity;
import com.jalvetec.kastoriapaths.activity.SpeechActivity;
import com.jalvetec.kastoriapaths.activity.talkGPTActivity;
import com.jalvetec.kastoriapaths.adapter.CategoryListAdapter;
import com.jalvetec.kastoriapaths.arcore.CameraPermissionHelper;
import com.jalvetec.kastoriapaths.arcore.SnackbarHelper;
import com.jalvetec.kastoriapaths.chatgpt.openAI;
import com.jalvetec.kastoriapaths.database.DatabaseCallListener;
import com.jalvetec.kastoriapaths.database.DatabaseCallManager;
import com.jalvetec.kastoriapaths.database.DatabaseCallTask;
import com.jalvetec.kastoriapaths.database.dao.CategoryDAO;
import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.model.CategoryModel;
import com.jalvetec.kastoriapaths.database.query.CategoryReadAllQuery;
import com.jalvetec.kastoriapaths.geolocation.Geolocation;
import com.jalvetec.kastoriapaths.gpxmap.MapsActivity;
import com.jalvetec.kastoriapaths.listener.OnSearchListener;
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuMediumTextview;
import com.jalvetec.kastoriapaths.news.ActivityNewsInfo;
import com.jalvetec.kastoriapaths.news.utils.Tools;
import com.jalvetec.kastoriapaths.polygallery.PolyGalleryActivity;
import com.jalvetec.kastoriapaths.utility.PermissionRationaleHandler;
import com.jalvetec.kastoriapaths.widget.GridSpacingItemDecoration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.alfonz.utility.Logcat;
import org.alfonz.utility.NetworkUtility;
import org.alfonz.utility.PermissionManager;
import org.alfonz.view.StatefulLayout;

public class CategoryListFragment extends TaskFragment implements
        DatabaseCallListener, CategoryListAdapter.CategoryViewHolder.OnItemClickListener{

	private static final String DIALOG_ABOUT = "about";
	/**
	 * Bundle keys under which the newInstance factories store the category id and the search
	 * query.
	 */
	private static final String ARGUMENT_CATEGORY_ID = "category_id";
	private static final String ARGUMENT_SEARCH_QUERY = "search_query";

	/**
	 * Negative sentinel category ids; the search factory stores CATEGORY_ID_SEARCH next to the
	 * query string.
	 */
	public static final long CATEGORY_ID_ALL = -1L;
	public static final long CATEGORY_ID_FAVORITES = -2L;
	public static final long CATEGORY_ID_SEARCH = -3L;

	/**
	 * Lazy loading starts once no more than this many items remain past the last visible row.
	 */
	private static final int LAZY_LOADING_OFFSET = 4;
	/**
	 * Page size of every category query; the scroll listener asks for another page only when the
	 * list size is an exact multiple of it, such as 10000 or 20000, but not 37.
	 */
	private static final int LAZY_LOADING_TAKE = 10000;

	private static final long TIMER_DELAY = 60_000;

	private final SnackbarHelper messageSnackbarHelper = new SnackbarHelper();
	/**
	 * Also the StatefulLayout itself; it is set to null in onDestroyView so late database
	 * callbacks and getRecyclerView can see that the view is gone.
	 */
	private View mRootView;
	private StatefulLayout mStatefulLayout;
	private ActionMode mActionMode;
	private CategoryListAdapter mAdapter;
	private OnSearchListener mSearchListener;
	/**
	 * True while the loading footer is shown; it blocks overlapping lazy loads and makes the
	 * STATE_CONTENT listener notify the adapter instead of rebuilding it.
	 */
	private boolean mLazyLoading = false;
	private long mCategoryId;
	private String mSearchQuery;
	private DatabaseCallManager mDatabaseCallManager;
	private PermissionManager mPermissionManager;
	private Geolocation mGeolocation = null;
	private Location mLocation = null;
	/**
	 * Passed by reference to the adapter, so rows appended here by the database callback show up
	 * after a notify or refill without building a new adapter.
	 */
	private List<CategoryModel> mCategoryList;
	/**
	 * Holds at most one placeholder object, which the adapter draws as the loading footer row.
	 */
	private List<Object> mFooterList;

	private Handler mTimerHandler;
	private Runnable mTimerRunnable;

	/**
	 * Keeps the id in the arguments Bundle so that it survives when the fragment is recreated.
	 */
	public static CategoryListFragment newInstance(long categoryId){
		CategoryListFragment fragment = new CategoryListFragment();
		Bundle arguments = new Bundle();
		arguments.putLong(ARGUMENT_CATEGORY_ID, categoryId);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Search variant: it pairs the CATEGORY_ID_SEARCH sentinel with the query text.
	 */
	public static CategoryListFragment newInstance(String searchQuery){
		CategoryListFragment fragment = new CategoryListFragment();
		Bundle arguments = new Bundle();
		arguments.putLong(ARGUMENT_CATEGORY_ID, CATEGORY_ID_SEARCH);
		arguments.putString(ARGUMENT_SEARCH_QUERY, searchQuery);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * The lists are created here rather than in onCreateView, so a view rebuilt for the same
	 * instance (for example after returning from the back stack) finds the loaded categories and
	 * onViewCreated skips the query.
	 */
	public CategoryListFragment(){
		super();
		mDatabaseCallManager = new DatabaseCallManager();
		mPermissionManager = new PermissionManager(new PermissionRationaleHandler());
		mCategoryList = new ArrayList<>();
		mFooterList = new ArrayList<>();
	}

	@Override public void onAttach(Context context){
		super.onAttach(context);
		try{
			// The host activity must implement OnSearchListener, because search submissions are
			// sent to it; the cast fails fast at attach time with a message that names the
			// activity class.
			mSearchListener = (OnSearchListener) requireActivity();
		}catch (ClassCastException e){
			throw new ClassCastException(requireActivity().getClass().getName() + " must implement " +
					OnSearchListener.class.getName());
		}
	}

	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Without this call, onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected
		// are never invoked for this fragment.
		setHasOptionsMenu(true);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		mRootView = inflater.inflate(R.layout.fragment_category_list, container, false);
		// Must run after the inflate, because getRecyclerView looks the grid up inside mRootView;
		// the layout manager is set here, before any adapter exists.
		setupRecyclerView();
		return mRootView;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		// This has to come before loadData, since loadData calls showProgress on mStatefulLayout
		// and the state listener attached here is what calls setupView later.
		setupStatefulLayout(savedInstanceState);
		// Skips the query when an earlier view of this same instance already filled the list.
		if(mCategoryList == null || mCategoryList.isEmpty()){
			loadData();
		}

		// If a lazy load was still running when the previous view was destroyed, the footer row is
		// put back on the new grid.
		if(mLazyLoading){
			showLazyLoadingProgress(true);
		}
		showToolbar(true);

		String[] request = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION};

		// Both location permissions are requested every time the view is created; the result is
		// only logged in handlePermissionsResult.
		mPermissionManager.request(this, request, (fragment, result) -> handlePermissionsResult(result));

	}

	@Override public void onStart(){
		super.onStart();

	}

	@Override public void onResume(){
		super.onResume();

	}

	@Override public void onPause(){
		super.onPause();

		// stop adapter
		if(mAdapter != null){
			mAdapter.stop();
		}
	}

	@Override public void onStop(){
		super.onStop();
	}

	@Override public void onDestroyView(){
		super.onDestroyView();
		mRootView = null;
	}

	@Override public void onDestroy(){
		super.onDestroy();
		// Tasks are cancelled only when the fragment is destroyed, not when its view is, so a
		// query started for one view can still deliver to a later view of the same instance.
		mDatabaseCallManager.cancelAllTasks();
	}

	@Override public void onDetach(){
		super.onDetach();
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		setUserVisibleHint(true);

		if(mStatefulLayout != null){
			// Stores the layout's current state in the Bundle that setupStatefulLayout later
			// passes to restoreInstanceState.
			mStatefulLayout.saveInstanceState(outState);
		}
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_category_list, menu);
	}

	@Override public void onPrepareOptionsMenu(Menu menu){
		// Runs each time the menu is about to be shown, so the AR entry is forced visible and the
		// smart location entry hidden whatever the menu resource declares.
		MenuItem qrcodeAugmented = menu.findItem(R.id.menu_ar);
		if(qrcodeAugmented != null){
			qrcodeAugmented.setVisible(true);
		}
		MenuItem emergenceSOS = menu.findItem(R.id.menu_smart_location);
		if(emergenceSOS != null){
			emergenceSOS.setVisible(false);
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item){
		// Each handled id returns true to consume the event; any other id falls through to the
		// superclass.
		switch (item.getItemId()){
			case R.id.menu_events:
				getEventsDetails();
				return true;
			case R.id.menu_hellas_www:
				startWebActivity(getString(R.string.app_deep_link_host));
				return true;
			case R.id.menu_rate:
				// The store URI string resource is formatted with this app's package name.
				startWebActivity(getString(R.string.app_store_uri, CityGuideApplication.getContext().getPackageName()));
				return true;
			case R.id.menu_ar:
				onQrcodeAugmentedReality(requireActivity());
				return true;
			case R.id.menu_smart_location:
				startSmartLocationActivity();
				return true;
			case R.id.menu_privacy:
				getPrivacyDetails();
				return true;
			case R.id.menu_about:
				Tools.aboutAction(requireActivity());
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void getEventsDetails(){
		// Any failure to open the news screen is printed and swallowed instead of crashing the
		// menu action.
		try{
			Intent intent = new Intent(requireActivity(), ActivityNewsInfo.class);
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void getPrivacyDetails(){
		// Does nothing when the fragment is detached. Online, it shows the policy page in a
		// WebView inside a dialog; offline, it shows a plain message dialog.
		if(getContext() != null){
			if(NetworkUtility.isOnline(getContext())){

				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(R.string.menu_privacy);

				WebView wv = new WebView(getContext());
				// Clearing the cache, including disk files, makes the policy page come from the
				// network rather than from a stored copy.
				wv.clearCache(true);
				wv.loadUrl("about:blank");
				wv.reload();
				wv.loadUrl("http://www.app-vendor.example/privacy_policy.html");

				// Links tapped inside the policy page load in this same WebView instead of leaving
				// the dialog for another app.
				wv.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url){
						view.loadUrl(url);
						return true;
					}
				});
				builder.setView(wv);
				builder.setNegativeButton(R.string.menu_cloce, new DialogInterface.OnClickListener(){
					@SuppressLint("SetTextI18n")
					@Override
					public void onClick(DialogInterface dialog, int which){
						dialog.dismiss();
					}
				});

				builder.show();

			}else{

				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(R.string.menu_privacy);
				builder.setMessage(getResources().getString(R.string.placeholder_offline));
				builder.setNegativeButton(R.string.menu_cloce, new DialogInterface.OnClickListener(){
					@SuppressLint("SetTextI18n")
					@Override
					public void onClick(DialogInterface dialog, int which){
						dialog.dismiss();
					}
				});

				builder.show();
			}
		}
	}

	@Override
	public void onItemClick(View view, int recyclerPosition, long id, int viewType){
		// The adapter converts the grid position to an index into mCategoryList, since the grid
		// can also contain the footer row.
		int listPosition = mAdapter.getCategoryPosition(recyclerPosition);

		onNavigationSelector(requireActivity(), listPosition);
	}

	@SuppressLint("SetTextI18n")
	private void onQrcodeAugmentedReality(Context context){
		Dialog dialog = new Dialog(context);
		try{
			// FLAG_ALLOW_LOCK_WHILE_SCREEN_ON lets the lock screen activate while this dialog is
			// visible.
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		}catch (Exception e){
			e.printStackTrace();
		}
		// A transparent window background leaves only the inflated layout visible.
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		dialog.setContentView(R.layout.qrcode_augmentedreality_layout);
		UbuntuMediumTextview choose_qrcode_ar = dialog.findViewById(R.id.choose_qrcode_or_ar);
		choose_qrcode_ar.setText(getResources().getString(R.string.choose_qrcode_ar));

		LinearLayout layout_qrcode_btn = dialog.findViewById(R.id.layout_qrcode);
		layout_qrcode_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				boolean cameraPermissionGranted = CameraPermissionHelper.hasCameraPermission(requireActivity());
				if(!cameraPermissionGranted){
					CameraPermissionHelper.requestCameraPermission(requireActivity());
				}else{
					proceedToQrcode();
					dialog.dismiss();
				}
			}
		});

		LinearLayout layout_location_ar = dialog.findViewById(R.id.layout_location_ar);
		layout_location_ar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				boolean cameraPermissionGranted = CameraPermissionHelper.hasCameraPermission(requireActivity());
				if(!cameraPermissionGranted){
					CameraPermissionHelper.requestCameraPermission(requireActivity());
				}else{
					proceedToLocation4DOnlineAugmentedReality();
					dialog.dismiss();
				}
			}
		});

		LinearLayout layout_4ddmage_ar = dialog.findViewById(R.id.layout_cinema_4d);
		layout_4ddmage_ar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				boolean cameraPermissionGranted = CameraPermissionHelper.hasCameraPermission(requireActivity());
				if(!cameraPermissionGranted){
					CameraPermissionHelper.requestCameraPermission(requireActivity());
				}else{
					proceedTo4DOnlineAugmentedReality();
					dialog.dismiss();
				}
			}
		});

		LinearLayout layout_onlinevideoar = dialog.findViewById(R.id.layout_augmentedreality);
		layout_onlinevideoar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				boolean cameraPermissionGranted = CameraPermissionHelper.hasCameraPermission(requireActivity());
				if(!cameraPermissionGranted){
					CameraPermissionHelper.requestCameraPermission(requireActivity());
				}else{
					proceedToOnlineVideoAugmentedReality();
					dialog.dismiss();
				}
			}
		});

		// The chat entry is gated on the camera permission like the others, and it also needs a
		// network connection inside proceedTotalkGPT.
		LinearLayout chat_GPT_btn = dialog.findViewById(R.id.layout_chat_GPT);
		chat_GPT_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				boolean cameraPermissionGranted = CameraPermissionHelper.hasCameraPermission(requireActivity());
				if(!cameraPermissionGranted){
					CameraPermissionHelper.requestCameraPermission(requireActivity());
				}else{
					proceedTotalkGPT();
					dialog.dismiss();
				}
			}
		});

		LinearLayout gltf_btn = dialog.findViewById(R.id.layout_playground);
		gltf_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				boolean cameraPermissionGranted = CameraPermissionHelper.hasCameraPermission(requireActivity());
				if(!cameraPermissionGranted){
					CameraPermissionHelper.requestCameraPermission(requireActivity());
				}else{
					proceedTo3DGltfAugmentedReality();
					dialog.dismiss();
				}
			}
		});

		dialog.show();
	}

	@SuppressLint("SetTextI18n")
	private void onNavigationSelector(Context context, int listPosition){
		String categoryName = mCategoryList.get(listPosition).getName();

		Dialog dialog = new Dialog(context);
		try{
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		}catch (Exception e){
			e.printStackTrace();
		}
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		dialog.setContentView(R.layout.choose_navigation_layout);
		UbuntuMediumTextview title = dialog.findViewById(R.id.choose_nav);
		title.setText(categoryName);

		LinearLayout layout_poilist_btn = dialog.findViewById(R.id.layout_poilist);
		layout_poilist_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				proceedToPoiList(listPosition);
				dialog.dismiss();
			}
		});

		LinearLayout layout_poi_map_btn = dialog.findViewById(R.id.layout_gpxmap);
		layout_poi_map_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Route categories open the GPX map, and all other categories open the regular
				// category map.
				boolean isRoute = mCategoryList.get(listPosition).isRoute();
				if(isRoute){
					proceedToGpxMap(listPosition);
				}else{
					proceedToMap(listPosition);
				}
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void proceedToPoiList(int position){
		// Adds PoiListFragment on top of this one instead of replacing it, with a back-stack entry
		// named after the category, so Back returns to this fragment instance with its list
		// intact.
		long categoryId = mCategoryList.get(position).getId();
		String categoryName = mCategoryList.get(position).getName();
		try{
			PoiListFragment fragment = PoiListFragment.newInstance(categoryId, categoryName);
			getFragmentManager().beginTransaction()
					.add(R.id.container_drawer_content, fragment, "Poi_Fragment")
					.addToBackStack(categoryName)
					.commit();

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void proceedToMap(int position){
		long categoryId = mCategoryList.get(position).getId();
		String categoryName = mCategoryList.get(position).getName();
		try{
			// Passes the category id, the category name and the current mSearchQuery to the map
			// activity.
			Intent intent = MapActivity.newIntentMap(requireActivity(), categoryId, categoryName, mSearchQuery);
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void proceedToGpxMap(int position){
		long categoryId = mCategoryList.get(position).getId();
		try{
			// A model holding only the id is passed to CategoryDAO.refresh; the GPX file name and
			// the category name read afterwards are the values that refresh leaves in it.
			CategoryModel category = new CategoryModel();
			category.setId(categoryId);
			CategoryDAO.refresh(category);
			// A category with no GPX file name, or one whose asset cannot be opened, gets a toast
			// instead of a map.
			if(category.getGpxFile() != null && isAssetExists(category.getGpxFile())){
				startGpxMapIntent(category.getGpxFile(), category.getName());
			}else{
				Toast.makeText(requireActivity(), getResources().getString(R.string.no_gpxfile), Toast.LENGTH_LONG).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether the name opens under the app's assets: a successful open returns true, and
	 * the stream is closed at once. An IOException from open leaves the result false. This is
	 * called only from proceedToGpxMap, whose catch block handles any other exception thrown here.
	 */
	private boolean isAssetExists(String gpxfile){
		boolean isExists = false;
		AssetManager am = getContext().getResources().getAssets();
		InputStream inputStream = null;
		try{
			inputStream = am.open(gpxfile);
		}catch (IOException e){
			e.printStackTrace();
		}finally{
			if(inputStream != null){
				try{
					inputStream.close();
				}catch (IOException e){
					e.printStackTrace();
				}
				isExists = true;
			}else{
				if(inputStream != null){
					try{
						inputStream.close();
					}catch (IOException e){
						e.printStackTrace();
					}
				}
			}
		}
		return isExists;
	}

	/**
	 * The extras are stored under the keys gpx_file and gpx_category, and MapsActivity has to read
	 * these same keys. A centred long toast is shown before the activity starts, because loading
	 * the map is slow.
	 */
	public void startGpxMapIntent(String gpxFile, String gpxCategory){
		try{

			Intent intent = new Intent(requireActivity(), MapsActivity.class);
			intent.putExtra("gpx_file", gpxFile);
			intent.putExtra("gpx_category", gpxCategory);
			Toast myToast = Toast.makeText(requireActivity(), getResources().getString(R.string.loading_gpx_map), Toast.LENGTH_LONG);
			myToast.setGravity(Gravity.CENTER, 0, 0);
			myToast.show();
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onDatabaseCallRespond(DatabaseCallTask task, Data<?> data){
		// The body runs inside runTaskCallback from TaskFragment; it returns early when the view
		// has already been destroyed.
		runTaskCallback(new Runnable(){
			@Override
			public void run(){
				if(mRootView == null){
					return;
				}

				if(task.getQuery().getClass().equals(CategoryReadAllQuery.class)){
					Logcat.d("CategoryReadAllQuery");
					// The cast is unchecked and relies on CategoryReadAllQuery returning
					// CategoryModel objects. Categories that are not visible are dropped, and the
					// rest are appended, so a lazy page extends the list.
					List<CategoryModel> categoryList = (List<CategoryModel>) data.getDataObject();
					for (CategoryModel category : categoryList) {
						if(category.isVisible()){
							mCategoryList.add(category);
						}
					}
				}

				// showContent fires the state listener; for a first load it calls setupView, and
				// during a lazy load it only notifies the adapter.
				if(mCategoryList == null || mCategoryList.isEmpty()){
					mStatefulLayout.showEmpty();
				}else{
					mStatefulLayout.showContent();
				}

				// This must follow the state switch: mLazyLoading is still true while the listener
				// runs, which is what selects the notify path over a rebuild.
				showLazyLoadingProgress(false);

				// Finishing the task clears the running-task check that loadData relies on.
				mDatabaseCallManager.finishTask(task);
			}
		});
	}

	@Override
	public void onDatabaseCallFail(DatabaseCallTask task, Exception exception){
		runTaskCallback(new Runnable(){
			@Override
			public void run(){
				if(mRootView == null){
					return;
				}

				if(task.getQuery().getClass().equals(CategoryReadAllQuery.class)){
					Logcat.d("CategoryReadAllQuery / exception " + exception.getClass().getSimpleName() + " / " +
							exception.getMessage());
				}

				// A failure still leaves the layout in a settled state: empty if nothing was
				// loaded yet, content otherwise. It then shows the database failure toast.
				if(mCategoryList == null || mCategoryList.isEmpty()){
					mStatefulLayout.showEmpty();
				}else{
					mStatefulLayout.showContent();
				}

				showLazyLoadingProgress(false);

				handleFail();

				mDatabaseCallManager.finishTask(task);
			}
		});
	}

	private void handlePermissionsResult(PermissionManager.PermissionsResult result){
		Logcat.d(String.format("granted = %b", result.isGranted()));
	}

	private void handleFail(){
		Toast.makeText(requireActivity(), R.string.global_database_fail_toast, Toast.LENGTH_LONG).show();
	}

	private void loadData(){
		// check if task is running
		if(!mDatabaseCallManager.hasRunningTask(CategoryReadAllQuery.class)){
			mStatefulLayout.showProgress();

			// First page: offset 0, up to LAZY_LOADING_TAKE rows.
			CategoryReadAllQuery query = new CategoryReadAllQuery(0, LAZY_LOADING_TAKE);
			mDatabaseCallManager.executeTask(query, this);
		}
	}

	private void lazyLoadData(){
		showLazyLoadingProgress(true);

		// The next page starts at the current list size. There is no running-task check here; the
		// scroll listener's mLazyLoading guard stops overlapping calls.
		CategoryReadAllQuery query = new CategoryReadAllQuery(mCategoryList.size(), LAZY_LOADING_TAKE);
		mDatabaseCallManager.executeTask(query, this);
	}

	private void showLazyLoadingProgress(boolean show){
		if(show){
			mLazyLoading = true;
			// Adds the footer only when none exists, so repeated calls never stack more than one
			// footer.
			if(mFooterList.size() <= 0){
				mFooterList.add(new Object());

				// The notify is posted to run after the current scroll or layout pass, because
				// RecyclerView rejects adapter change notifications made during those callbacks.
				getRecyclerView().post(new Runnable(){
					@Override
					public void run(){
						mAdapter.notifyItemInserted(mAdapter.getRecyclerPositionByFooter(0));
					}
				});
			}
		}else{
			if(mFooterList.size() > 0){
				mFooterList.remove(0);

				getRecyclerView().post(new Runnable(){
					@Override
					public void run(){
						mAdapter.notifyItemRemoved(mAdapter.getRecyclerPositionByFooter(0));
					}
				});
			}
			mLazyLoading = false;
		}
	}

	private void showToolbar(boolean show){
		// The toolbar stays disabled while it animates; the scroll listener only toggles an
		// enabled toolbar, so it never starts a second animation midway.
		final Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
		if(show){
			toolbar.animate()
					.translationY(0)
					.setDuration(200)
					.setInterpolator(new AccelerateDecelerateInterpolator())
					.setListener(new Animator.AnimatorListener(){
						@Override
						public void onAnimationStart(Animator animator){
							toolbar.setVisibility(View.VISIBLE);
							toolbar.setEnabled(false);
						}

						@Override
						public void onAnimationEnd(Animator animator){
							toolbar.setEnabled(true);
						}

						@Override
						public void onAnimationCancel(Animator animator){
						}

						@Override
						public void onAnimationRepeat(Animator animator){
						}
					});
		}else{
			// Moves the toolbar up by its bottom edge, for example to -168 when its bottom is at
			// 168 px, which takes it fully off screen before it is set to GONE.
			toolbar.animate()
					.translationY(-toolbar.getBottom())
					.setDuration(200)
					.setInterpolator(new AccelerateDecelerateInterpolator())
					.setListener(new Animator.AnimatorListener(){
						@Override
						public void onAnimationStart(Animator animator){
							toolbar.setEnabled(false);
						}

						@Override
						public void onAnimationEnd(Animator animator){
							toolbar.setVisibility(View.GONE);
							toolbar.setEnabled(true);
						}

						@Override
						public void onAnimationCancel(Animator animator){
						}

						@Override
						public void onAnimationRepeat(Animator animator){
						}
					});
		}
	}

	private void showFloatingActionButton(boolean show){
		FloatingActionButton fab = requireActivity().findViewById(R.id.fab_search);
		if(show){
			fab.show();
		}else{
			fab.hide();
		}
	}

	private void setupView(){
		// A new view has no adapter yet, so a new adapter and a spacing decoration are created for
		// it. On the same view the adapter is refilled, so the decoration is not added again.
		RecyclerView rv = getRecyclerView();
		if(rv.getAdapter() == null){
			mAdapter = new CategoryListAdapter(mCategoryList, mFooterList, this, getGridSpanCount());
			rv.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(
					R.dimen.category_list_recycler_item_padding)));
		}else{
			mAdapter.refill(mCategoryList, mFooterList, this, getGridSpanCount());
		}
		rv.setHasFixedSize(false);
		rv.setItemAnimator(new DefaultItemAnimator());
		rv.setAdapter(mAdapter);

		// Removes earlier listeners, so repeated setupView calls never leave several listeners
		// running on one grid.
		rv.clearOnScrollListeners();
		rv.addOnScrollListener(new RecyclerView.OnScrollListener(){
			// Pixels of accumulated vertical scroll needed before the toolbar and the button are
			// toggled.
			private static final int THRESHOLD = 100;
			private int mCounter = 0;
			private Toolbar mToolbar = requireActivity().findViewById(R.id.toolbar);

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState){
				super.onScrollStateChanged(recyclerView, newState);

				// Each new drag restarts the scroll count and turns off the adapter's item
				// animation.
				if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
					mCounter = 0;
				}

				if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
					mAdapter.setAnimationEnabled(false);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy){
				super.onScrolled(recyclerView, dx, dy);

				GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
				int firstVisibleItem = lm.findFirstVisibleItemPosition();
				int visibleItemCount = lm.getChildCount();

				// lazy loading
				if(lm.getItemCount() - (visibleItemCount + firstVisibleItem) <= LAZY_LOADING_OFFSET){
					// A nonempty list that is a whole number of pages, with no load already
					// running, is taken to mean more rows may exist.
					if(mCategoryList.size() % LAZY_LOADING_TAKE == 0 && !mCategoryList.isEmpty() && !mLazyLoading){
						lazyLoadData();
					}
				}

				// show/hide toolbar
				mCounter += dy;
				if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING ||
						recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING){

					// Scrolling down more than 100 px while away from the top hides the toolbar
					// and the button. Scrolling up more than 100 px, or reaching the first item,
					// shows them again. Both happen only during a drag or a fling.
					if(mCounter > THRESHOLD && firstVisibleItem > 0){
						if(mToolbar.getVisibility() == View.VISIBLE && mToolbar.isEnabled()){
							showToolbar(false);
						}
						showFloatingActionButton(false);
						mCounter = 0;
					}else if(mCounter < -THRESHOLD || firstVisibleItem == 0){
						if(mToolbar.getVisibility() == View.GONE && mToolbar.isEnabled()){
							showToolbar(true);
						}
						showFloatingActionButton(true);
						mCounter = 0;
					}
				}
			}
		});

		// FAB
		FloatingActionButton fab = requireActivity().findViewById(R.id.fab_search);
		fab.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View view){
				// The action mode is kept so that a submitted search can finish it.
				mActionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(new SearchActionModeCallback());
			}
		});
	}

	private RecyclerView getRecyclerView(){
		// Returns null once onDestroyView has cleared mRootView.
		return mRootView != null ? mRootView.findViewById(R.id.category_list_recycler) : null;
	}

	private void setupStatefulLayout(Bundle savedInstanceState){
		// The inflated root view is itself the StatefulLayout.
		mStatefulLayout = (StatefulLayout) mRootView;
		mStatefulLayout.setOnStateChangeListener(new StatefulLayout.OnStateChangeListener(){
			@Override
			public void onStateChange(View view, int state){
				Logcat.d(String.valueOf(state));

				if(state == StatefulLayout.STATE_CONTENT){
					// hide progress if lazy loading. adapter was reloaded after lazy loading and lazy loading footer must be hidden
					if(mLazyLoading && mAdapter != null){
						mAdapter.notifyDataSetChanged();
					}else if(mCategoryList != null && !mCategoryList.isEmpty()){
						setupView();
					}
				}

				// The search button is visible only in the content state; progress, empty and
				// other states hide it.
				showFloatingActionButton(state == StatefulLayout.STATE_CONTENT);
			}
		});
		mStatefulLayout.restoreInstanceState(savedInstanceState);
	}

	private void setupRecyclerView(){
		// Columns are computed from the screen width, and the same count is passed to the adapter
		// in setupView.
		GridLayoutManager lm = new GridLayoutManager(requireActivity(), getGridSpanCount());
		lm.setOrientation(GridLayoutManager.VERTICAL);
		getRecyclerView().setLayoutManager(lm);
	}

	private int getGridSpanCount(){
		Display display = requireActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// note: spanCount is just a number and can be computed in many different ways...
		return Math.round(outMetrics.widthPixels / (getResources().getDimension(R.dimen.category_list_recycler_item_size)));
	}

	private void proceedToOpenAI(){
		try{
			// Opens the chat screen only when a network connection is available; otherwise it
			// shows a short toast.
			boolean isOnline = NetworkUtility.isOnline(requireActivity());
			if(isOnline){
				Intent intent = new Intent(requireActivity(), openAI.class);
				startActivity(intent);
			}else{
				Toast.makeText(requireActivity(), R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void proceedToSpeech(){
		try{
			boolean isOnline = NetworkUtility.isOnline(requireActivity());
			if(isOnline){
				Intent intent = new Intent(requireActivity(), SpeechActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(requireActivity(), R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void proceedTotalkGPT(){
		try{
			boolean isOnline = NetworkUtility.isOnline(requireActivity());
			if(isOnline){
				Intent intent = new Intent(requireActivity(), talkGPTActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(requireActivity(), R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other camera entries, the scanner opens with no network check.
	 */
	private void proceedToQrcode(){
		try{
			Intent intent = new Intent(requireActivity(), CodeScannerActivity.class);
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Each AR launcher below follows the same pattern: online starts the activity, offline shows a
	 * short no-connection toast, and exceptions are printed.
	 */
	private void proceedToOnlineVideoAugmentedReality(){
		try{
			boolean isOnline = NetworkUtility.isOnline(requireActivity());
			if(isOnline){
				Intent intent = new Intent(requireActivity(), ArVideoOnlineActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(requireActivity(), R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void proceedTo4DOnlineAugmentedReality(){
		try{
			boolean isOnline = NetworkUtility.isOnline(requireActivity());
			if(isOnline){
				Intent intent = new Intent(requireActivity(), ArCinema4dOnlineActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(requireActivity(), R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void proceedToLocation4DOnlineAugmentedReality(){
		try{
			boolean isOnline = NetworkUtility.isOnline(requireActivity());
			if(isOnline){
				Intent intent = new Intent(requireActivity(), ArLocation4dOnlineActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(requireActivity(), R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void proceedTo3DGltfAugmentedReality(){
		try{
			boolean isOnline = NetworkUtility.isOnline(requireActivity());
			if(isOnline){
				Intent intent = new Intent(requireActivity(), PolyGalleryActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(requireActivity(), R.string.no_internet_cnn, Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * A centred long toast is shown first, because this activity takes a moment to open.
	 */
	private void startSmartLocationActivity(){
		try{
			Intent intent = new Intent(requireActivity(), SmartLocationActivity.class);
			Toast myToast = Toast.makeText(requireActivity(), getResources().getString(R.string.loading_sos_activity), Toast.LENGTH_LONG);
			myToast.setGravity(Gravity.CENTER, 0, 0);
			myToast.show();
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Opens the URL with any app that can view it; when no app can, the tap does nothing.
	 */
	private void startWebActivity(String url){
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}catch (ActivityNotFoundException e){
			// no app can handle the link
		}
	}

	/**
	 * Replaces the toolbar with a SearchView while searching. Opening the mode shows progress and
	 * hides the button, and closing it brings back the content (when there is any) and the button.
	 */
	private class SearchActionModeCallback implements ActionMode.Callback {
		private SearchView mSearchView;

		@Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Uses the action bar's themed context so the SearchView matches the action bar
			// styling.
			mSearchView = new SearchView(((AppCompatActivity) requireActivity()).getSupportActionBar().getThemedContext());
			setupSearchView(mSearchView);

			MenuItem searchMenuItem = menu.add(Menu.NONE, Menu.NONE, 1, getString(R.string.menu_search));
			searchMenuItem.setIcon(R.drawable.ic_menu_search);
			searchMenuItem.setActionView(mSearchView);
			searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			return true;
		}

		/**
		 * This runs when the mode is created and again whenever it is invalidated, and each run
		 * switches the layout back to progress.
		 */
		@Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// switch to progress view
			mStatefulLayout.showProgress();
			// hide fab
			showFloatingActionButton(false);
			return true;
		}

		@Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			// no action
			return false;
		}

		@Override public void onDestroyActionMode(ActionMode mode){
			// switch to content view
			if(mCategoryList != null && !mCategoryList.isEmpty()){
				mStatefulLayout.showContent();
			}
			// show fab
			showFloatingActionButton(true);
		}

		private void setupSearchView(SearchView searchView) {
			searchView.setIconifiedByDefault(true);
			// Starts expanded, so the query field is ready as soon as the mode opens.
			searchView.setIconified(false);
			searchView.onActionViewExpanded();
			searchView.setQueryHint(getString(R.string.menu_search_hint));
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override public boolean onQueryTextSubmit(String query) {
					// The query goes to the host activity; finishing the mode then triggers
					// onDestroyActionMode.
					mSearchListener.onSearch(query);   // set search query
					mActionMode.finish();              // close action mode
					return true;
				}

				// Text changes are ignored, so a search runs only when the query is submitted.
				@Override public boolean onQueryTextChange(String newText) {
					return true;
				}
			});
		}
	}
}
