/*
 * Holds the LinearLayout inflated from R.layout.holder_gpx_tree along with two PrintViews, a
 * CheckBox, an ImageView and an AppCompatTextView found inside it, as typed public fields. inflate
 * passes the new tree to bind, which resolves the five children in a fixed order and only then
 * calls the private constructor. Each field is therefore non-null on any instance. The first child
 * that cannot be found stops bind with a NullPointerException naming its id.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.johnkil.print.PrintView;
import com.jalvetec.kastoriapaths.R;

public final class HolderGpxTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrintView arrowIcon;

  @NonNull
  public final PrintView btnDelete;

  @NonNull
  public final CheckBox nodeSelector;

  @NonNull
  public final ImageView treeItemIcon;

  @NonNull
  public final AppCompatTextView treeItemText;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private HolderGpxTreeBinding(@NonNull LinearLayout rootView, @NonNull PrintView arrowIcon,
      @NonNull PrintView btnDelete, @NonNull CheckBox nodeSelector,
      @NonNull ImageView treeItemIcon, @NonNull AppCompatTextView treeItemText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.btnDelete = btnDelete;
    this.nodeSelector = nodeSelector;
    this.treeItemIcon = treeItemIcon;
    this.treeItemText = treeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderGpxTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderGpxTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.holder_gpx_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderGpxTreeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // The order is arrow_icon, btn_delete, node_selector, tree_item_icon, tree_item_text. If
    // btn_delete and tree_item_text are both missing, the message names btn_delete.
    missingId: {
      id = R.id.arrow_icon;
      PrintView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      PrintView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.node_selector;
      CheckBox nodeSelector = ViewBindings.findChildViewById(rootView, id);
      if (nodeSelector == null) {
        break missingId;
      }

      id = R.id.tree_item_icon;
      ImageView treeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (treeItemIcon == null) {
        break missingId;
      }

      id = R.id.tree_item_text;
      AppCompatTextView treeItemText = ViewBindings.findChildViewById(rootView, id);
      if (treeItemText == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only when all five children were found.
      return new HolderGpxTreeBinding((LinearLayout) rootView, arrowIcon, btnDelete, nodeSelector,
          treeItemIcon, treeItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
