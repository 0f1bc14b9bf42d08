/*
 * Binds a pager layout shaped like PagerBinding's but with its own layout resource and ids: a dots
 * indicator, a Guideline and a ViewPager under a ConstraintLayout root. inflate creates the tree
 * unattached and passes its root to bind. bind resolves the three views by id or throws a
 * NullPointerException naming the first one absent.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalvetec.kastoriapaths.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class PagerChatGptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set once in the private constructor, which only bind calls, so a
   * binding's views never change after it exists.
   */
  @NonNull
  public final DotsIndicator dotsIndicatorChatgpt;

  @NonNull
  public final Guideline guidelineChatgpt;

  @NonNull
  public final ViewPager viewPagerChatgpt;

  private PagerChatGptBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicatorChatgpt, @NonNull Guideline guidelineChatgpt,
      @NonNull ViewPager viewPagerChatgpt) {
    this.rootView = rootView;
    this.dotsIndicatorChatgpt = dotsIndicatorChatgpt;
    this.guidelineChatgpt = guidelineChatgpt;
    this.viewPagerChatgpt = viewPagerChatgpt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerChatGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent is applied by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_chat_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerChatGptBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The dots indicator is looked up first, then the guideline, then the pager. Whichever fails
    // first sets id, and leaving the block skips the constructor.
    missingId: {
      id = R.id.dots_indicator_chatgpt;
      DotsIndicator dotsIndicatorChatgpt = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorChatgpt == null) {
        break missingId;
      }

      id = R.id.guideline_chatgpt;
      Guideline guidelineChatgpt = ViewBindings.findChildViewById(rootView, id);
      if (guidelineChatgpt == null) {
        break missingId;
      }

      id = R.id.view_pager_chatgpt;
      ViewPager viewPagerChatgpt = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerChatgpt == null) {
        break missingId;
      }

      return new PagerChatGptBinding((ConstraintLayout) rootView, dotsIndicatorChatgpt,
          guidelineChatgpt, viewPagerChatgpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
