/*
 * Wraps the include_news_info_details_content layout, a NestedScrollView holding a banner, a web
 * view, a date, two image views and a ripple container. inflate turns the layout resource into
 * views and passes the root to bind, which looks up all six children by id in a fixed order and
 * builds the binding only when every one is found. The first absent id stops the lookup and is
 * reported by resource name in a NullPointerException, so callers get either a complete binding or
 * an exception.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jalvetec.kastoriapaths.R;

/**
 * Layout binding backed by the {@code include_news_info_details_content} layout resource.
 */
public final class IncludeNewsInfoDetailsContentBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final RelativeLayout bannerLayout;

  public final WebView content;

  public final TextView date;

  public final ImageView image;

  public final ImageView imageView;

  public final MaterialRippleLayout lytImage;

  private IncludeNewsInfoDetailsContentBinding(NestedScrollView rootView,
      RelativeLayout bannerLayout, WebView content, TextView date, ImageView image,
      ImageView imageView, MaterialRippleLayout lytImage) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.content = content;
    this.date = date;
    this.image = image;
    this.imageView = imageView;
    this.lytImage = lytImage;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container supplies layout params and nothing is attached.
   */
  public static IncludeNewsInfoDetailsContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeNewsInfoDetailsContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and
    // attaching is done by addView below when asked. If attachToParent is true with a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_news_info_details_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeNewsInfoDetailsContentBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order, so if banner_layout is present but date is absent, id equals
    // R.id.date at the break and only date is named in the message.
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lyt_image;
      MaterialRippleLayout lytImage = ViewBindings.findChildViewById(rootView, id);
      if (lytImage == null) {
        break missingId;
      }

      return new IncludeNewsInfoDetailsContentBinding((NestedScrollView) rootView, bannerLayout,
          content, date, image, imageView, lytImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
