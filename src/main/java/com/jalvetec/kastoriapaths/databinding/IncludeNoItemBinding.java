/*
 * Wraps the include_no_item layout, which exposes no child views, only its ScrollView root. bind
 * rejects a null view with NullPointerException and casts the root, so a layout whose root is not
 * a ScrollView fails with ClassCastException.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.jalvetec.kastoriapaths.R;

/**
 * Layout binding backed by the {@code include_no_item} layout resource.
 */
public final class IncludeNoItemBinding implements ViewBinding {
  private final ScrollView rootView;

  private IncludeNoItemBinding(ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static IncludeNoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeNoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; the parent, if given, only lends layout params, and addView
    // attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.include_no_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeNoItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeNoItemBinding((ScrollView) rootView);
  }
}
