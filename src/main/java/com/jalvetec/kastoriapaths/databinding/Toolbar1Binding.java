/*
 * Binds the toolbar1 layout, whose root is itself the Toolbar exposed as toolbar1. bind does no
 * lookup, only a null check and a cast, so getRoot and toolbar1 return the same instance.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jalvetec.kastoriapaths.R;

public final class Toolbar1Binding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar1;

  private Toolbar1Binding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar1) {
    this.rootView = rootView;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Toolbar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar1Binding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView, so a null never reaches the
    // @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not an androidx.appcompat Toolbar,
    // for example if it is a platform android.widget.Toolbar.
    Toolbar toolbar1 = (Toolbar) rootView;

    return new Toolbar1Binding((Toolbar) rootView, toolbar1);
  }
}
