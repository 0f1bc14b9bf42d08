/*
 * Binds the POI detail description card, a CardView root with one required TextView; inflate
 * builds the layout and bind resolves the text view or throws, naming its ID.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

/**
 * Fragment binding.
 */
public final class FragmentPoiDetailContentDescriptionBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Found by ID among the card's descendants; it is never null in a constructed binding because
     * bind throws first.
     */
    @NonNull
    public final TextView poiDetailDescriptionText;

    private FragmentPoiDetailContentDescriptionBinding(
            @NonNull CardView rootView,
            @NonNull TextView poiDetailDescriptionText) {
        this.rootView = rootView;
        this.poiDetailDescriptionText = poiDetailDescriptionText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPoiDetailContentDescriptionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Overload with no parent, so the root is created detached and without layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPoiDetailContentDescriptionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_poi_detail_content_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPoiDetailContentDescriptionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With only one required view, a break can only mean that poi_detail_description_text
            // is absent, and the message names that ID.
            id = R.id.poi_detail_description_text;
            TextView poiDetailDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (poiDetailDescriptionText == null) {
                break missingId;
            }

            // The root is kept only as rootView and reached through getRoot(); the cast throws
            // ClassCastException if it is not a CardView.
            return new FragmentPoiDetailContentDescriptionBinding((CardView) rootView,
                    poiDetailDescriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
