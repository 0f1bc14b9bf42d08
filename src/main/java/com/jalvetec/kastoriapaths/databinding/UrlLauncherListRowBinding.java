/*
 * Binds the url_launcher_list_row layout: a ConstraintLayout root holding two ImageViews, with ids
 * url_list_row_delete and url_list_row_edit, and a TextView with id url_list_row_name. Both
 * inflate overloads inflate the layout without attaching, optionally add it to parent, and then
 * rely on bind, which finds all three children or throws. Callers reach the children through
 * public final fields that are set once by the private constructor.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class UrlLauncherListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView urlListRowDelete;

  @NonNull
  public final ImageView urlListRowEdit;

  @NonNull
  public final TextView urlListRowName;

  /**
   * The two ImageView parameters come first and share a type, so swapping them would still compile
   * but would put the delete view in the edit field; the order follows the field names.
   */
  private UrlLauncherListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView urlListRowDelete, @NonNull ImageView urlListRowEdit,
      @NonNull TextView urlListRowName) {
    this.rootView = rootView;
    this.urlListRowDelete = urlListRowDelete;
    this.urlListRowEdit = urlListRowEdit;
    this.urlListRowName = urlListRowName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlLauncherListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlLauncherListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.url_launcher_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlLauncherListRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checked in the order delete, edit, name, so with edit and name both absent only
      // url_list_row_edit is reported.
      ImageView urlListRowDelete = ViewBindings.findChildViewById(rootView, R.id.url_list_row_delete);
      if (urlListRowDelete == null) {
        id = R.id.url_list_row_delete;
        break missingId;
      }
      ImageView urlListRowEdit = ViewBindings.findChildViewById(rootView, R.id.url_list_row_edit);
      if (urlListRowEdit == null) {
        id = R.id.url_list_row_edit;
        break missingId;
      }
      TextView urlListRowName = ViewBindings.findChildViewById(rootView, R.id.url_list_row_name);
      if (urlListRowName == null) {
        id = R.id.url_list_row_name;
        break missingId;
      }
      // The cast needs the root to be the androidx ConstraintLayout.
      return new UrlLauncherListRowBinding((ConstraintLayout) rootView, urlListRowDelete,
          urlListRowEdit, urlListRowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
