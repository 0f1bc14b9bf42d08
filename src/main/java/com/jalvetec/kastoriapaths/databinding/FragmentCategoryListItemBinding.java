/*
 * Binds one category list row: inflate builds the row layout, and bind resolves its distance text,
 * image and name text by ID. The SelectorRelativeLayout root is kept both as getRoot() and as
 * categoryListItem. Lookups run in a fixed order and stop at the first absent view, so only that
 * first missing ID appears in the thrown message. Code holding the binding reaches the row's views
 * through the public final fields without searching the tree again.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

import org.alfonz.view.SelectorRelativeLayout;

/**
 * Fragment binding.
 */
public final class FragmentCategoryListItemBinding implements ViewBinding {
    @NonNull
    private final SelectorRelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it by casting the root rather than
     * by a lookup.
     */
    @NonNull
    public final SelectorRelativeLayout categoryListItem;

    @NonNull
    public final TextView categoryListItemDistance;

    @NonNull
    public final ImageView categoryListItemImage;

    @NonNull
    public final TextView categoryListItemName;

    private FragmentCategoryListItemBinding(
            @NonNull SelectorRelativeLayout rootView,
            @NonNull SelectorRelativeLayout categoryListItem,
            @NonNull TextView categoryListItemDistance,
            @NonNull ImageView categoryListItemImage,
            @NonNull TextView categoryListItemName) {
        this.rootView = rootView;
        this.categoryListItem = categoryListItem;
        this.categoryListItemDistance = categoryListItemDistance;
        this.categoryListItemImage = categoryListItemImage;
        this.categoryListItemName = categoryListItemName;
    }

    @Override
    @NonNull
    public SelectorRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached; when attachToParent is true the view is added to parent
        // afterwards, which throws if parent is null.
        View root = inflater.inflate(R.layout.fragment_category_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Taken by casting the root rather than by lookup, because the ID search covers only
            // rootView's children. This step does not change id, so a later failure still reports
            // the right view.
            SelectorRelativeLayout categoryListItem = (SelectorRelativeLayout) rootView;

            id = R.id.category_list_item_distance;
            TextView categoryListItemDistance = ViewBindings.findChildViewById(rootView, id);
            if (categoryListItemDistance == null) {
                break missingId;
            }

            id = R.id.category_list_item_image;
            ImageView categoryListItemImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryListItemImage == null) {
                break missingId;
            }

            id = R.id.category_list_item_name;
            TextView categoryListItemName = ViewBindings.findChildViewById(rootView, id);
            if (categoryListItemName == null) {
                break missingId;
            }

            return new FragmentCategoryListItemBinding((SelectorRelativeLayout) rootView,
                    categoryListItem, categoryListItemDistance, categoryListItemImage,
                    categoryListItemName);
        }
        // Example: if the name text is absent, id still holds R.id.category_list_item_name here,
        // and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
