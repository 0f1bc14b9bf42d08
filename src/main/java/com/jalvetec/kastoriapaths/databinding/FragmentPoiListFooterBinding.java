/*
 * Wraps the LinearLayout inflated from R.layout.fragment_poi_list_footer. No child views are
 * exposed, so the binding holds only its root and bind has nothing to look up.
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

public final class FragmentPoiListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPoiListFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poi_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiListFooterBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is bind's only guard: a null argument
    // becomes a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a LinearLayout root; any other type throws ClassCastException.
    return new FragmentPoiListFooterBinding((LinearLayout) rootView);
  }
}
