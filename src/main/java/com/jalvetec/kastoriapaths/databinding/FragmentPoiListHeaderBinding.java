/*
 * Holds the LinearLayout inflated from R.layout.fragment_poi_list_header and the single TextView
 * inside it. inflate hands the new tree to bind, which looks that TextView up by id. bind either
 * builds the instance or throws a NullPointerException naming the missing id, so the public field
 * is never null on a constructed binding.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class FragmentPoiListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentPoiListItemPath;

  private FragmentPoiListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentPoiListItemPath) {
    this.rootView = rootView;
    this.fragmentPoiListItemPath = fragmentPoiListItemPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_poi_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment_poi_list_item_path;
      TextView fragmentPoiListItemPath = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPoiListItemPath == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast comes after the lookup, so a missing TextView is
      // reported before a wrong root type.
      return new FragmentPoiListHeaderBinding((LinearLayout) rootView, fragmentPoiListItemPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
