/*
 * Binds the search_suggestion_item layout: a LinearLayout root and a required TextView with id
 * search_suggestion_item_title. Inflation and binding are split so a caller can either inflate a
 * fresh copy or wrap a view tree it already has with bind, and both paths run the same lookup and
 * cast.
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

public final class SearchSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchSuggestionItemTitle;

  private SearchSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchSuggestionItemTitle) {
    this.rootView = rootView;
    this.searchSuggestionItemTitle = searchSuggestionItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      TextView searchSuggestionItemTitle = ViewBindings.findChildViewById(rootView, R.id.search_suggestion_item_title);
      if (searchSuggestionItemTitle == null) {
        id = R.id.search_suggestion_item_title;
        break missingId;
      }
      // The cast needs the layout root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new SearchSuggestionItemBinding((LinearLayout) rootView, searchSuggestionItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
