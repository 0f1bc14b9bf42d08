/*
 * Binds the URL launcher layout, exposing its LinearLayout root and one FrameLayout child found by
 * id; the root is published twice, through getRoot and as mainFragementParent. inflate creates the
 * tree and passes the root to bind, which resolves the one child and throws if it is missing.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class ActivityUrlLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFragement;

  @NonNull
  public final LinearLayout mainFragementParent;

  private ActivityUrlLauncherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainFragement, @NonNull LinearLayout mainFragementParent) {
    this.rootView = rootView;
    this.mainFragement = mainFragement;
    this.mainFragementParent = mainFragementParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrlLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without the inflater attaching it; attachment
    // happens below only when requested.
    View root = inflater.inflate(R.layout.activity_url_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlLauncherBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, the block is left with its id set.
    int id;
    // Only one id can fail here, so the error message always names mainFragement.
    missingId: {
      id = R.id.mainFragement;
      FrameLayout mainFragement = ViewBindings.findChildViewById(rootView, id);
      if (mainFragement == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayout mainFragementParent = (LinearLayout) rootView;

      return new ActivityUrlLauncherBinding((LinearLayout) rootView, mainFragement,
          mainFragementParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
