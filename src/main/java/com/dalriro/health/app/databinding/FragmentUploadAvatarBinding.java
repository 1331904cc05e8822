/*
 * Wraps the upload-avatar screen's inflated ConstraintLayout and gives typed references to its 21
 * child views, including a header, a preview image, status texts, and four numbered face images,
 * close icons and tip texts. inflate builds the tree from R.layout.fragment_upload_avatar and
 * always goes through bind. bind finds each view by id in a fixed order and stops at the first id
 * that is not found, throwing with that id's name. The only constructor is private and called from
 * bind after every lookup succeeds, so each field is set once and non-null.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class FragmentUploadAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBack;

  /**
   * Field names differ from layout ids: closeIcon1 to closeIcon4 come from close1 to close4,
   * previewImage from image, statusText from status_txt, and tipText1 to tipText4 from text1 to
   * text4.
   */
  @NonNull
  public final IconFont closeIcon1;

  @NonNull
  public final IconFont closeIcon2;

  @NonNull
  public final IconFont closeIcon3;

  @NonNull
  public final IconFont closeIcon4;

  /**
   * errorGroup is a ConstraintLayout Group and statusTop is a Barrier; both are helpers that act
   * on other views rather than content of their own.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatTextView errorTips;

  @NonNull
  public final AppCompatImageView face1;

  @NonNull
  public final AppCompatImageView face2;

  @NonNull
  public final AppCompatImageView face3;

  @NonNull
  public final AppCompatImageView face4;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final AppCompatTextView reTakePhoto;

  @NonNull
  public final IconFont statusIcon;

  @NonNull
  public final Barrier statusTop;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView tipText1;

  @NonNull
  public final AppCompatTextView tipText2;

  @NonNull
  public final AppCompatTextView tipText3;

  @NonNull
  public final AppCompatTextView tipText4;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentUploadAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBack, @NonNull IconFont closeIcon1,
      @NonNull IconFont closeIcon2, @NonNull IconFont closeIcon3, @NonNull IconFont closeIcon4,
      @NonNull Group errorGroup, @NonNull AppCompatTextView errorTips,
      @NonNull AppCompatImageView face1, @NonNull AppCompatImageView face2,
      @NonNull AppCompatImageView face3, @NonNull AppCompatImageView face4,
      @NonNull CommonHeader header, @NonNull AppCompatImageView previewImage,
      @NonNull AppCompatTextView reTakePhoto, @NonNull IconFont statusIcon,
      @NonNull Barrier statusTop, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView tipText1, @NonNull AppCompatTextView tipText2,
      @NonNull AppCompatTextView tipText3, @NonNull AppCompatTextView tipText4) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.closeIcon1 = closeIcon1;
    this.closeIcon2 = closeIcon2;
    this.closeIcon3 = closeIcon3;
    this.closeIcon4 = closeIcon4;
    this.errorGroup = errorGroup;
    this.errorTips = errorTips;
    this.face1 = face1;
    this.face2 = face2;
    this.face3 = face3;
    this.face4 = face4;
    this.header = header;
    this.previewImage = previewImage;
    this.reTakePhoto = reTakePhoto;
    this.statusIcon = statusIcon;
    this.statusTop = statusTop;
    this.statusText = statusText;
    this.tipText1 = tipText1;
    this.tipText2 = tipText2;
    this.tipText3 = tipText3;
    this.tipText4 = tipText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so the returned root is the
    // layout itself rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadAvatarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to the single error path below. id
    // always holds the last id tried, so the message names the first view not found.
    missingId: {
      id = R.id.btnBack;
      // findViewById searches rootView and its descendants. A view of the wrong class throws
      // ClassCastException here instead of the missing-id error.
      AppCompatTextView btnBack = (AppCompatTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.close1;
      IconFont closeIcon1 = (IconFont) rootView.findViewById(id);
      if (closeIcon1 == null) {
        break missingId;
      }

      id = R.id.close2;
      IconFont closeIcon2 = (IconFont) rootView.findViewById(id);
      if (closeIcon2 == null) {
        break missingId;
      }

      id = R.id.close3;
      IconFont closeIcon3 = (IconFont) rootView.findViewById(id);
      if (closeIcon3 == null) {
        break missingId;
      }

      id = R.id.close4;
      IconFont closeIcon4 = (IconFont) rootView.findViewById(id);
      if (closeIcon4 == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = (Group) rootView.findViewById(id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.error_tips;
      AppCompatTextView errorTips = (AppCompatTextView) rootView.findViewById(id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.face1;
      AppCompatImageView face1 = (AppCompatImageView) rootView.findViewById(id);
      if (face1 == null) {
        break missingId;
      }

      id = R.id.face2;
      AppCompatImageView face2 = (AppCompatImageView) rootView.findViewById(id);
      if (face2 == null) {
        break missingId;
      }

      id = R.id.face3;
      AppCompatImageView face3 = (AppCompatImageView) rootView.findViewById(id);
      if (face3 == null) {
        break missingId;
      }

      id = R.id.face4;
      AppCompatImageView face4 = (AppCompatImageView) rootView.findViewById(id);
      if (face4 == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = (CommonHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView previewImage = (AppCompatImageView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.reTakePhoto;
      AppCompatTextView reTakePhoto = (AppCompatTextView) rootView.findViewById(id);
      if (reTakePhoto == null) {
        break missingId;
      }

      id = R.id.status_icon;
      IconFont statusIcon = (IconFont) rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_top;
      Barrier statusTop = (Barrier) rootView.findViewById(id);
      if (statusTop == null) {
        break missingId;
      }

      id = R.id.status_txt;
      AppCompatTextView statusText = (AppCompatTextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView tipText1 = (AppCompatTextView) rootView.findViewById(id);
      if (tipText1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView tipText2 = (AppCompatTextView) rootView.findViewById(id);
      if (tipText2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppCompatTextView tipText3 = (AppCompatTextView) rootView.findViewById(id);
      if (tipText3 == null) {
        break missingId;
      }

      id = R.id.text4;
      AppCompatTextView tipText4 = (AppCompatTextView) rootView.findViewById(id);
      if (tipText4 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding any other root type fails at this point.
      return new FragmentUploadAvatarBinding((ConstraintLayout) rootView, btnBack, closeIcon1,
          closeIcon2, closeIcon3, closeIcon4, errorGroup, errorTips, face1, face2, face3, face4,
          header, previewImage, reTakePhoto, statusIcon, statusTop, statusText, tipText1, tipText2,
          tipText3, tipText4);
    }
    // getResourceName turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
