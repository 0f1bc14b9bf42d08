/*
 * Wraps the item_message_bot layout: a LinearLayout root containing one TextView,
 * text_message_bot. inflate builds the view tree and passes its root to bind; bind resolves the
 * text view by id, casts the root and returns the binding. A layout without that id makes bind
 * throw a NullPointerException carrying the id's resource name rather than return a partly filled
 * binding.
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
 * Layout binding backed by the {@code item_message_bot} layout resource.
 */
public final class ItemMessageBotBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textMessageBot;

  private ItemMessageBotBinding(LinearLayout rootView, TextView textMessageBot) {
    this.rootView = rootView;
    this.textMessageBot = textMessageBot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMessageBotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageBotBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; attaching, when requested, happens in one place below, so a null
    // parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_message_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMessageBotBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.text_message_bot;
      TextView textMessageBot = ViewBindings.findChildViewById(rootView, id);
      if (textMessageBot == null) {
        break missingId;
      }

      return new ItemMessageBotBinding((LinearLayout) rootView, textMessageBot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
