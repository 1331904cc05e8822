/*
 * Holds direct references to the double-book apply form: a ScrollView root plus sixteen children,
 * among them the name field, the chief complaint editor with its count labels, and a radio group
 * with morning, afternoon and all-day choices. inflate builds the layout and hands its root to
 * bind. bind looks up every child by id and either builds the holder through the private
 * constructor or throws with the first missing id's resource name. Each field is final and
 * assigned once.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class FragmentDoubleBookApplyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final LinearLayout applyInfoContainer;

  @NonNull
  public final ImageView closeButton;

  /**
   * This field is set from the constructor parameter chiefComplaintEdit. In the same way,
   * radioGroupDoubleBookTime is set from radioGroup, so the field names and parameter names differ
   * for these two.
   */
  @NonNull
  public final AppCompatEditText etChiefComplaint;

  @NonNull
  public final AppCompatTextView ivApptDescLabel;

  @NonNull
  public final TextView nameEdit;

  @NonNull
  public final FrameLayout nameLayout;

  @NonNull
  public final RadioButton radioAfternoon;

  @NonNull
  public final RadioButton radioAllDay;

  @NonNull
  public final RadioGroup radioGroupDoubleBookTime;

  @NonNull
  public final RadioButton radioMorning;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvApptDescLabel;

  @NonNull
  public final TextView tvMaxLength;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Parameters come in the same order as the lookups in bind. Many of them share the type TextView
   * or RadioButton, so swapping two arguments still compiles and quietly ties a field to the wrong
   * view.
   */
  private FragmentDoubleBookApplyBinding(@NonNull ScrollView rootView,
      @NonNull TextView applyButton, @NonNull LinearLayout applyInfoContainer,
      @NonNull ImageView closeButton, @NonNull AppCompatEditText chiefComplaintEdit,
      @NonNull AppCompatTextView ivApptDescLabel, @NonNull TextView nameEdit,
      @NonNull FrameLayout nameLayout, @NonNull RadioButton radioAfternoon,
      @NonNull RadioButton radioAllDay, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioMorning, @NonNull TextView tips, @NonNull TextView title,
      @NonNull AppCompatTextView tvApptDescLabel, @NonNull TextView tvMaxLength,
      @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.applyInfoContainer = applyInfoContainer;
    this.closeButton = closeButton;
    this.etChiefComplaint = chiefComplaintEdit;
    this.ivApptDescLabel = ivApptDescLabel;
    this.nameEdit = nameEdit;
    this.nameLayout = nameLayout;
    this.radioAfternoon = radioAfternoon;
    this.radioAllDay = radioAllDay;
    this.radioGroupDoubleBookTime = radioGroup;
    this.radioMorning = radioMorning;
    this.tips = tips;
    this.title = title;
    this.tvApptDescLabel = tvApptDescLabel;
    this.tvMaxLength = tvMaxLength;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoubleBookApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own ScrollView root is returned instead of parent, and
    // parent still supplies its layout params. parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_double_book_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoubleBookApplyBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    // The sixteen lookups run in alphabetical order of their ids. The first lookup that returns
    // null ends the block, so later ids are never checked and a single call reports at most one
    // missing view.
    missingId: {
      id = R.id.apply_button;
      TextView applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.apply_info_container;
      LinearLayout applyInfoContainer = rootView.findViewById(id);
      if (applyInfoContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.et_chief_complaint;
      AppCompatEditText chiefComplaintEdit = rootView.findViewById(id);
      if (chiefComplaintEdit == null) {
        break missingId;
      }

      id = R.id.iv_appt_desc_label;
      AppCompatTextView ivApptDescLabel = rootView.findViewById(id);
      if (ivApptDescLabel == null) {
        break missingId;
      }

      id = R.id.name_edit;
      TextView nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_layout;
      FrameLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.radio_afternoon;
      RadioButton radioAfternoon = rootView.findViewById(id);
      if (radioAfternoon == null) {
        break missingId;
      }

      id = R.id.radio_all_day;
      RadioButton radioAllDay = rootView.findViewById(id);
      if (radioAllDay == null) {
        break missingId;
      }

      // The group is found by its own id, separately from its three buttons. The field
      // radioGroupDoubleBookTime therefore holds the group itself, while radioMorning,
      // radioAfternoon and radioAllDay each hold one button.
      id = R.id.radio_group_double_book_time;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_morning;
      RadioButton radioMorning = rootView.findViewById(id);
      if (radioMorning == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_appt_desc_label;
      AppCompatTextView tvApptDescLabel = rootView.findViewById(id);
      if (tvApptDescLabel == null) {
        break missingId;
      }

      id = R.id.tv_max_length;
      TextView tvMaxLength = rootView.findViewById(id);
      if (tvMaxLength == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView. A root of any other type throws
      // ClassCastException here, even when all sixteen children were found.
      return new FragmentDoubleBookApplyBinding((ScrollView) rootView, applyButton,
          applyInfoContainer, closeButton, chiefComplaintEdit, ivApptDescLabel, nameEdit, nameLayout,
          radioAfternoon, radioAllDay, radioGroup, radioMorning, tips, title, tvApptDescLabel,
          tvMaxLength, tvTextCount);
    }
    // The message names the first id that failed, not all of them. For example, if both title and
    // tv_text_count are absent, the break at title leaves id set to R.id.title, so only title's
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
