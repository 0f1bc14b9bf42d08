/*
 * Binds the placeholder_offline layout, which has no bound descendants, so the binding is just a
 * typed handle on its ScrollView root.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvetec.kastoriapaths.R;

public final class PlaceholderOfflineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private PlaceholderOfflineBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching is a separate addView that
    // requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderOfflineBinding bind(@NonNull View rootView) {
    // An explicit check, since @NonNull is not enforced; after it, the cast to ScrollView is the
    // only way bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderOfflineBinding((ScrollView) rootView);
  }
}
