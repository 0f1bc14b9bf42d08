/*
 * Binds the toolbar_image layout, a FrameLayout root with four required children: an ImageView, a
 * FrameLayout bottom panel, a top panel held as a plain View, and a TextView title. bind looks
 * them up one after another inside a labeled block and builds the binding only when all four are
 * found. The first absent id breaks out of the block and is reported by name. The inflate
 * overloads only create the tree and then delegate to bind.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class ToolbarImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toolbarImageImageview;

  @NonNull
  public final FrameLayout toolbarImagePanelBottom;

  /**
   * Typed as View, so the top panel may be any kind of view, and only its id is checked.
   */
  @NonNull
  public final View toolbarImagePanelTop;

  @NonNull
  public final TextView toolbarImageTitle;

  private ToolbarImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView toolbarImageImageview, @NonNull FrameLayout toolbarImagePanelBottom,
      @NonNull View toolbarImagePanelTop, @NonNull TextView toolbarImageTitle) {
    this.rootView = rootView;
    this.toolbarImageImageview = toolbarImageImageview;
    this.toolbarImagePanelBottom = toolbarImagePanelBottom;
    this.toolbarImagePanelTop = toolbarImagePanelTop;
    this.toolbarImageTitle = toolbarImageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      ImageView toolbarImageImageview = ViewBindings.findChildViewById(rootView, R.id.toolbar_image_imageview);
      if (toolbarImageImageview == null) {
        id = R.id.toolbar_image_imageview;
        break missingId;
      }
      // The lookups run in this fixed order, so if both panels are missing the message names
      // toolbar_image_panel_bottom and the top panel is never searched for.
      FrameLayout toolbarImagePanelBottom = ViewBindings.findChildViewById(rootView, R.id.toolbar_image_panel_bottom);
      if (toolbarImagePanelBottom == null) {
        id = R.id.toolbar_image_panel_bottom;
        break missingId;
      }
      View toolbarImagePanelTop = ViewBindings.findChildViewById(rootView, R.id.toolbar_image_panel_top);
      if (toolbarImagePanelTop == null) {
        id = R.id.toolbar_image_panel_top;
        break missingId;
      }
      TextView toolbarImageTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_image_title);
      if (toolbarImageTitle == null) {
        id = R.id.toolbar_image_title;
        break missingId;
      }
      // Reached only when all four children were found, and the root must be a FrameLayout for
      // this cast.
      return new ToolbarImageBinding((FrameLayout) rootView, toolbarImageImageview,
          toolbarImagePanelBottom, toolbarImagePanelTop, toolbarImageTitle);
    }
    // id holds whichever lookup failed, and getResourceName renders it in package:type/entry form,
    // for example ending in id/toolbar_image_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
