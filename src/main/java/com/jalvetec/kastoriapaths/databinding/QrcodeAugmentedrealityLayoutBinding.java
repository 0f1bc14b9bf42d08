/*
 * Binds the qrcode_augmentedreality_layout layout. The inflate methods create the view tree
 * without attaching it and pass its root to bind. bind looks up seven required descendants, one
 * custom text view and six LinearLayouts, and wraps them with the LinearLayout root. The lookups
 * run in a fixed order, and the first one that finds nothing ends bind with a NullPointerException
 * naming that id, so a returned binding has every field non-null. The fields are final and set
 * only by the private constructor, so the set of views is fixed for the binding's life.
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

import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.location.TextviewUtil.UbuntuMediumTextview;

public final class QrcodeAugmentedrealityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the custom text view type, so the view with id choose_qrcode_or_ar must be that
   * type or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UbuntuMediumTextview chooseQrcodeOrAr;

  @NonNull
  public final LinearLayout layoutAugmentedreality;

  @NonNull
  public final LinearLayout layoutChatGPT;

  @NonNull
  public final LinearLayout layoutCinema4d;

  @NonNull
  public final LinearLayout layoutLocationAr;

  @NonNull
  public final LinearLayout layoutPlayground;

  @NonNull
  public final LinearLayout layoutQrcode;

  private QrcodeAugmentedrealityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UbuntuMediumTextview chooseQrcodeOrAr,
      @NonNull LinearLayout layoutAugmentedreality, @NonNull LinearLayout layoutChatGPT,
      @NonNull LinearLayout layoutCinema4d, @NonNull LinearLayout layoutLocationAr,
      @NonNull LinearLayout layoutPlayground, @NonNull LinearLayout layoutQrcode) {
    this.rootView = rootView;
    this.chooseQrcodeOrAr = chooseQrcodeOrAr;
    this.layoutAugmentedreality = layoutAugmentedreality;
    this.layoutChatGPT = layoutChatGPT;
    this.layoutCinema4d = layoutCinema4d;
    this.layoutLocationAr = layoutLocationAr;
    this.layoutPlayground = layoutPlayground;
    this.layoutQrcode = layoutQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeAugmentedrealityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeAugmentedrealityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the addView below does the attaching, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.qrcode_augmentedreality_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeAugmentedrealityLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Seven lookups run in the order of the fields. For example, if only layout_playground is
    // missing, the five before it succeed and the message ends with the resource name of
    // layout_playground.
    missingId: {
      id = R.id.choose_qrcode_or_ar;
      UbuntuMediumTextview chooseQrcodeOrAr = ViewBindings.findChildViewById(rootView, id);
      if (chooseQrcodeOrAr == null) {
        break missingId;
      }

      id = R.id.layout_augmentedreality;
      LinearLayout layoutAugmentedreality = ViewBindings.findChildViewById(rootView, id);
      if (layoutAugmentedreality == null) {
        break missingId;
      }

      id = R.id.layout_chat_GPT;
      LinearLayout layoutChatGPT = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatGPT == null) {
        break missingId;
      }

      id = R.id.layout_cinema_4d;
      LinearLayout layoutCinema4d = ViewBindings.findChildViewById(rootView, id);
      if (layoutCinema4d == null) {
        break missingId;
      }

      id = R.id.layout_location_ar;
      LinearLayout layoutLocationAr = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationAr == null) {
        break missingId;
      }

      id = R.id.layout_playground;
      LinearLayout layoutPlayground = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayground == null) {
        break missingId;
      }

      id = R.id.layout_qrcode;
      LinearLayout layoutQrcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrcode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded.
      return new QrcodeAugmentedrealityLayoutBinding((LinearLayout) rootView, chooseQrcodeOrAr,
          layoutAugmentedreality, layoutChatGPT, layoutCinema4d, layoutLocationAr, layoutPlayground,
          layoutQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
