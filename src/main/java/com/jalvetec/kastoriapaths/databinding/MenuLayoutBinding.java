/*
 * Binds the menu_layout layout. inflate creates the views from the resource, and bind looks up
 * four required descendants, three image views and a custom text view type, and wraps them with
 * the LinearLayout root. Construction is all or nothing: the first missing id, in lookup order, is
 * reported through a NullPointerException carrying its resource name.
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
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuMediumTextview;

public final class MenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gpsStatus;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageInfo;

  /**
   * Typed as UbuntuMediumTextview, so the view with id txt_menu must be that class or a subclass;
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final UbuntuMediumTextview txtMenu;

  private MenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView gpsStatus,
      @NonNull ImageView imageBack, @NonNull ImageView imageInfo,
      @NonNull UbuntuMediumTextview txtMenu) {
    this.rootView = rootView;
    this.gpsStatus = gpsStatus;
    this.imageBack = imageBack;
    this.imageInfo = imageInfo;
    this.txtMenu = txtMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The four lookups run gps_status, image_back, image_info, txt_menu; each null result jumps
    // past the constructor to the throw.
    missingId: {
      id = R.id.gps_status;
      ImageView gpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatus == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.txt_menu;
      UbuntuMediumTextview txtMenu = ViewBindings.findChildViewById(rootView, id);
      if (txtMenu == null) {
        break missingId;
      }

      return new MenuLayoutBinding((LinearLayout) rootView, gpsStatus, imageBack, imageInfo,
          txtMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
