/*
 * Binds the search_dialog layout, a LinearLayout root holding one required EditText with id
 * keywords. Both inflate overloads end in bind, so bind is the only place the child is looked up,
 * and the single-argument form yields a root that belongs to no parent.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

public final class SearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText keywords;

  private SearchDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText keywords) {
    this.rootView = rootView;
    this.keywords = keywords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If a view with this id exists but is not an EditText, the assignment fails with a
      // ClassCastException instead of the missing-view exception below.
      EditText keywords = ViewBindings.findChildViewById(rootView, R.id.keywords);
      if (keywords == null) {
        id = R.id.keywords;
        break missingId;
      }
      return new SearchDialogBinding((LinearLayout) rootView, keywords);
    }
    // Only the break above lands here, and the id is turned into its resource name so the message
    // tells which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
