/*
 * Wraps the street-view layout, exposing only its LinearLayout root; there are no child fields, so
 * bind does nothing beyond a null check and a cast, and both inflate overloads end in it.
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

public final class ActivityStreetviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityStreetviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreetviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_streetview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreetviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a LinearLayout; a root of any other type throws
    // ClassCastException rather than the NullPointerException used for a null argument.
    return new ActivityStreetviewBinding((LinearLayout) rootView);
  }
}
