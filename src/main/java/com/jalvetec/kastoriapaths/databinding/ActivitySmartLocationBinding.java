/*
 * Holds typed references to one location screen's views: a map view with a scale view, a card, a
 * linear layout, a nested RelativeLayout field and many custom text views. Both inflate overloads
 * funnel into bind, which resolves twenty-one children by id in a fixed order, reuses the root
 * itself as the sosLayoutContainer field, and either builds the holder or throws naming the first
 * missing id. The instance holds only final references set once in the private constructor, so
 * callers read the public fields and getRoot but cannot rebind them.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.MapView;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuMediumTextview;
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuRegularTextview;

public final class ActivitySmartLocationBinding implements ViewBinding {
  /**
   * Same object as sosLayoutContainer; the two fields differ only in visibility and in the name
   * they are reached by.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardStartShare;

  /**
   * The label and txt fields use two custom text view classes; a view of a different type under
   * one of these ids throws ClassCastException at its assignment in bind, because
   * findChildViewById's generic result is cast to the declared type there.
   */
  @NonNull
  public final UbuntuRegularTextview labelAccuracy;

  @NonNull
  public final UbuntuRegularTextview labelElevation;

  @NonNull
  public final UbuntuRegularTextview labelLatitude;

  @NonNull
  public final UbuntuRegularTextview labelLongitude;

  @NonNull
  public final UbuntuRegularTextview labelSatellites;

  @NonNull
  public final UbuntuMediumTextview labelSharelocation;

  @NonNull
  public final UbuntuRegularTextview labelTime;

  @NonNull
  public final LinearLayout layoutMapType;

  /**
   * Only the MapView reference is held here; its lifecycle calls such as onCreate and onResume
   * must still be forwarded by whatever owns this holder.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapScaleView scaleView;

  /**
   * Not a separate child: bind assigns the root view itself, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout sosLayoutContainer;

  @NonNull
  public final UbuntuMediumTextview txtAccuracy;

  @NonNull
  public final UbuntuMediumTextview txtAddress;

  @NonNull
  public final UbuntuMediumTextview txtElevation;

  @NonNull
  public final UbuntuRegularTextview txtHybrid;

  @NonNull
  public final UbuntuMediumTextview txtLatitude;

  @NonNull
  public final UbuntuMediumTextview txtLongitude;

  @NonNull
  public final UbuntuRegularTextview txtNormal;

  @NonNull
  public final UbuntuMediumTextview txtSatellites;

  @NonNull
  public final UbuntuRegularTextview txtTerrain;

  @NonNull
  public final UbuntuMediumTextview txtTime;

  /**
   * Private so instances only come from bind, which passes a checked non-null value for every
   * argument.
   */
  private ActivitySmartLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardStartShare, @NonNull UbuntuRegularTextview labelAccuracy,
      @NonNull UbuntuRegularTextview labelElevation, @NonNull UbuntuRegularTextview labelLatitude,
      @NonNull UbuntuRegularTextview labelLongitude,
      @NonNull UbuntuRegularTextview labelSatellites,
      @NonNull UbuntuMediumTextview labelSharelocation,
      @NonNull UbuntuRegularTextview labelTime, @NonNull LinearLayout layoutMapType,
      @NonNull MapView mapView, @NonNull MapScaleView scaleView,
      @NonNull RelativeLayout sosLayoutContainer, @NonNull UbuntuMediumTextview txtAccuracy,
      @NonNull UbuntuMediumTextview txtAddress, @NonNull UbuntuMediumTextview txtElevation,
      @NonNull UbuntuRegularTextview txtHybrid, @NonNull UbuntuMediumTextview txtLatitude,
      @NonNull UbuntuMediumTextview txtLongitude, @NonNull UbuntuRegularTextview txtNormal,
      @NonNull UbuntuMediumTextview txtSatellites, @NonNull UbuntuRegularTextview txtTerrain,
      @NonNull UbuntuMediumTextview txtTime) {
    this.rootView = rootView;
    this.cardStartShare = cardStartShare;
    this.labelAccuracy = labelAccuracy;
    this.labelElevation = labelElevation;
    this.labelLatitude = labelLatitude;
    this.labelLongitude = labelLongitude;
    this.labelSatellites = labelSatellites;
    this.labelSharelocation = labelSharelocation;
    this.labelTime = labelTime;
    this.layoutMapType = layoutMapType;
    this.mapView = mapView;
    this.scaleView = scaleView;
    this.sosLayoutContainer = sosLayoutContainer;
    this.txtAccuracy = txtAccuracy;
    this.txtAddress = txtAddress;
    this.txtElevation = txtElevation;
    this.txtHybrid = txtHybrid;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
    this.txtNormal = txtNormal;
    this.txtSatellites = txtSatellites;
    this.txtTerrain = txtTerrain;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySmartLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_smart_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Order matters only for the error: with both mapView and txt_time absent, the exception names
    // mapView because it is checked earlier.
    missingId: {
      id = R.id.card_start_share;
      CardView cardStartShare = ViewBindings.findChildViewById(rootView, id);
      if (cardStartShare == null) {
        break missingId;
      }

      id = R.id.label_accuracy;
      UbuntuRegularTextview labelAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (labelAccuracy == null) {
        break missingId;
      }

      id = R.id.label_elevation;
      UbuntuRegularTextview labelElevation = ViewBindings.findChildViewById(rootView, id);
      if (labelElevation == null) {
        break missingId;
      }

      id = R.id.label_latitude;
      UbuntuRegularTextview labelLatitude = ViewBindings.findChildViewById(rootView, id);
      if (labelLatitude == null) {
        break missingId;
      }

      id = R.id.label_longitude;
      UbuntuRegularTextview labelLongitude = ViewBindings.findChildViewById(rootView, id);
      if (labelLongitude == null) {
        break missingId;
      }

      id = R.id.label_satellites;
      UbuntuRegularTextview labelSatellites = ViewBindings.findChildViewById(rootView, id);
      if (labelSatellites == null) {
        break missingId;
      }

      id = R.id.label_sharelocation;
      UbuntuMediumTextview labelSharelocation = ViewBindings.findChildViewById(rootView, id);
      if (labelSharelocation == null) {
        break missingId;
      }

      id = R.id.label_time;
      UbuntuRegularTextview labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.layout_map_type;
      LinearLayout layoutMapType = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapType == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      // No lookup for this field: the root doubles as it, and the cast throws ClassCastException
      // if the layout's root is not a RelativeLayout, before any later id is checked.
      RelativeLayout sosLayoutContainer = (RelativeLayout) rootView;

      id = R.id.txt_accuracy;
      UbuntuMediumTextview txtAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (txtAccuracy == null) {
        break missingId;
      }

      id = R.id.txt_address;
      UbuntuMediumTextview txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_elevation;
      UbuntuMediumTextview txtElevation = ViewBindings.findChildViewById(rootView, id);
      if (txtElevation == null) {
        break missingId;
      }

      id = R.id.txt_hybrid;
      UbuntuRegularTextview txtHybrid = ViewBindings.findChildViewById(rootView, id);
      if (txtHybrid == null) {
        break missingId;
      }

      id = R.id.txt_latitude;
      UbuntuMediumTextview txtLatitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLatitude == null) {
        break missingId;
      }

      id = R.id.txt_longitude;
      UbuntuMediumTextview txtLongitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLongitude == null) {
        break missingId;
      }

      id = R.id.txt_normal;
      UbuntuRegularTextview txtNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtNormal == null) {
        break missingId;
      }

      id = R.id.txt_satellites;
      UbuntuMediumTextview txtSatellites = ViewBindings.findChildViewById(rootView, id);
      if (txtSatellites == null) {
        break missingId;
      }

      id = R.id.txt_terrain;
      UbuntuRegularTextview txtTerrain = ViewBindings.findChildViewById(rootView, id);
      if (txtTerrain == null) {
        break missingId;
      }

      id = R.id.txt_time;
      UbuntuMediumTextview txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once through
      // sosLayoutContainer.
      return new ActivitySmartLocationBinding((RelativeLayout) rootView, cardStartShare,
          labelAccuracy, labelElevation, labelLatitude, labelLongitude, labelSatellites,
          labelSharelocation, labelTime, layoutMapType, mapView, scaleView, sosLayoutContainer,
          txtAccuracy, txtAddress, txtElevation, txtHybrid, txtLatitude, txtLongitude, txtNormal,
          txtSatellites, txtTerrain, txtTime);
    }
    // Reached only after a break, so id still holds the failing lookup; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
