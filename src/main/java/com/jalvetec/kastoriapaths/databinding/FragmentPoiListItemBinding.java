/*
 * Holds the SelectorRelativeLayout inflated from R.layout.fragment_poi_list_item, plus two
 * TextViews and an ImageView found inside it. bind first reuses the root as poiListItem, so that
 * field and getRoot() are the same object. It then resolves the three children by id and builds
 * the instance. Both inflate overloads end in bind, and any missing child ends in a
 * NullPointerException naming its id.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

import org.alfonz.view.SelectorRelativeLayout;

public final class FragmentPoiListItemBinding implements ViewBinding {
  @NonNull
  private final SelectorRelativeLayout rootView;

  @NonNull
  public final SelectorRelativeLayout poiListItem;

  @NonNull
  public final TextView poiListItemDistance;

  @NonNull
  public final ImageView poiListItemImage;

  @NonNull
  public final TextView poiListItemName;

  private FragmentPoiListItemBinding(@NonNull SelectorRelativeLayout rootView,
      @NonNull SelectorRelativeLayout poiListItem, @NonNull TextView poiListItemDistance,
      @NonNull ImageView poiListItemImage, @NonNull TextView poiListItemName) {
    this.rootView = rootView;
    this.poiListItem = poiListItem;
    this.poiListItemDistance = poiListItemDistance;
    this.poiListItemImage = poiListItemImage;
    this.poiListItemName = poiListItemName;
  }

  @Override
  @NonNull
  public SelectorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. Attaching happens afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_poi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiListItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // whether or not the three children are present.
      SelectorRelativeLayout poiListItem = (SelectorRelativeLayout) rootView;

      // Checks run distance, then image, then name. If image and name are both missing, the
      // message names poi_list_item_image.
      id = R.id.poi_list_item_distance;
      TextView poiListItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (poiListItemDistance == null) {
        break missingId;
      }

      id = R.id.poi_list_item_image;
      ImageView poiListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (poiListItemImage == null) {
        break missingId;
      }

      id = R.id.poi_list_item_name;
      TextView poiListItemName = ViewBindings.findChildViewById(rootView, id);
      if (poiListItemName == null) {
        break missingId;
      }

      return new FragmentPoiListItemBinding((SelectorRelativeLayout) rootView, poiListItem,
          poiListItemDistance, poiListItemImage, poiListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
