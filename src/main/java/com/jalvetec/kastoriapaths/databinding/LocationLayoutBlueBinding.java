/*
 * Wraps the location_layout_blue layout, a LinearLayout root with two TextViews bound as textView
 * and textView2. inflate creates the tree and hands its root to bind, which looks up textView
 * before textView2 and returns the binding only when both are found. The first missing one is
 * named in a NullPointerException, so a binding returned by bind has both fields set.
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
 * Layout binding backed by the {@code location_layout_blue} layout resource.
 */
public final class LocationLayoutBlueBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  public final TextView textView2;

  private LocationLayoutBlueBinding(LinearLayout rootView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocationLayoutBlueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocationLayoutBlueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's LinearLayout; addView below
    // attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.location_layout_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationLayoutBlueBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new LocationLayoutBlueBinding((LinearLayout) rootView, textView, textView2);
    }
    // getResourceName gives the full package:type/entry form, so a missing textView2 yields a
    // message ending in id/textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
