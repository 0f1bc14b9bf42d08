/*
 * Binds the layout of a screen that combines a fragment container, three linear layouts, two
 * speech-library progress views, a result text view and a toolbar into one immutable holder.
 * Callers inflate through either overload or bind an existing root; bind looks up the eight
 * children in a fixed order and throws at the first one absent, so a successful return means every
 * field is non-null. The holder keeps no state beyond these references and does nothing with the
 * fragment container beyond holding it.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

import net.gotev.speech.ui.SpeechProgressView;

public final class ActivityTalkgptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the container view is held; any fragment inside it is reached through a FragmentManager,
   * not through this field.
   */
  @NonNull
  public final FragmentContainerView arFragment;

  @NonNull
  public final LinearLayout galleryLayout;

  @NonNull
  public final LinearLayout linearLayout3d;

  @NonNull
  public final LinearLayout linearLayoutWait;

  /**
   * progressView and progressWait share a type, so if their ids were swapped in the layout bind
   * would still succeed and hand back the other view under each name.
   */
  @NonNull
  public final SpeechProgressView progressView;

  @NonNull
  public final SpeechProgressView progressWait;

  @NonNull
  public final TextView textResultChatgpt;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTalkgptBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView arFragment, @NonNull LinearLayout galleryLayout,
      @NonNull LinearLayout linearLayout3d, @NonNull LinearLayout linearLayoutWait,
      @NonNull SpeechProgressView progressView, @NonNull SpeechProgressView progressWait,
      @NonNull TextView textResultChatgpt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.arFragment = arFragment;
    this.galleryLayout = galleryLayout;
    this.linearLayout3d = linearLayout3d;
    this.linearLayoutWait = linearLayoutWait;
    this.progressView = progressView;
    this.progressWait = progressWait;
    this.textResultChatgpt = textResultChatgpt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkgptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly;
   * inflating with the parent but without attaching lets the root pick up layout params made for
   * that parent.
   */
  @NonNull
  public static ActivityTalkgptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_talkgpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkgptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Ids are checked from arFragment to toolbar; with gallery_layout and toolbar both absent, the
    // message names gallery_layout.
    missingId: {
      id = R.id.arFragment;
      FragmentContainerView arFragment = ViewBindings.findChildViewById(rootView, id);
      if (arFragment == null) {
        break missingId;
      }

      id = R.id.gallery_layout;
      LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_3d;
      LinearLayout linearLayout3d = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3d == null) {
        break missingId;
      }

      id = R.id.linearLayout_wait;
      LinearLayout linearLayoutWait = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWait == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SpeechProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progress_wait;
      SpeechProgressView progressWait = ViewBindings.findChildViewById(rootView, id);
      if (progressWait == null) {
        break missingId;
      }

      id = R.id.text_result_chatgpt;
      TextView textResultChatgpt = ViewBindings.findChildViewById(rootView, id);
      if (textResultChatgpt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTalkgptBinding((RelativeLayout) rootView, arFragment, galleryLayout,
          linearLayout3d, linearLayoutWait, progressView, progressWait, textResultChatgpt, toolbar);
    }
    // id keeps the value of the failed lookup because every break happens right after an
    // assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
