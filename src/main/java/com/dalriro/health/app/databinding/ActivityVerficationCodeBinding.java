/*
 * Holds typed references to the header, count-down Group, text views and VerificationCodeView of
 * the activity_verfication_code layout. The static inflate methods build the view tree and pass it
 * to bind, which checks all eleven ids in order before calling the private constructor. If any
 * lookup returns null, bind throws a NullPointerException carrying the resource name of the first
 * missing id. Callers therefore never receive a binding with a null field.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.verification.VerificationCodeView;

public final class ActivityVerficationCodeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final Group countDownGroup;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendTime;

  @NonNull
  public final TextView tvSmsVerification;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceVerification;

  @NonNull
  public final VerificationCodeView vcCode;

  private ActivityVerficationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeader header, @NonNull Group countDownGroup, @NonNull TextView tvLine,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResend, @NonNull TextView tvResendTime,
      @NonNull TextView tvSmsVerification, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvVoiceVerification, @NonNull VerificationCodeView vcCode) {
    this.rootView = rootView;
    this.header = header;
    this.countDownGroup = countDownGroup;
    this.tvLine = tvLine;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResend = tvResend;
    this.tvResendTime = tvResendTime;
    this.tvSmsVerification = tvSmsVerification;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVoiceVerification = tvVoiceVerification;
    this.vcCode = vcCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerficationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerficationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the layout root rather than the parent is returned. When
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_verfication_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerficationCodeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that failed. If both
    // tv_resend and tv_subtitle are absent, only tv_resend is reported, because the block exits at
    // the first miss.
    missingId: {
      // The header field is found under ch_header, not header; field names here do not always
      // match the ids.
      id = R.id.ch_header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.count_down_group;
      Group countDownGroup = rootView.findViewById(id);
      if (countDownGroup == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = rootView.findViewById(id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_resend_time;
      TextView tvResendTime = rootView.findViewById(id);
      if (tvResendTime == null) {
        break missingId;
      }

      id = R.id.tv_sms_verification;
      TextView tvSmsVerification = rootView.findViewById(id);
      if (tvSmsVerification == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_verification;
      TextView tvVoiceVerification = rootView.findViewById(id);
      if (tvVoiceVerification == null) {
        break missingId;
      }

      id = R.id.vc_code;
      VerificationCodeView vcCode = rootView.findViewById(id);
      if (vcCode == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ActivityVerficationCodeBinding((ConstraintLayout) rootView, header, countDownGroup,
          tvLine, tvPhoneNumber, tvResend, tvResendTime, tvSmsVerification, tvSubtitle, tvTitle,
          tvVoiceVerification, vcCode);
    }
    // Only a break reaches this point, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
