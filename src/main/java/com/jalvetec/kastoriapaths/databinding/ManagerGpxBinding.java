/*
 * Binds the manager_gpx layout to typed fields. The inflate methods build the view tree from the
 * layout resource and hand its root to bind. bind looks up six required descendants by id and
 * wraps them, with the root, in a holder whose fields are final. If any descendant is missing,
 * construction stops with a NullPointerException naming that id, so callers either get every field
 * non-null or no binding at all.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class ManagerGpxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPickGpxFiles;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final LinearLayout gpxContent;

  @NonNull
  public final Button leaveGpxManager;

  @NonNull
  public final View separate;

  @NonNull
  public final TextView title;

  private ManagerGpxBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPickGpxFiles,
      @NonNull LinearLayout btns, @NonNull LinearLayout gpxContent,
      @NonNull Button leaveGpxManager, @NonNull View separate, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPickGpxFiles = btnPickGpxFiles;
    this.btns = btns;
    this.gpxContent = gpxContent;
    this.leaveGpxManager = leaveGpxManager;
    this.separate = separate;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerGpxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerGpxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // separately below, so the parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.manager_gpx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerGpxBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each lookup that returns null breaks out of this block to the throw below, so the first
    // absent id in lookup order is the one reported. For example, if both btns and title are
    // missing, the message names btns.
    missingId: {
      id = R.id.btn_pick_gpx_files;
      Button btnPickGpxFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnPickGpxFiles == null) {
        break missingId;
      }

      id = R.id.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.gpx_content;
      LinearLayout gpxContent = ViewBindings.findChildViewById(rootView, id);
      if (gpxContent == null) {
        break missingId;
      }

      id = R.id.leave_gpx_manager;
      Button leaveGpxManager = ViewBindings.findChildViewById(rootView, id);
      if (leaveGpxManager == null) {
        break missingId;
      }

      id = R.id.separate;
      View separate = ViewBindings.findChildViewById(rootView, id);
      if (separate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ManagerGpxBinding((RelativeLayout) rootView, btnPickGpxFiles, btns, gpxContent,
          leaveGpxManager, separate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
