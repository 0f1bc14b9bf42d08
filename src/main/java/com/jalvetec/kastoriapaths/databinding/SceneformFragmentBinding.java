/*
 * Binds the sceneform_fragment layout. The inflate overloads build the view tree and pass its root
 * to bind, which finds the one required child, a SceneView with id scene_view, and keeps it beside
 * the FrameLayout root. A caller that already holds an inflated root may call bind directly, and
 * either way a missing child ends in an exception rather than a null field.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.ar.sceneform.SceneView;
import com.jalvetec.kastoriapaths.R;

public final class SceneformFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SceneView sceneView;

  private SceneformFragmentBinding(@NonNull FrameLayout rootView, @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.sceneView = sceneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneformFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneformFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching set to false lets the inflater give the root layout params
    // from parent, and the addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sceneform_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneformFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      SceneView sceneView = ViewBindings.findChildViewById(rootView, R.id.scene_view);
      if (sceneView == null) {
        id = R.id.scene_view;
        break missingId;
      }
      return new SceneformFragmentBinding((FrameLayout) rootView, sceneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
