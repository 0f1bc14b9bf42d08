/*
 * Wraps the item_news_info layout, a RelativeLayout root with a brief content text, an image, an
 * inner LinearLayout and a title. inflate creates the tree and passes its root to bind. bind
 * resolves the four children one after another in a fixed order and builds the binding only after
 * all are found; the first one missing stops the search and its id name goes into a
 * NullPointerException.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

/**
 * Layout binding backed by the {@code item_news_info} layout resource.
 */
public final class ItemNewsInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView briefContent;

  public final ImageView image;

  public final LinearLayout lytParent;

  public final TextView title;

  private ItemNewsInfoBinding(RelativeLayout rootView, TextView briefContent, ImageView image,
      LinearLayout lytParent, TextView title) {
    this.rootView = rootView;
    this.briefContent = briefContent;
    this.image = image;
    this.lytParent = lytParent;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemNewsInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewsInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends only layout params here; attaching is left to the addView call, which runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewsInfoBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order matters for the message: with brief_content and image present but lyt_parent missing,
    // id holds R.id.lyt_parent at the break, so the exception names lyt_parent and title is never
    // looked up.
    missingId: {
      id = R.id.brief_content;
      TextView briefContent = ViewBindings.findChildViewById(rootView, id);
      if (briefContent == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNewsInfoBinding((RelativeLayout) rootView, briefContent, image, lytParent,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
