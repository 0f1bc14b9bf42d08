/*
 * Wraps item_fullscreen_image_new, which has the same shape as item_fullscreen_image but holds a
 * TouchImageViewNew rather than a TouchImageView under the same imgDisplay id. inflate builds the
 * views and calls bind, which finds imgDisplay, casts the root to RelativeLayout and returns the
 * binding, or throws a NullPointerException naming the missing id.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.news.widget.TouchImageViewNew;

/**
 * Layout binding backed by the {@code item_fullscreen_image_new} layout resource.
 */
public final class ItemFullscreenImageNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TouchImageViewNew imgDisplay;

  private ItemFullscreenImageNewBinding(RelativeLayout rootView,
      TouchImageViewNew imgDisplay) {
    this.rootView = rootView;
    this.imgDisplay = imgDisplay;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemFullscreenImageNewBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching: the returned root gets no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static ItemFullscreenImageNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fullscreen_image_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFullscreenImageNewBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.imgDisplay;
      // The lookup result is typed by the target variable, so a view with this id that is not a
      // TouchImageViewNew fails with ClassCastException here.
      TouchImageViewNew imgDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplay == null) {
        break missingId;
      }

      return new ItemFullscreenImageNewBinding((RelativeLayout) rootView, imgDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
