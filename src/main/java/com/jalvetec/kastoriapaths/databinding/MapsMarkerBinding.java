/*
 * Binds the maps_marker layout, whose LinearLayout root holds two required image views, markerBg
 * and markerIcon. inflate creates the tree unattached and defers to bind, which resolves both by
 * id before building the holder.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class MapsMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markerBg;

  @NonNull
  public final ImageView markerIcon;

  private MapsMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView markerBg,
      @NonNull ImageView markerIcon) {
    this.rootView = rootView;
    this.markerBg = markerBg;
    this.markerIcon = markerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by an explicit addView after inflation rather than by the
    // inflater, so a null parent fails there when it is true.
    View root = inflater.inflate(R.layout.maps_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsMarkerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // markerBg is checked before markerIcon, so when both are absent only marker_bg appears in the
    // exception message. The root is cast to LinearLayout only after both are found.
    missingId: {
      id = R.id.marker_bg;
      ImageView markerBg = ViewBindings.findChildViewById(rootView, id);
      if (markerBg == null) {
        break missingId;
      }

      id = R.id.marker_icon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      return new MapsMarkerBinding((LinearLayout) rootView, markerBg, markerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
