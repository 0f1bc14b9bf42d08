/*
 * Two asynchronous results feed one drawing step. getMapAsync delivers the GoogleMap to
 * onMapReady, and a DatabaseCallManager task delivers the places to onDatabaseCallRespond. Each
 * stores its result in a field and calls showPois, which returns early until both mMap and mPois
 * are set, so markers are drawn by whichever arrives second. The intent from newIntentMap picks
 * the query, and the stateful layout shows progress until showPois or a failure replaces it.
 */
package com.jalvetec.kastoriapaths.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.database.DatabaseCallListener;
import com.jalvetec.kastoriapaths.database.DatabaseCallManager;
import com.jalvetec.kastoriapaths.database.DatabaseCallTask;
import com.jalvetec.kastoriapaths.database.data.Data;
import com.jalvetec.kastoriapaths.database.model.PoiModel;
import com.jalvetec.kastoriapaths.database.query.PoiReadAllQuery;
import com.jalvetec.kastoriapaths.database.query.PoiSearchQuery;
import com.jalvetec.kastoriapaths.gpxmap.InfoWindow.CustomInfoWindowGoogleMap;

import java.util.List;

/**
 * A category's places (or a search's) as markers on a map, titled by the category. A marker's
 * info window shows the place's picture.
 */
public class MapActivity extends MapViewActivity implements OnMapReadyCallback, DatabaseCallListener {
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_CATEGORY_NAME = "category_name";
    private static final String EXTRA_SEARCH_QUERY = "search_query";

    private final DatabaseCallManager mDatabaseCallManager = new DatabaseCallManager();
    private GoogleMap mMap;
    private List<PoiModel> mPois;

    /**
     * Builds the launch intent. Pass a null searchQuery to list a category; any non-null text
     * searches places for it instead, whatever categoryId holds.
     */
    public static Intent newIntentMap(Context context, long categoryId, String categoryName, String searchQuery) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        intent.putExtra(EXTRA_SEARCH_QUERY, searchQuery);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_CATEGORY_NAME));

        mBinding.mapStatefulLayout.showProgress();
        mBinding.mapMapview.getMapAsync(this);

        String searchQuery = getIntent().getStringExtra(EXTRA_SEARCH_QUERY);
        // An intent without a category id reads it as 0.
        long categoryId = getIntent().getLongExtra(EXTRA_CATEGORY_ID, 0);
        // A non-null search query takes precedence: PoiSearchQuery runs, and categoryId is
        // ignored.
        mDatabaseCallManager.executeTask(searchQuery != null ? new PoiSearchQuery(searchQuery) : new PoiReadAllQuery(categoryId), this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the outstanding queries before super.onDestroy destroys the map view.
        mDatabaseCallManager.cancelAllTasks();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setInfoWindowAdapter(new CustomInfoWindowGoogleMap(this));
        showPois();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDatabaseCallRespond(DatabaseCallTask task, Data<?> data) {
        // The task is released from the manager before its data is used, here on success as below
        // on failure.
        mDatabaseCallManager.finishTask(task);
        // Unchecked cast: both queries chosen in onCreate are expected to deliver a List of
        // PoiModel.
        mPois = (List<PoiModel>) data.getDataObject();
        showPois();
    }

    @Override
    public void onDatabaseCallFail(DatabaseCallTask task, Exception exception) {
        mDatabaseCallManager.finishTask(task);
        mBinding.mapStatefulLayout.showEmpty();
        Toast.makeText(this, R.string.global_database_fail_toast, Toast.LENGTH_LONG).show();
    }

    /**
     * Once both the map and the places are there: a marker for each place, its snippet the
     * place's picture, and the camera fitted to them all.
     */
    private void showPois() {
        if (mMap == null || mPois == null) {
            return;
        }
        // An empty result shows the empty state before any bounds are built, since
        // LatLngBounds.Builder.build() throws when no point was included.
        if (mPois.isEmpty()) {
            mBinding.mapStatefulLayout.showEmpty();
            return;
        }
        mBinding.mapStatefulLayout.showContent();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (PoiModel poi : mPois) {
            LatLng position = new LatLng(poi.getLatitude(), poi.getLongitude());
            mMap.addMarker(new MarkerOptions().position(position).title(poi.getName()).snippet(poi.getImage()));
            bounds.include(position);
        }
        fitCamera(mMap, bounds.build());
    }
}
