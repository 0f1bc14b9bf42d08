/*
 * Binds the map_custom_infowindow layout. inflate builds the tree and passes its root to bind,
 * which finds three required descendants by id and wraps them with the root. A missing one aborts
 * with a NullPointerException naming its resource.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class MapCustomInfowindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final LinearLayout textBox;

  private MapCustomInfowindowBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull TextView name, @NonNull ImageView pic, @NonNull LinearLayout textBox) {
    this.rootView = rootView;
    this.details = details;
    this.name = name;
    this.pic = pic;
    this.textBox = textBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCustomInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCustomInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees a detached root. The parent, if given, only
    // supplies layout params, and it must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.map_custom_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCustomInfowindowBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in the order details, name, pic; the first that comes back null decides which id
    // is named in the exception.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // No lookup here: textBox is the root itself, so textBox and getRoot() return the same
      // LinearLayout, and a change made through one shows in the other.
      LinearLayout textBox = (LinearLayout) rootView;

      return new MapCustomInfowindowBinding((LinearLayout) rootView, details, name, pic, textBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
