/*
 * Wraps the location_layout_red layout, a LinearLayout root with two TextViews, distanceTextView
 * and infoTextView. inflate builds the tree and passes its root to bind, which finds
 * distanceTextView first and infoTextView second, casting the root to LinearLayout on success.
 * When either is absent, bind stops at the first gap and throws a NullPointerException with that
 * id's resource name.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

/**
 * Layout binding backed by the {@code location_layout_red} layout resource.
 */
public final class LocationLayoutRedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView distanceTextView;

  public final TextView infoTextView;

  private LocationLayoutRedBinding(LinearLayout rootView, TextView distanceTextView,
      TextView infoTextView) {
    this.rootView = rootView;
    this.distanceTextView = distanceTextView;
    this.infoTextView = infoTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocationLayoutRedBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  public static LocationLayoutRedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_layout_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationLayoutRedBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If both views are missing, only distanceTextView is reported, because its check breaks out
    // before infoTextView is looked up.
    missingId: {
      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      return new LocationLayoutRedBinding((LinearLayout) rootView, distanceTextView, infoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
