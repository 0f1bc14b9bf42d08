/*
 * Binds the POI detail content layout, a LinearLayout root with one optional child; inflate builds
 * it and bind wraps it without failing when that child is absent.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

/**
 * Fragment binding.
 */
public final class FragmentPoiDetailContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Null when the inflated layout has no poi_detail_gap view, so every use must check it first.
     */
    @Nullable
    public final View poiDetailGap;

    private FragmentPoiDetailContentBinding(@NonNull LinearLayout rootView,
            @Nullable View poiDetailGap) {
        this.rootView = rootView;
        this.poiDetailGap = poiDetailGap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPoiDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPoiDetailContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; attachToParent set to true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.fragment_poi_detail_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPoiDetailContentBinding bind(@NonNull View rootView) {
        // The gap view is optional, so a missing one is not an error.
        View poiDetailGap = ViewBindings.findChildViewById(rootView, R.id.poi_detail_gap);

        // Nothing is required, so there is no labeled block and no missing-ID path; the only
        // failure is a ClassCastException when the root is not a LinearLayout.
        return new FragmentPoiDetailContentBinding((LinearLayout) rootView, poiDetailGap);
    }
}
