/*
 * Wraps the item_loading layout, a LinearLayout root with one required ProgressBar, progressBar1.
 * inflate creates the views and hands the root to bind, which looks the bar up by id; when found
 * it returns the binding, and when not it throws a NullPointerException whose message gives the
 * resource name of progressBar1. Callers of bind never receive a binding with a null progress bar.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

/**
 * Layout binding backed by the {@code item_loading} layout resource.
 */
public final class ItemLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar1;

  private ItemLoadingBinding(LinearLayout rootView, ProgressBar progressBar1) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only; when attachToParent is true, addView below adds root
    // as the parent's last child.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLoadingBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      return new ItemLoadingBinding((LinearLayout) rootView, progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
