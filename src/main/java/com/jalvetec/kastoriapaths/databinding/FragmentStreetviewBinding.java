/*
 * Holds the LinearLayout inflated from R.layout.fragment_streetview and the Google Maps
 * StreetViewPanoramaView found inside it. bind reuses the root as containerContent, so that field
 * and getRoot() are the same object. It also requires the panorama view by id and throws a
 * NullPointerException naming that id if the view is absent.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.StreetViewPanoramaView;
import com.jalvetec.kastoriapaths.R;

public final class FragmentStreetviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final StreetViewPanoramaView fragmentStreetviewPanorama;

  private FragmentStreetviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerContent,
      @NonNull StreetViewPanoramaView fragmentStreetviewPanorama) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.fragmentStreetviewPanorama = fragmentStreetviewPanorama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreetviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. A true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_streetview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreetviewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the panorama view exists.
      LinearLayout containerContent = (LinearLayout) rootView;

      id = R.id.fragment_streetview_panorama;
      // This is the only lookup, so a failure here always reports fragment_streetview_panorama.
      StreetViewPanoramaView fragmentStreetviewPanorama = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStreetviewPanorama == null) {
        break missingId;
      }

      return new FragmentStreetviewBinding((LinearLayout) rootView, containerContent,
          fragmentStreetviewPanorama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
