/*
 * Wraps the category list footer layout, whose only bound view is its LinearLayout root; inflate
 * builds the tree from the layout resource and hands it to bind, which checks for null and casts.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvetec.kastoriapaths.R;

/**
 * Fragment binding.
 */
public final class FragmentCategoryListFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentCategoryListFooterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryListFooterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_category_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryListFooterBinding bind(@NonNull View rootView) {
        // A null argument fails here with the message rootView instead of producing a binding
        // around null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentCategoryListFooterBinding((LinearLayout) rootView);
    }
}
