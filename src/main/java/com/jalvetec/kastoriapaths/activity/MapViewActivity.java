/*
 * Subclasses get mBinding, whose map view is created in onCreate with the saved state and then
 * receives each lifecycle callback the activity gets, as a MapView requires of its host. A
 * subclass must call super.onCreate before it touches mBinding. fitCamera is the shared helper for
 * framing a set of markers.
 */
package com.jalvetec.kastoriapaths.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.databinding.FragmentMapBinding;

/**
 * A map screen on the fragment_map layout, titled in its action bar: it hands the activity's
 * lifecycle to the map view and closes on Up.
 */
public abstract class MapViewActivity extends AppCompatActivity {
    protected FragmentMapBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentMapBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBinding.mapMapview.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.mapMapview.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity, the reverse of onResume's order; onDestroy
        // follows the same pattern.
        mBinding.mapMapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBinding.mapMapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mBinding.mapMapview.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapMapview.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Moves the camera so that the bounds fill the screen, with room for an info window. */
    protected void fitCamera(GoogleMap map, LatLngBounds bounds) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The info-window marker size doubles as the padding, in pixels, kept on each side of the
        // bounds.
        int padding = getResources().getDimensionPixelSize(R.dimen.infowidow_map_marker_size);
        // The form taking a width and height does not need the map view to have been laid out,
        // which it may not yet be when onMapReady runs; the full display size is given as that
        // area.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, metrics.widthPixels, metrics.heightPixels, padding));
    }
}
