/*
 * Binds the map screen: a StatefulLayout root containing a content LinearLayout and a Google Maps
 * MapView. inflate builds the tree and passes it to bind, which resolves the two children by ID
 * and throws, naming the first one missing.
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

import com.google.android.gms.maps.MapView;
import com.jalvetec.kastoriapaths.R;

import org.alfonz.view.StatefulLayout;

/**
 * Fragment binding.
 */
public final class FragmentMapBinding implements ViewBinding {
    @NonNull
    private final StatefulLayout rootView;

    @NonNull
    public final LinearLayout containerContent;

    /**
     * This binding only holds the reference; it forwards no lifecycle calls to the MapView.
     */
    @NonNull
    public final MapView mapMapview;

    /**
     * Same object as rootView, exposed under a separate name.
     */
    @NonNull
    public final StatefulLayout mapStatefulLayout;

    private FragmentMapBinding(
            @NonNull StatefulLayout rootView,
            @NonNull LinearLayout containerContent,
            @NonNull MapView mapMapview,
            @NonNull StatefulLayout mapStatefulLayout) {
        this.rootView = rootView;
        this.containerContent = containerContent;
        this.mapMapview = mapMapview;
        this.mapStatefulLayout = mapStatefulLayout;
    }

    @Override
    @NonNull
    public StatefulLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with a parent but false lets the inflater size the root from parent's layout
        // params; attachment, if requested, happens separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.container_content;
            LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.map_mapview;
            MapView mapMapview = ViewBindings.findChildViewById(rootView, id);
            if (mapMapview == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because the lookup checks only
            // descendants; a root of any other type throws ClassCastException here.
            StatefulLayout mapStatefulLayout = (StatefulLayout) rootView;

            return new FragmentMapBinding((StatefulLayout) rootView, containerContent, mapMapview,
                    mapStatefulLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
