/*
 * Wraps the item_message_user layout: a LinearLayout root with one TextView, text_message_user,
 * laid out like the bot message layout but bound through its own id. The inflate overloads inflate
 * and delegate to bind, which finds the text view, casts the root to LinearLayout and builds the
 * binding. If the id is absent, bind throws a NullPointerException naming it.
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
 * Layout binding backed by the {@code item_message_user} layout resource.
 */
public final class ItemMessageUserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textMessageUser;

  private ItemMessageUserBinding(LinearLayout rootView, TextView textMessageUser) {
    this.rootView = rootView;
    this.textMessageUser = textMessageUser;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMessageUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from item_message_user or an equivalent tree; any other root type fails the
   * LinearLayout cast, and a missing text_message_user fails the lookup.
   */
  public static ItemMessageUserBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.text_message_user;
      TextView textMessageUser = ViewBindings.findChildViewById(rootView, id);
      if (textMessageUser == null) {
        break missingId;
      }

      return new ItemMessageUserBinding((LinearLayout) rootView, textMessageUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
