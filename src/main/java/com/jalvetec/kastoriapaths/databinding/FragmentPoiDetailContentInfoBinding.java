/*
 * Holds the CardView inflated from R.layout.fragment_poi_detail_content_info together with eight
 * required TextViews found inside it, so callers read them as typed fields instead of searching by
 * id. Both inflate overloads build the view tree and pass it to bind, which resolves each child in
 * a fixed order and only then calls the private constructor. bind can also wrap a tree that was
 * inflated elsewhere. A missing child makes bind throw rather than return a partly filled object,
 * so every public field on an existing instance is non-null.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class FragmentPoiDetailContentInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fragmentPoiDetailInfoElevation;

  @NonNull
  public final TextView fragmentPoiDetailInfoVideo;

  @NonNull
  public final TextView poiDetailInfoAddress;

  @NonNull
  public final TextView poiDetailInfoDistance;

  @NonNull
  public final TextView poiDetailInfoEmail;

  @NonNull
  public final TextView poiDetailInfoIntro;

  @NonNull
  public final TextView poiDetailInfoLink;

  @NonNull
  public final TextView poiDetailInfoPhone;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * the null checks there.
   */
  private FragmentPoiDetailContentInfoBinding(@NonNull CardView rootView,
      @NonNull TextView fragmentPoiDetailInfoElevation,
      @NonNull TextView fragmentPoiDetailInfoVideo, @NonNull TextView poiDetailInfoAddress,
      @NonNull TextView poiDetailInfoDistance, @NonNull TextView poiDetailInfoEmail,
      @NonNull TextView poiDetailInfoIntro, @NonNull TextView poiDetailInfoLink,
      @NonNull TextView poiDetailInfoPhone) {
    this.rootView = rootView;
    this.fragmentPoiDetailInfoElevation = fragmentPoiDetailInfoElevation;
    this.fragmentPoiDetailInfoVideo = fragmentPoiDetailInfoVideo;
    this.poiDetailInfoAddress = poiDetailInfoAddress;
    this.poiDetailInfoDistance = poiDetailInfoDistance;
    this.poiDetailInfoEmail = poiDetailInfoEmail;
    this.poiDetailInfoIntro = poiDetailInfoIntro;
    this.poiDetailInfoLink = poiDetailInfoLink;
    this.poiDetailInfoPhone = poiDetailInfoPhone;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use card methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiDetailContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiDetailContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent with attach set to false, so the parent only supplies layout
    // parameters for the root. Attaching is done separately below, and that path needs a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_poi_detail_content_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiDetailContentInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // Lookups run in this order: elevation, video, address, distance, email, intro, link, phone.
    // id is overwritten before each one, so if both email and phone are absent the checks stop at
    // email and only that name appears in the error.
    missingId: {
      id = R.id.fragment_poi_detail_info_elevation;
      TextView fragmentPoiDetailInfoElevation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPoiDetailInfoElevation == null) {
        break missingId;
      }

      id = R.id.fragment_poi_detail_info_video;
      TextView fragmentPoiDetailInfoVideo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPoiDetailInfoVideo == null) {
        break missingId;
      }

      id = R.id.poi_detail_info_address;
      TextView poiDetailInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailInfoAddress == null) {
        break missingId;
      }

      id = R.id.poi_detail_info_distance;
      TextView poiDetailInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailInfoDistance == null) {
        break missingId;
      }

      id = R.id.poi_detail_info_email;
      TextView poiDetailInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailInfoEmail == null) {
        break missingId;
      }

      id = R.id.poi_detail_info_intro;
      TextView poiDetailInfoIntro = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailInfoIntro == null) {
        break missingId;
      }

      id = R.id.poi_detail_info_link;
      TextView poiDetailInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailInfoLink == null) {
        break missingId;
      }

      id = R.id.poi_detail_info_phone;
      TextView poiDetailInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailInfoPhone == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; any other root type fails here with
      // ClassCastException, even after all eight children were found.
      return new FragmentPoiDetailContentInfoBinding((CardView) rootView,
          fragmentPoiDetailInfoElevation, fragmentPoiDetailInfoVideo, poiDetailInfoAddress,
          poiDetailInfoDistance, poiDetailInfoEmail, poiDetailInfoIntro, poiDetailInfoLink,
          poiDetailInfoPhone);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.jalvetec.kastoriapaths:id/poi_detail_info_email, so the message names the id that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
