/*
 * Gives typed access to a speech screen's views: an image button, a button, a text view, an
 * editable text field, a linear layout and a progress view from the gotev speech library. inflate
 * builds the view tree and hands its root to bind; bind resolves the six children by id, stopping
 * at the first absent one, and the private constructor stores them for read-only use through
 * public final fields and getRoot.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

import net.gotev.speech.ui.SpeechProgressView;

public final class ActivitySpeechBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * SpeechProgressView comes from the external speech library, so the layout must declare that
   * exact class under this id or bind fails with ClassCastException.
   */
  @NonNull
  public final SpeechProgressView progress;

  @NonNull
  public final Button speak;

  @NonNull
  public final TextView text;

  @NonNull
  public final EditText textToSpeech;

  private ActivitySpeechBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton button,
      @NonNull LinearLayout linearLayout, @NonNull SpeechProgressView progress,
      @NonNull Button speak, @NonNull TextView text, @NonNull EditText textToSpeech) {
    this.rootView = rootView;
    this.button = button;
    this.linearLayout = linearLayout;
    this.progress = progress;
    this.speak = speak;
    this.text = text;
    this.textToSpeech = textToSpeech;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment, so the returned root
   * is free-standing and must be added to a hierarchy by the caller, for example by passing
   * getRoot() to setContentView.
   */
  @NonNull
  public static ActivitySpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Checks run button, linearLayout, progress, speak, text, textToSpeech; when several are
    // missing, the earliest in this list is the one reported.
    missingId: {
      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SpeechProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.speak;
      Button speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textToSpeech;
      EditText textToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (textToSpeech == null) {
        break missingId;
      }

      return new ActivitySpeechBinding((RelativeLayout) rootView, button, linearLayout, progress,
          speak, text, textToSpeech);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
