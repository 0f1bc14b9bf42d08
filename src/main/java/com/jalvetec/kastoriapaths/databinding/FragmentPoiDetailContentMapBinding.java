/*
 * Holds the CardView inflated from R.layout.fragment_poi_detail_content_map together with three
 * Buttons, an ImageView and a SelectorLinearLayout, exposed as typed fields. inflate builds the
 * tree and passes it to bind, which checks each child by id and then builds the instance through
 * the private constructor. poiDetailMap is not looked up: it is the root itself, so it and
 * getRoot() refer to the same object. A missing child ends bind with a NullPointerException naming
 * that child's id.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

import org.alfonz.view.SelectorLinearLayout;

public final class FragmentPoiDetailContentMapBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button fragmentPoiDetailMapStreetview;

  @NonNull
  public final CardView poiDetailMap;

  @NonNull
  public final Button poiDetailMapExplore;

  @NonNull
  public final ImageView poiDetailMapImage;

  @NonNull
  public final SelectorLinearLayout poiDetailMapImageWrap;

  @NonNull
  public final Button poiDetailMapNavigate;

  private FragmentPoiDetailContentMapBinding(@NonNull CardView rootView,
      @NonNull Button fragmentPoiDetailMapStreetview, @NonNull CardView poiDetailMap,
      @NonNull Button poiDetailMapExplore, @NonNull ImageView poiDetailMapImage,
      @NonNull SelectorLinearLayout poiDetailMapImageWrap, @NonNull Button poiDetailMapNavigate) {
    this.rootView = rootView;
    this.fragmentPoiDetailMapStreetview = fragmentPoiDetailMapStreetview;
    this.poiDetailMap = poiDetailMap;
    this.poiDetailMapExplore = poiDetailMapExplore;
    this.poiDetailMapImage = poiDetailMapImage;
    this.poiDetailMapImageWrap = poiDetailMapImageWrap;
    this.poiDetailMapNavigate = poiDetailMapNavigate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiDetailContentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiDetailContentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false inside the inflater, so the parent only provides layout parameters. When
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_poi_detail_content_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiDetailContentMapBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // The order is the streetview lookup, then the root cast, then explore, image, image wrap and
    // navigate. If the streetview button is missing, the NullPointerException is thrown before the
    // cast. A root of the wrong type is therefore reported as ClassCastException only once that
    // first lookup succeeds.
    missingId: {
      id = R.id.fragment_poi_detail_map_streetview;
      Button fragmentPoiDetailMapStreetview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPoiDetailMapStreetview == null) {
        break missingId;
      }

      // Reuses the root instead of searching by id, so this field and rootView always hold the
      // same CardView.
      CardView poiDetailMap = (CardView) rootView;

      id = R.id.poi_detail_map_explore;
      Button poiDetailMapExplore = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailMapExplore == null) {
        break missingId;
      }

      id = R.id.poi_detail_map_image;
      ImageView poiDetailMapImage = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailMapImage == null) {
        break missingId;
      }

      id = R.id.poi_detail_map_image_wrap;
      SelectorLinearLayout poiDetailMapImageWrap = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailMapImageWrap == null) {
        break missingId;
      }

      id = R.id.poi_detail_map_navigate;
      Button poiDetailMapNavigate = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailMapNavigate == null) {
        break missingId;
      }

      return new FragmentPoiDetailContentMapBinding((CardView) rootView,
          fragmentPoiDetailMapStreetview, poiDetailMap, poiDetailMapExplore, poiDetailMapImage,
          poiDetailMapImageWrap, poiDetailMapNavigate);
    }
    // The resource name is fetched only on the failure path, turning the numeric id into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
