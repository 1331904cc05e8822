/*
 * Holds typed references to the CameraView, image views, mask container, message views and header
 * of the activity_take_certificate_photo layout. inflate builds the view tree and hands it to
 * bind, which looks up each view by id. The private constructor is reached only once all eleven
 * lookups succeed. A missing view ends in a NullPointerException naming the resource id, so a
 * layout that drops or renames one of these ids fails at bind time.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityTakeCertificatePhotoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final AppCompatImageView flashButton;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final AppCompatImageView ivCertificateLogo;

  @NonNull
  public final AppCompatImageView ivIdCardLine;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final FrameLayout maskGroup;

  @NonNull
  public final LinearLayout msgWrap;

  @NonNull
  public final AppCompatImageView takePhoto;

  @NonNull
  public final AppCompatTextView tvMsg;

  private ActivityTakeCertificatePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull AppCompatImageView flashButton,
      @NonNull CommonHeader header, @NonNull AppCompatImageView ivCertificateLogo,
      @NonNull AppCompatImageView ivIdCardLine, @NonNull AppCompatImageView ivMask,
      @NonNull AppCompatImageView ivResult, @NonNull FrameLayout maskGroup,
      @NonNull LinearLayout msgWrap, @NonNull AppCompatImageView takePhoto,
      @NonNull AppCompatTextView tvMsg) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.flashButton = flashButton;
    this.header = header;
    this.ivCertificateLogo = ivCertificateLogo;
    this.ivIdCardLine = ivIdCardLine;
    this.ivMask = ivMask;
    this.ivResult = ivResult;
    this.maskGroup = maskGroup;
    this.msgWrap = msgWrap;
    this.takePhoto = takePhoto;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeCertificatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeCertificatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than the parent, which bind needs.
    // Attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_take_certificate_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeCertificatePhotoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // For example, without ivMask the block exits with id set to R.id.ivMask, and the later
    // lookups never run.
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      // The field flashButton is found under the id flash, and takePhoto under take_photo, so a
      // renamed id must be matched here by id, not by field name.
      id = R.id.flash;
      AppCompatImageView flashButton = rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_certificate_logo;
      AppCompatImageView ivCertificateLogo = rootView.findViewById(id);
      if (ivCertificateLogo == null) {
        break missingId;
      }

      id = R.id.ivIdCardLine;
      AppCompatImageView ivIdCardLine = rootView.findViewById(id);
      if (ivIdCardLine == null) {
        break missingId;
      }

      id = R.id.ivMask;
      AppCompatImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivResult;
      AppCompatImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.maskGroup;
      FrameLayout maskGroup = rootView.findViewById(id);
      if (maskGroup == null) {
        break missingId;
      }

      id = R.id.msgWrap;
      LinearLayout msgWrap = rootView.findViewById(id);
      if (msgWrap == null) {
        break missingId;
      }

      id = R.id.take_photo;
      AppCompatImageView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityTakeCertificatePhotoBinding((ConstraintLayout) rootView, cameraView,
          flashButton, header, ivCertificateLogo, ivIdCardLine, ivMask, ivResult, maskGroup,
          msgWrap, takePhoto, tvMsg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
