/*
 * Wraps the include_progress layout: a LinearLayout root with one required TextView for progress
 * text. inflate creates the views and passes the root to bind, which looks up text_progress and
 * casts the root to LinearLayout. If the text view is absent, bind throws a NullPointerException
 * naming the id by its resource name, such as package:id/text_progress, instead of returning a
 * binding with a null field.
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
 * Layout binding backed by the {@code include_progress} layout resource.
 */
public final class IncludeProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textProgress;

  private IncludeProgressBinding(LinearLayout rootView, TextView textProgress) {
    this.rootView = rootView;
    this.textProgress = textProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only via the addView call below; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeProgressBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      return new IncludeProgressBinding((LinearLayout) rootView, textProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
