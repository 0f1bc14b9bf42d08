/*
 * Binds the model_info layout, whose root is itself the only bound view, a TextView, so no
 * descendant lookup is needed and bind never reports a missing id.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvetec.kastoriapaths.R;

public final class ModelInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView modelInfoText;

  private ModelInfoBinding(@NonNull TextView rootView, @NonNull TextView modelInfoText) {
    this.rootView = rootView;
    this.modelInfoText = modelInfoText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInfoBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // modelInfoText is the root itself, so both fields and getRoot() refer to one TextView. A root
    // of another type fails the cast with ClassCastException.
    TextView modelInfoText = (TextView) rootView;

    return new ModelInfoBinding((TextView) rootView, modelInfoText);
  }
}
