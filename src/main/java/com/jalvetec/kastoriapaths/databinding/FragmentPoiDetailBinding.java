/*
 * Binds the POI detail screen, whose StatefulLayout root holds one content container of type
 * ObservableStickyScrollView. inflate builds the layout and bind resolves that single child,
 * failing with its resource name when it is absent.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.view.ObservableStickyScrollView;

import org.alfonz.view.StatefulLayout;

/**
 * Fragment binding.
 */
public final class FragmentPoiDetailBinding implements ViewBinding {
    @NonNull
    private final StatefulLayout rootView;

    /**
     * Here container_content must be an ObservableStickyScrollView rather than the LinearLayout
     * used by several other screens; a view of another type with this ID makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final ObservableStickyScrollView containerContent;

    @NonNull
    public final StatefulLayout poiDetailStatefulLayout;

    private FragmentPoiDetailBinding(
            @NonNull StatefulLayout rootView,
            @NonNull ObservableStickyScrollView containerContent,
            @NonNull StatefulLayout poiDetailStatefulLayout) {
        this.rootView = rootView;
        this.containerContent = containerContent;
        this.poiDetailStatefulLayout = poiDetailStatefulLayout;
    }

    @Override
    @NonNull
    public StatefulLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPoiDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_poi_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPoiDetailBinding bind(@NonNull View rootView) {
        // Only one lookup can fail, so after a break id always equals R.id.container_content.
        int id;
        missingId:
        {
            id = R.id.container_content;
            ObservableStickyScrollView containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            // A second reference to the root, cast to StatefulLayout like the constructor
            // argument, so both fields point at the same view.
            StatefulLayout poiDetailStatefulLayout = (StatefulLayout) rootView;

            return new FragmentPoiDetailBinding((StatefulLayout) rootView, containerContent,
                    poiDetailStatefulLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
