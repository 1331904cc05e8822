/*
 * Gives typed access to the views of the activity_feedback layout. Both inflate overloads inflate
 * that layout and pass its root to bind. bind looks up ten child views in a fixed order and hands
 * them to the private constructor, so bind is the only path that builds an instance. A failed
 * lookup makes bind throw rather than return a partial binding, so every public field is non-null
 * on any instance.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.FlowRadioGroup;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the incoming view to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final AppCompatEditText feedbackInput;

  @NonNull
  public final FlowRadioGroup tagGroup;

  @NonNull
  public final RadioButton commendTag;

  @NonNull
  public final RadioButton doctorServiceTag;

  @NonNull
  public final RadioButton otherServiceTag;

  @NonNull
  public final RadioButton softServiceTag;

  @NonNull
  public final TextView maxLengthText;

  @NonNull
  public final TextView textCountText;

  /**
   * Argument order must match the call in bind. Several parameters share the RadioButton or
   * TextView type, so a swapped pair still compiles but wires the wrong view into a field.
   */
  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull CommonHeader header, @NonNull AppCompatEditText feedbackInput,
      @NonNull FlowRadioGroup tagGroup, @NonNull RadioButton commendTag,
      @NonNull RadioButton doctorServiceTag, @NonNull RadioButton otherServiceTag,
      @NonNull RadioButton softServiceTag, @NonNull TextView maxLengthText,
      @NonNull TextView textCountText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.header = header;
    this.feedbackInput = feedbackInput;
    this.tagGroup = tagGroup;
    this.commendTag = commendTag;
    this.doctorServiceTag = doctorServiceTag;
    this.otherServiceTag = otherServiceTag;
    this.softServiceTag = softServiceTag;
    this.maxLengthText = maxLengthText;
    this.textCountText = textCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by hand so that bind
    // gets the inflated root rather than the parent, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a null result the break leaves it naming the missing
    // view. For example, if btn_feedback_submit is found but common_header is not, the error names
    // common_header and the later ids go unchecked.
    missingId: {
      id = R.id.btn_feedback_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.common_header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      AppCompatEditText feedbackInput = rootView.findViewById(id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.layout_feedback_tag;
      FlowRadioGroup tagGroup = rootView.findViewById(id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tag_commend;
      RadioButton commendTag = rootView.findViewById(id);
      if (commendTag == null) {
        break missingId;
      }

      id = R.id.tag_doctor_service;
      RadioButton doctorServiceTag = rootView.findViewById(id);
      if (doctorServiceTag == null) {
        break missingId;
      }

      id = R.id.tag_other_service;
      RadioButton otherServiceTag = rootView.findViewById(id);
      if (otherServiceTag == null) {
        break missingId;
      }

      id = R.id.tag_soft_service;
      RadioButton softServiceTag = rootView.findViewById(id);
      if (softServiceTag == null) {
        break missingId;
      }

      id = R.id.tv_max_length;
      TextView maxLengthText = rootView.findViewById(id);
      if (maxLengthText == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCountText = rootView.findViewById(id);
      if (textCountText == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((RelativeLayout) rootView, submitButton, header,
          feedbackInput, tagGroup, commendTag, doctorServiceTag, otherServiceTag, softServiceTag,
          maxLengthText, textCountText);
    }
    // Turns the numeric id into its resource name for the message. The local variable reuses the
    // label's name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
