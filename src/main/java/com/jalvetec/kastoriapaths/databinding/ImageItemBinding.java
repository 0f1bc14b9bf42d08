/*
 * Wraps the image_item layout, whose root view is itself the ImageView, so the binding exposes one
 * object under two fields. The inflate overloads inflate the layout and hand the result to bind,
 * which checks for null and casts; a root that is not an ImageView fails with ClassCastException.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalvetec.kastoriapaths.R;

/**
 * Layout binding backed by the {@code image_item} layout resource.
 */
public final class ImageItemBinding implements ViewBinding {
  private final ImageView rootView;

  /**
   * Same object as rootView, since the layout has no child view to look up.
   */
  public final ImageView myimageView;

  private ImageItemBinding(ImageView rootView, ImageView myimageView) {
    this.rootView = rootView;
    this.myimageView = myimageView;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView myimageView = (ImageView) rootView;

    return new ImageItemBinding((ImageView) rootView, myimageView);
  }
}
