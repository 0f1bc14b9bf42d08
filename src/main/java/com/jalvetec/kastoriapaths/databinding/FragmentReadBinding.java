/*
 * Holds the FrameLayout inflated from R.layout.fragment_read and the RecyclerView inside it. bind
 * reuses the root as fragmentRead, so that field and getRoot() refer to the same FrameLayout. It
 * then looks up the RecyclerView by id, and if that view is absent bind throws a
 * NullPointerException naming the id instead of returning.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class FragmentReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentRead;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentReadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentRead,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentRead = fragmentRead;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if the RecyclerView is present.
      FrameLayout fragmentRead = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentReadBinding((FrameLayout) rootView, fragmentRead, recyclerView);
    }
    // Only one id can reach this point, so the message always reads
    // com.jalvetec.kastoriapaths:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
