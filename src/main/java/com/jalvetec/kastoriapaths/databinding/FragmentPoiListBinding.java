/*
 * Holds the StatefulLayout inflated from R.layout.fragment_poi_list, with a LinearLayout and a
 * RecyclerView found inside it as typed fields. bind checks the two children by id, then reuses
 * the root as poiListStatefulLayout, so that field and getRoot() return the same object. A missing
 * child makes bind throw a NullPointerException naming its id, and both inflate overloads go
 * through bind.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

import org.alfonz.view.StatefulLayout;

public final class FragmentPoiListBinding implements ViewBinding {
  @NonNull
  private final StatefulLayout rootView;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final RecyclerView poiListRecycler;

  @NonNull
  public final StatefulLayout poiListStatefulLayout;

  private FragmentPoiListBinding(@NonNull StatefulLayout rootView,
      @NonNull LinearLayout containerContent, @NonNull RecyclerView poiListRecycler,
      @NonNull StatefulLayout poiListStatefulLayout) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.poiListRecycler = poiListRecycler;
    this.poiListStatefulLayout = poiListStatefulLayout;
  }

  @Override
  @NonNull
  public StatefulLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the root to it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_poi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // container_content is checked before poi_list_recycler, so when both are absent the message
    // names container_content.
    missingId: {
      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.poi_list_recycler;
      RecyclerView poiListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (poiListRecycler == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed. A root that is not a StatefulLayout still
      // reports missing children first, and fails here with ClassCastException otherwise.
      StatefulLayout poiListStatefulLayout = (StatefulLayout) rootView;

      return new FragmentPoiListBinding((StatefulLayout) rootView, containerContent, poiListRecycler,
          poiListStatefulLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
