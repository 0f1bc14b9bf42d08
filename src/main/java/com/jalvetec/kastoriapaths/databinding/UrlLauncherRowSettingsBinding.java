/*
 * Binds the url_launcher_row_settings layout, a ScrollView root holding twenty-one required views:
 * five Switches, three Spinners, an EditText, an AutoCompleteTextView, a Button, and ten TextViews
 * whose names match ten of those controls, all but the Button. bind searches for them one by one
 * in the order of their field names, inside a labeled block, and builds the binding only when
 * every search succeeds. The first id that cannot be found ends the block and is reported by its
 * resource name. The inflate overloads just create the tree, optionally attach it, and hand the
 * root to bind.
 */
package com.jalvetec.kastoriapaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetec.kastoriapaths.R;

/**
 * Instances hold only final references set once by the private constructor, so the only way to get
 * one is through bind, called directly or via inflate.
 */
public final class UrlLauncherRowSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each Switch field has a TextView field with the same prefix, but this class links them only by
   * name, not by any view relationship.
   */
  @NonNull
  public final Switch urlLauncherCamera2Switch;

  @NonNull
  public final TextView urlLauncherCamera2TextView;

  /**
   * The three Spinners are focus, position and resolution, and this class sets none of their
   * entries.
   */
  @NonNull
  public final Spinner urlLauncherFocusSpinner;

  @NonNull
  public final TextView urlLauncherFocusTextView;

  @NonNull
  public final Switch urlLauncherGeoSwitch;

  @NonNull
  public final TextView urlLauncherGeoTextView;

  @NonNull
  public final Switch urlLauncherImageSwitch;

  @NonNull
  public final TextView urlLauncherImageTextView;

  @NonNull
  public final Switch urlLauncherInstantSwitch;

  @NonNull
  public final TextView urlLauncherInstantTextView;

  @NonNull
  public final EditText urlLauncherNameEditText;

  @NonNull
  public final TextView urlLauncherNameTextView;

  @NonNull
  public final Switch urlLauncherObjectSwitch;

  @NonNull
  public final TextView urlLauncherObjectTextView;

  /**
   * The Button is the only control without a matching TextView field.
   */
  @NonNull
  public final Button urlLauncherOkButton;

  @NonNull
  public final Spinner urlLauncherPositionSpinner;

  @NonNull
  public final TextView urlLauncherPositionTextView;

  @NonNull
  public final Spinner urlLauncherResolutionSpinner;

  @NonNull
  public final TextView urlLauncherResolutionTextView;

  /**
   * AutoCompleteTextView extends EditText, so this field takes text input just as
   * urlLauncherNameEditText does.
   */
  @NonNull
  public final AutoCompleteTextView urlLauncherUrlText;

  @NonNull
  public final TextView urlLauncherUrlTextView;

  /**
   * The twenty-two parameters, root first, follow the field order, which is alphabetical by name.
   * Switch, Button, EditText and AutoCompleteTextView all extend TextView, so passing a control
   * where a TextView is expected, or swapping two TextViews, still compiles. Any change here must
   * therefore be checked by position against the call in bind.
   */
  private UrlLauncherRowSettingsBinding(@NonNull ScrollView rootView,
      @NonNull Switch urlLauncherCamera2Switch, @NonNull TextView urlLauncherCamera2TextView,
      @NonNull Spinner urlLauncherFocusSpinner, @NonNull TextView urlLauncherFocusTextView,
      @NonNull Switch urlLauncherGeoSwitch, @NonNull TextView urlLauncherGeoTextView,
      @NonNull Switch urlLauncherImageSwitch, @NonNull TextView urlLauncherImageTextView,
      @NonNull Switch urlLauncherInstantSwitch, @NonNull TextView urlLauncherInstantTextView,
      @NonNull EditText urlLauncherNameEditText, @NonNull TextView urlLauncherNameTextView,
      @NonNull Switch urlLauncherObjectSwitch, @NonNull TextView urlLauncherObjectTextView,
      @NonNull Button urlLauncherOkButton, @NonNull Spinner urlLauncherPositionSpinner,
      @NonNull TextView urlLauncherPositionTextView,
      @NonNull Spinner urlLauncherResolutionSpinner,
      @NonNull TextView urlLauncherResolutionTextView,
      @NonNull AutoCompleteTextView urlLauncherUrlText,
      @NonNull TextView urlLauncherUrlTextView) {
    // These are assignments only: no view is searched or changed, so the constructor cannot fail
    // once bind has found every argument.
    this.rootView = rootView;
    this.urlLauncherCamera2Switch = urlLauncherCamera2Switch;
    this.urlLauncherCamera2TextView = urlLauncherCamera2TextView;
    this.urlLauncherFocusSpinner = urlLauncherFocusSpinner;
    this.urlLauncherFocusTextView = urlLauncherFocusTextView;
    this.urlLauncherGeoSwitch = urlLauncherGeoSwitch;
    this.urlLauncherGeoTextView = urlLauncherGeoTextView;
    this.urlLauncherImageSwitch = urlLauncherImageSwitch;
    this.urlLauncherImageTextView = urlLauncherImageTextView;
    this.urlLauncherInstantSwitch = urlLauncherInstantSwitch;
    this.urlLauncherInstantTextView = urlLauncherInstantTextView;
    this.urlLauncherNameEditText = urlLauncherNameEditText;
    this.urlLauncherNameTextView = urlLauncherNameTextView;
    this.urlLauncherObjectSwitch = urlLauncherObjectSwitch;
    this.urlLauncherObjectTextView = urlLauncherObjectTextView;
    this.urlLauncherOkButton = urlLauncherOkButton;
    this.urlLauncherPositionSpinner = urlLauncherPositionSpinner;
    this.urlLauncherPositionTextView = urlLauncherPositionTextView;
    this.urlLauncherResolutionSpinner = urlLauncherResolutionSpinner;
    this.urlLauncherResolutionTextView = urlLauncherResolutionTextView;
    this.urlLauncherUrlText = urlLauncherUrlText;
    this.urlLauncherUrlTextView = urlLauncherUrlTextView;
  }

  /**
   * The declared return type narrows ViewBinding's View to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlLauncherRowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is not attached; any
    // attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlLauncherRowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that attaching happens only through the explicit addView
    // below, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.url_launcher_row_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlLauncherRowSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // findChildViewById returns whatever view carries the id. Assigning it to a Switch makes a
      // view of another type fail here with ClassCastException, not with the missing-view
      // exception, and the same holds for each typed lookup below.
      Switch urlLauncherCamera2Switch = ViewBindings.findChildViewById(rootView, R.id.url_launcher_camera2_switch);
      if (urlLauncherCamera2Switch == null) {
        id = R.id.url_launcher_camera2_switch;
        break missingId;
      }
      TextView urlLauncherCamera2TextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_camera2_text_view);
      if (urlLauncherCamera2TextView == null) {
        id = R.id.url_launcher_camera2_text_view;
        break missingId;
      }
      Spinner urlLauncherFocusSpinner = ViewBindings.findChildViewById(rootView, R.id.url_launcher_focus_spinner);
      if (urlLauncherFocusSpinner == null) {
        id = R.id.url_launcher_focus_spinner;
        break missingId;
      }
      TextView urlLauncherFocusTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_focus_text_view);
      if (urlLauncherFocusTextView == null) {
        id = R.id.url_launcher_focus_text_view;
        break missingId;
      }
      Switch urlLauncherGeoSwitch = ViewBindings.findChildViewById(rootView, R.id.url_launcher_geo_switch);
      if (urlLauncherGeoSwitch == null) {
        id = R.id.url_launcher_geo_switch;
        break missingId;
      }
      TextView urlLauncherGeoTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_geo_text_view);
      if (urlLauncherGeoTextView == null) {
        id = R.id.url_launcher_geo_text_view;
        break missingId;
      }
      Switch urlLauncherImageSwitch = ViewBindings.findChildViewById(rootView, R.id.url_launcher_image_switch);
      if (urlLauncherImageSwitch == null) {
        id = R.id.url_launcher_image_switch;
        break missingId;
      }
      TextView urlLauncherImageTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_image_text_view);
      if (urlLauncherImageTextView == null) {
        id = R.id.url_launcher_image_text_view;
        break missingId;
      }
      Switch urlLauncherInstantSwitch = ViewBindings.findChildViewById(rootView, R.id.url_launcher_instant_switch);
      if (urlLauncherInstantSwitch == null) {
        id = R.id.url_launcher_instant_switch;
        break missingId;
      }
      TextView urlLauncherInstantTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_instant_text_view);
      if (urlLauncherInstantTextView == null) {
        id = R.id.url_launcher_instant_text_view;
        break missingId;
      }
      // Lookups continue in name order. For instance, with both the ok button and the url text
      // missing, only url_launcher_ok_button appears in the message, because the search stops at
      // the first gap.
      EditText urlLauncherNameEditText = ViewBindings.findChildViewById(rootView, R.id.url_launcher_name_edit_text);
      if (urlLauncherNameEditText == null) {
        id = R.id.url_launcher_name_edit_text;
        break missingId;
      }
      TextView urlLauncherNameTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_name_text_view);
      if (urlLauncherNameTextView == null) {
        id = R.id.url_launcher_name_text_view;
        break missingId;
      }
      Switch urlLauncherObjectSwitch = ViewBindings.findChildViewById(rootView, R.id.url_launcher_object_switch);
      if (urlLauncherObjectSwitch == null) {
        id = R.id.url_launcher_object_switch;
        break missingId;
      }
      TextView urlLauncherObjectTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_object_text_view);
      if (urlLauncherObjectTextView == null) {
        id = R.id.url_launcher_object_text_view;
        break missingId;
      }
      // The Button is looked up between the object text view and the position spinner, matching
      // the name order.
      Button urlLauncherOkButton = ViewBindings.findChildViewById(rootView, R.id.url_launcher_ok_button);
      if (urlLauncherOkButton == null) {
        id = R.id.url_launcher_ok_button;
        break missingId;
      }
      Spinner urlLauncherPositionSpinner = ViewBindings.findChildViewById(rootView, R.id.url_launcher_position_spinner);
      if (urlLauncherPositionSpinner == null) {
        id = R.id.url_launcher_position_spinner;
        break missingId;
      }
      TextView urlLauncherPositionTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_position_text_view);
      if (urlLauncherPositionTextView == null) {
        id = R.id.url_launcher_position_text_view;
        break missingId;
      }
      Spinner urlLauncherResolutionSpinner = ViewBindings.findChildViewById(rootView, R.id.url_launcher_resolution_spinner);
      if (urlLauncherResolutionSpinner == null) {
        id = R.id.url_launcher_resolution_spinner;
        break missingId;
      }
      TextView urlLauncherResolutionTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_resolution_text_view);
      if (urlLauncherResolutionTextView == null) {
        id = R.id.url_launcher_resolution_text_view;
        break missingId;
      }
      // The url field is an AutoCompleteTextView, so a plain EditText or TextView with this id
      // fails the cast.
      AutoCompleteTextView urlLauncherUrlText = ViewBindings.findChildViewById(rootView, R.id.url_launcher_url_text);
      if (urlLauncherUrlText == null) {
        id = R.id.url_launcher_url_text;
        break missingId;
      }
      TextView urlLauncherUrlTextView = ViewBindings.findChildViewById(rootView, R.id.url_launcher_url_text_view);
      if (urlLauncherUrlTextView == null) {
        id = R.id.url_launcher_url_text_view;
        break missingId;
      }
      // Reached only after all twenty-one searches succeed. The arguments must stay in the
      // constructor's order, and the root must be a ScrollView for the cast.
      return new UrlLauncherRowSettingsBinding((ScrollView) rootView, urlLauncherCamera2Switch,
          urlLauncherCamera2TextView, urlLauncherFocusSpinner, urlLauncherFocusTextView,
          urlLauncherGeoSwitch, urlLauncherGeoTextView, urlLauncherImageSwitch,
          urlLauncherImageTextView, urlLauncherInstantSwitch, urlLauncherInstantTextView,
          urlLauncherNameEditText, urlLauncherNameTextView, urlLauncherObjectSwitch,
          urlLauncherObjectTextView, urlLauncherOkButton, urlLauncherPositionSpinner,
          urlLauncherPositionTextView, urlLauncherResolutionSpinner, urlLauncherResolutionTextView,
          urlLauncherUrlText, urlLauncherUrlTextView);
    }
    // id holds the id whose search just failed, and getResourceName renders it in
    // package:type/entry form, so the message ends with something like
    // id/url_launcher_url_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
