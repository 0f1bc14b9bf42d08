/*
 * Binds the view_clock layout, whose root is a single ImageView exposed as clock. bind only checks
 * for null and casts, so clock and getRoot return the same object.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvetec.kastoriapaths.R;

public final class ViewClockBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView clock;

  private ViewClockBinding(@NonNull ImageView rootView, @NonNull ImageView clock) {
    this.rootView = rootView;
    this.clock = clock;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClockBinding bind(@NonNull View rootView) {
    // A null root ends here with a NullPointerException carrying rootView as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child to search, so the root itself becomes clock, and a root of any other type
    // fails this cast with ClassCastException.
    ImageView clock = (ImageView) rootView;

    return new ViewClockBinding((ImageView) rootView, clock);
  }
}
