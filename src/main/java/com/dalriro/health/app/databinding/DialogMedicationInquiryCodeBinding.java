/*
 * Turns the dialog_medication_inquiry_code layout into typed, final references to its child views.
 * Both inflate overloads inflate the layout detached, add it to the parent only on request, then
 * hand the root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every lookup succeeds. The first child it fails to find stops the search and
 * raises a NullPointerException carrying that id's resource name. Field names often differ from
 * their ids (sexIcon comes from ig_sex, birthText from tv_birth), so check bind before renaming
 * either side.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class DialogMedicationInquiryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView sexIcon;

  @NonNull
  public final AppCompatImageView showIcon;

  @NonNull
  public final ConstraintLayout noQrcodeLayout;

  /**
   * Declared as a plain View, so any widget type under left_split is accepted.
   */
  @NonNull
  public final View leftSplit;

  /**
   * Comes from mrn_text, while mrnValueText comes from tv_mrn, so keep the two ids distinct when
   * editing the layout.
   */
  @NonNull
  public final AppCompatTextView mrnText;

  @NonNull
  public final LinearLayout noQrcodeContainer;

  /**
   * Typed as TextView, so the view under no_qrcode_container_split must be a TextView or a
   * subclass, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView noQrcodeContainerSplit;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final View rightSplit;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView gotoPayWindowText;

  @NonNull
  public final TextView mrnValueText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tipsText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogMedicationInquiryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView sexIcon,
      @NonNull AppCompatImageView showIcon, @NonNull ConstraintLayout noQrcodeLayout,
      @NonNull View leftSplit, @NonNull AppCompatTextView mrnText,
      @NonNull LinearLayout noQrcodeContainer, @NonNull TextView noQrcodeContainerSplit,
      @NonNull AppCompatImageView qrCode, @NonNull View rightSplit, @NonNull ImageView statusIcon,
      @NonNull TextView birthText, @NonNull TextView gotoPayWindowText,
      @NonNull TextView mrnValueText, @NonNull TextView nameText, @NonNull TextView sexText,
      @NonNull TextView statusText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.sexIcon = sexIcon;
    this.showIcon = showIcon;
    this.noQrcodeLayout = noQrcodeLayout;
    this.leftSplit = leftSplit;
    this.mrnText = mrnText;
    this.noQrcodeContainer = noQrcodeContainer;
    this.noQrcodeContainerSplit = noQrcodeContainerSplit;
    this.qrCode = qrCode;
    this.rightSplit = rightSplit;
    this.statusIcon = statusIcon;
    this.birthText = birthText;
    this.gotoPayWindowText = gotoPayWindowText;
    this.mrnValueText = mrnValueText;
    this.nameText = nameText;
    this.sexText = sexText;
    this.statusText = statusText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedicationInquiryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedicationInquiryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added afterwards, because
    // inflating with attach set to true would return the parent instead of the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.dialog_medication_inquiry_code, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedicationInquiryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the single error path below. id
    // always holds the id being searched at the time of the break, so the error names the first
    // missing view; for example, if close is found but ig_sex is absent, the message names ig_sex.
    missingId: {
      id = R.id.close;
      AppCompatImageView closeButton = rootView.findViewById(R.id.close);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ig_sex;
      AppCompatImageView sexIcon = rootView.findViewById(R.id.ig_sex);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.iv_show;
      AppCompatImageView showIcon = rootView.findViewById(R.id.iv_show);
      if (showIcon == null) {
        break missingId;
      }

      id = R.id.layout_no_qrcode;
      ConstraintLayout noQrcodeLayout = rootView.findViewById(R.id.layout_no_qrcode);
      if (noQrcodeLayout == null) {
        break missingId;
      }

      id = R.id.left_split;
      View leftSplit = rootView.findViewById(R.id.left_split);
      if (leftSplit == null) {
        break missingId;
      }

      id = R.id.mrn_text;
      AppCompatTextView mrnText = rootView.findViewById(R.id.mrn_text);
      if (mrnText == null) {
        break missingId;
      }

      id = R.id.no_qrcode_container;
      LinearLayout noQrcodeContainer = rootView.findViewById(R.id.no_qrcode_container);
      if (noQrcodeContainer == null) {
        break missingId;
      }

      id = R.id.no_qrcode_container_split;
      TextView noQrcodeContainerSplit = rootView.findViewById(R.id.no_qrcode_container_split);
      if (noQrcodeContainerSplit == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = rootView.findViewById(R.id.qr_code);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.right_split;
      View rightSplit = rootView.findViewById(R.id.right_split);
      if (rightSplit == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(R.id.status_icon);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView birthText = rootView.findViewById(R.id.tv_birth);
      if (birthText == null) {
        break missingId;
      }

      id = R.id.tv_goto_pay_window;
      TextView gotoPayWindowText = rootView.findViewById(R.id.tv_goto_pay_window);
      if (gotoPayWindowText == null) {
        break missingId;
      }

      id = R.id.tv_mrn;
      TextView mrnValueText = rootView.findViewById(R.id.tv_mrn);
      if (mrnValueText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView sexText = rootView.findViewById(R.id.tv_sex);
      if (sexText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(R.id.tv_status);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(R.id.tv_tips);
      if (tipsText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here even when every child exists.
      return new DialogMedicationInquiryCodeBinding((ConstraintLayout) rootView, closeButton,
          sexIcon, showIcon, noQrcodeLayout, leftSplit, mrnText, noQrcodeContainer,
          noQrcodeContainerSplit, qrCode, rightSplit, statusIcon, birthText, gotoPayWindowText,
          mrnValueText, nameText, sexText, statusText, tipsText);
    }
    // getResourceName returns the package-qualified form, ending in id/ followed by the entry
    // name, such as id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
