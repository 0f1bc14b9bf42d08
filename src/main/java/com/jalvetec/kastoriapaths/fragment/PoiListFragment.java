/*
 * The category id argument picks the query: CATEGORY_ID_FAVORITES selects the favourites,
 * CATEGORY_ID_SEARCH selects the keyword query, and any other id selects that category's places.
 * Results arrive through DatabaseCallListener and are handled inside runTaskCallback. They are
 * cached in mPois, which outlives the view, so a recreated view shows them without a new query.
 * mDatabaseCallManager tracks the running query so that none is started twice. onDestroy cancels
 * it so that no result reaches a finished fragment.
 */
package com.jalvetec.kastoriapaths.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.adapter.PoiListAdapter;
import com.jalvetec.kastoriapaths.database.DatabaseCallListener;
import com.jalvetec.kastoriapaths.database.DatabaseCallManager;
import com.jalvetec.kastoriapaths.database.DatabaseCallTask;
import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.model.PoiModel;
import com.jalvetec.kastoriapaths.database.query.PoiReadAllQuery;
import com.jalvetec.kastoriapaths.database.query.PoiReadFavoritesQuery;
import com.jalvetec.kastoriapaths.database.query.PoiSearchQuery;
import com.jalvetec.kastoriapaths.database.query.Query;
import com.jalvetec.kastoriapaths.databinding.FragmentPoiListBinding;

import java.util.List;

/**
 * A list of places: those of a category, the favourites (CATEGORY_ID_FAVORITES) or those a
 * search finds. It reads them off the main thread and shows progress, then the places, or the
 * empty placeholder when there are none.
 */
public class PoiListFragment extends TaskFragment implements DatabaseCallListener {
	private static final String ARGUMENT_CATEGORY_ID = "category_id";
	private static final String ARGUMENT_CATEGORY_NAME = "category_name";
	private static final String ARGUMENT_SEARCH_QUERY = "search_query";

	private final DatabaseCallManager mDatabaseCallManager = new DatabaseCallManager();
	private final PoiListAdapter mAdapter = new PoiListAdapter();
	private FragmentPoiListBinding mBinding;
	/**
	 * Null until the first result arrives; after a failure it stays null, so the next
	 * onViewCreated queries again.
	 */
	private List<PoiModel> mPois;

	public static PoiListFragment newInstance(long categoryId, String categoryName){
		PoiListFragment fragment = new PoiListFragment();
		Bundle arguments = new Bundle();
		arguments.putLong(ARGUMENT_CATEGORY_ID, categoryId);
		arguments.putString(ARGUMENT_CATEGORY_NAME, categoryName);
		fragment.setArguments(arguments);
		return fragment;
	}

	public static PoiListFragment newInstance(String searchQuery){
		PoiListFragment fragment = new PoiListFragment();
		Bundle arguments = new Bundle();
		// A search is marked by this special category id, and query() then reads the search text
		// argument.
		arguments.putLong(ARGUMENT_CATEGORY_ID, CategoryListFragment.CATEGORY_ID_SEARCH);
		arguments.putString(ARGUMENT_SEARCH_QUERY, searchQuery);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		mBinding = FragmentPoiListBinding.inflate(inflater, container, false);
		mBinding.poiListRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
		mBinding.poiListRecycler.setAdapter(mAdapter);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		// A category's list is titled with its name; a search is titled by MainActivity.onSearch.
		String categoryName = requireArguments().getString(ARGUMENT_CATEGORY_NAME);
		if(categoryName != null){
			requireActivity().setTitle(categoryName);
		}
		// The search button belongs to the category grid; MainActivity.onBackPressed shows it again.
		((FloatingActionButton) requireActivity().findViewById(R.id.fab_search)).hide();
		// There are three cases. Cached places are shown at once. A query of the same class that
		// is still running, for example when the view was recreated mid-query, is left to deliver.
		// Otherwise progress shows and a new query starts.
		if(mPois != null){
			showPois();
		}else if(!mDatabaseCallManager.hasRunningTask(query().getClass())){
			mBinding.poiListStatefulLayout.showProgress();
			mDatabaseCallManager.executeTask(query(), this);
		}
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		mBinding = null;
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Cancelled tasks still run on the database thread, but their results are no longer
		// delivered to this fragment.
		mDatabaseCallManager.cancelAllTasks();
	}

	/**
	 * Each call builds a new query object; hasRunningTask compares only its class, so two searches
	 * with different text count as the same running query.
	 */
	private Query query(){
		long categoryId = requireArguments().getLong(ARGUMENT_CATEGORY_ID);
		if(categoryId == CategoryListFragment.CATEGORY_ID_FAVORITES){
			return new PoiReadFavoritesQuery();
		}else if(categoryId == CategoryListFragment.CATEGORY_ID_SEARCH){
			return new PoiSearchQuery(requireArguments().getString(ARGUMENT_SEARCH_QUERY));
		}
		return new PoiReadAllQuery(categoryId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onDatabaseCallRespond(DatabaseCallTask task, Data<?> data){
		runTaskCallback(() -> {
			mDatabaseCallManager.finishTask(task);
			mPois = (List<PoiModel>) data.getDataObject();
			// The view may have been destroyed while the query ran; the places stay in mPois and
			// are shown when onViewCreated runs again.
			if(mBinding != null){
				showPois();
			}
		});
	}

	@Override
	public void onDatabaseCallFail(DatabaseCallTask task, Exception exception){
		runTaskCallback(() -> {
			// Removing the task clears the running mark; with mPois still null, the next
			// onViewCreated starts a fresh query.
			mDatabaseCallManager.finishTask(task);
			if(mBinding != null){
				mBinding.poiListStatefulLayout.showEmpty();
				Toast.makeText(requireContext(), R.string.global_database_fail_toast, Toast.LENGTH_LONG).show();
			}
		});
	}

	private void showPois(){
		mAdapter.refill(mPois);
		// An empty list, as from a search with no match, shows the empty placeholder instead of a
		// blank list.
		if(mPois.isEmpty()){
			mBinding.poiListStatefulLayout.showEmpty();
		}else{
			mBinding.poiListStatefulLayout.showContent();
		}
	}
}
