/*
 * Wraps the item_timeline_horizontal_line_padding layout: a LinearLayout root with a TimelineView
 * marker and two AppCompatTextView fields for date and text. The inflate overloads create the
 * views and delegate to bind, which looks up the marker, then the date, then the text, and returns
 * a binding only when all three exist. The first absent child ends the search and its resource
 * name goes into a NullPointerException, so the public fields are never null on a returned
 * binding.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;
import com.jalvetec.kastoriapaths.R;

/**
 * Layout binding backed by the {@code item_timeline_horizontal_line_padding} layout resource.
 */
public final class ItemTimelineHorizontalLinePaddingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TimelineView timeMarker;

  public final AppCompatTextView timelineItemDate;

  public final AppCompatTextView timelineItemText;

  private ItemTimelineHorizontalLinePaddingBinding(LinearLayout rootView, TimelineView timeMarker,
      AppCompatTextView timelineItemDate, AppCompatTextView timelineItemText) {
    this.rootView = rootView;
    this.timeMarker = timeMarker;
    this.timelineItemDate = timelineItemDate;
    this.timelineItemText = timelineItemText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTimelineHorizontalLinePaddingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTimelineHorizontalLinePaddingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs in order to cast it to LinearLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_timeline_horizontal_line_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTimelineHorizontalLinePaddingBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.time_marker;
      TimelineView timeMarker = ViewBindings.findChildViewById(rootView, id);
      if (timeMarker == null) {
        break missingId;
      }

      id = R.id.timeline_item_date;
      // The date and text views share a type, so they are told apart only by id; swapping the ids
      // in the layout would swap the fields without any error.
      AppCompatTextView timelineItemDate = ViewBindings.findChildViewById(rootView, id);
      if (timelineItemDate == null) {
        break missingId;
      }

      id = R.id.timeline_item_text;
      AppCompatTextView timelineItemText = ViewBindings.findChildViewById(rootView, id);
      if (timelineItemText == null) {
        break missingId;
      }

      return new ItemTimelineHorizontalLinePaddingBinding((LinearLayout) rootView, timeMarker,
          timelineItemDate, timelineItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
