/*
 * Wraps the views of the account-security layout in typed fields: a header, the phone, WeChat and
 * auth rows, two rows of type RelativeLayout, and the text and arrow views inside them. Callers
 * either inflate the layout or hand an existing view to bind, and every path ends in bind. bind
 * checks fifteen ids in a fixed order and throws with the resource name of the first missing one.
 * Several fields are named unlike the ids they are bound from, so a change to the layout has to
 * follow the lookups in bind, not the field names. The root is held as a LinearLayout, and bind
 * casts it to that type.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * authLayout, phoneLayout and wechatLayout are LinearLayouts, and the casts in bind must match
   * the view types declared in the layout, or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout authLayout;

  @NonNull
  public final AppCompatTextView authStatusText;

  @NonNull
  public final AppCompatTextView bindingStatusText;

  /**
   * deleteAccountLayout and withdrawPrivacyLayout are RelativeLayouts, unlike the other rows.
   */
  @NonNull
  public final RelativeLayout deleteAccountLayout;

  /**
   * This field holds the image found under tv_delete_account_arrow, not a text view.
   */
  @NonNull
  public final AppCompatImageView deleteAccountTipText;

  /**
   * deleteAccountTitleText is bound from tv_delete_account_tip, and deleteAccountTitleText2 from
   * tv_delete_account_title.
   */
  @NonNull
  public final AppCompatTextView deleteAccountTitleText;

  @NonNull
  public final AppCompatTextView deleteAccountTitleText2;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final AppCompatTextView phoneNumberText;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final RelativeLayout withdrawPrivacyLayout;

  /**
   * This field is filled from R.id.common_header, not from an id named header.
   */
  @NonNull
  public final CommonHeader header;

  /**
   * The three withdrawAutho fields map to tv_withdraw_privacy_agreement_arrow, _tip and _title in
   * that order, and the first of them is an image view.
   */
  @NonNull
  public final AppCompatImageView withdrawAuthoTipText;

  @NonNull
  public final AppCompatTextView withdrawAuthoTitleText;

  @NonNull
  public final AppCompatTextView withdrawAuthoTitleText2;

  /**
   * The parameter order differs from the field order: header comes second, then the five row
   * layouts. The call at the end of bind must pass its arguments in exactly this order, since
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeader header, @NonNull LinearLayout authLayout,
      @NonNull RelativeLayout deleteAccountLayout, @NonNull LinearLayout phoneLayout,
      @NonNull LinearLayout wechatLayout, @NonNull RelativeLayout withdrawPrivacyLayout,
      @NonNull AppCompatTextView authStatusText, @NonNull AppCompatTextView bindingStatusText,
      @NonNull AppCompatImageView deleteAccountTipText,
      @NonNull AppCompatTextView deleteAccountTitleText,
      @NonNull AppCompatTextView deleteAccountTitleText2,
      @NonNull AppCompatTextView phoneNumberText, @NonNull AppCompatImageView withdrawAuthoTipText,
      @NonNull AppCompatTextView withdrawAuthoTitleText,
      @NonNull AppCompatTextView withdrawAuthoTitleText2) {
    this.rootView = rootView;
    this.authLayout = authLayout;
    this.authStatusText = authStatusText;
    this.bindingStatusText = bindingStatusText;
    this.deleteAccountLayout = deleteAccountLayout;
    this.deleteAccountTipText = deleteAccountTipText;
    this.deleteAccountTitleText = deleteAccountTitleText;
    this.deleteAccountTitleText2 = deleteAccountTitleText2;
    this.phoneLayout = phoneLayout;
    this.phoneNumberText = phoneNumberText;
    this.wechatLayout = wechatLayout;
    this.withdrawPrivacyLayout = withdrawPrivacyLayout;
    this.header = header;
    this.withdrawAuthoTipText = withdrawAuthoTipText;
    this.withdrawAuthoTitleText = withdrawAuthoTitleText;
    this.withdrawAuthoTitleText2 = withdrawAuthoTitleText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the view given to bind, as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root's XML layout parameters are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. Attaching is
    // done by addView below, so that bind still receives that root.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break out of this block leaves id naming the first
    // view not found. If all fifteen are found, the return inside the block runs and the code
    // after it is skipped.
    missingId: {
      id = R.id.common_header;
      // The cast throws ClassCastException if the view under this id is not a CommonHeader. That
      // is a different failure from a missing view.
      CommonHeader header = (CommonHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_auth;
      LinearLayout authLayout = (LinearLayout) rootView.findViewById(id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.layout_delete_account;
      RelativeLayout deleteAccountLayout = (RelativeLayout) rootView.findViewById(id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout wechatLayout = (LinearLayout) rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.layout_withdraw_privacy_agreement;
      RelativeLayout withdrawPrivacyLayout = (RelativeLayout) rootView.findViewById(id);
      if (withdrawPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      AppCompatTextView authStatusText = (AppCompatTextView) rootView.findViewById(id);
      if (authStatusText == null) {
        break missingId;
      }

      id = R.id.tv_binding_status;
      AppCompatTextView bindingStatusText = (AppCompatTextView) rootView.findViewById(id);
      if (bindingStatusText == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_arrow;
      AppCompatImageView deleteAccountTipText = (AppCompatImageView) rootView.findViewById(id);
      if (deleteAccountTipText == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_tip;
      AppCompatTextView deleteAccountTitleText = (AppCompatTextView) rootView.findViewById(id);
      if (deleteAccountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_title;
      AppCompatTextView deleteAccountTitleText2 = (AppCompatTextView) rootView.findViewById(id);
      if (deleteAccountTitleText2 == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView phoneNumberText = (AppCompatTextView) rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_privacy_agreement_arrow;
      AppCompatImageView withdrawAuthoTipText = (AppCompatImageView) rootView.findViewById(id);
      if (withdrawAuthoTipText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_privacy_agreement_tip;
      AppCompatTextView withdrawAuthoTitleText = (AppCompatTextView) rootView.findViewById(id);
      if (withdrawAuthoTitleText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_privacy_agreement_title;
      AppCompatTextView withdrawAuthoTitleText2 = (AppCompatTextView) rootView.findViewById(id);
      if (withdrawAuthoTitleText2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has passed.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, header,
          authLayout, deleteAccountLayout, phoneLayout, wechatLayout,
          withdrawPrivacyLayout, authStatusText, bindingStatusText, deleteAccountTipText,
          deleteAccountTitleText, deleteAccountTitleText2, phoneNumberText, withdrawAuthoTipText,
          withdrawAuthoTitleText, withdrawAuthoTitleText2);
    }
    // The numeric id becomes its resource name, such as package:id/entry, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
