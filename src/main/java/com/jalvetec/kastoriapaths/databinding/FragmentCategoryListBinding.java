/*
 * Binds the category list layout to typed view references: inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up the required children by ID and wraps them,
 * together with the root, in a holder whose fields are all final. If a required child is missing,
 * bind throws with the resource name of the absent ID, so a layout change fails at the first bind
 * rather than at some later use of a field.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

import org.alfonz.view.StatefulLayout;

/**
 * Fragment binding.
 */
public final class FragmentCategoryListBinding implements ViewBinding {
    @NonNull
    private final StatefulLayout rootView;

    @NonNull
    public final RecyclerView categoryListRecycler;

    @NonNull
    public final LinearLayout containerContent;

    /**
     * Same object as rootView, so the root StatefulLayout is reachable under this name as well as
     * through getRoot().
     */
    @NonNull
    public final StatefulLayout poiListStatefulLayout;

    private FragmentCategoryListBinding(
            @NonNull StatefulLayout rootView,
            @NonNull RecyclerView categoryListRecycler,
            @NonNull LinearLayout containerContent,
            @NonNull StatefulLayout poiListStatefulLayout) {
        this.rootView = rootView;
        this.categoryListRecycler = categoryListRecycler;
        this.containerContent = containerContent;
        this.poiListStatefulLayout = poiListStatefulLayout;
    }

    @Override
    @NonNull
    public StatefulLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root from
        // parent, while attachment is left to the explicit addView below; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming exactly the view that was not found, and the code after the block turns that ID
        // into the error message.
        missingId:
        {
            id = R.id.category_list_recycler;
            RecyclerView categoryListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoryListRecycler == null) {
                break missingId;
            }

            id = R.id.container_content;
            LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            StatefulLayout poiListStatefulLayout = (StatefulLayout) rootView;

            return new FragmentCategoryListBinding((StatefulLayout) rootView, categoryListRecycler,
                    containerContent, poiListStatefulLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
