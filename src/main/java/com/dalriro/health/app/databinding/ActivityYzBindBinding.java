/*
 * Binds the views of the activity_yz_bind layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up ten child views by id in a fixed order and builds the binding only when all of them
 * exist. The root is kept privately and exposed through getRoot, as ViewBinding requires. Every
 * field is final and set once in the private constructor, so a binding is tied to one inflated
 * view tree.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityYzBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnArea;

  @NonNull
  public final IconFont btnAreaIcon;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ConstraintLayout clInputPhone;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final ImageView ivMobileClear;

  @NonNull
  public final ConstraintLayout mobileCodeInput;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityYzBindBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnArea,
      @NonNull IconFont btnAreaIcon, @NonNull TextView btnLogin,
      @NonNull ConstraintLayout clInputPhone, @NonNull AppCompatEditText etMobile,
      @NonNull CommonHeader header, @NonNull ImageView ivMobileClear,
      @NonNull ConstraintLayout mobileCodeInput, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnArea = btnArea;
    this.btnAreaIcon = btnAreaIcon;
    this.btnLogin = btnLogin;
    this.clInputPhone = clInputPhone;
    this.etMobile = etMobile;
    this.header = header;
    this.ivMobileClear = ivMobileClear;
    this.mobileCodeInput = mobileCodeInput;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYzBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: there is no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYzBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and the view is added explicitly below.
    View root = inflater.inflate(R.layout.activity_yz_bind, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYzBindBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.btn_area;
      TextView btnArea = rootView.findViewById(id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.btn_area_icon;
      IconFont btnAreaIcon = rootView.findViewById(id);
      if (btnAreaIcon == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_input_phone;
      ConstraintLayout clInputPhone = rootView.findViewById(id);
      if (clInputPhone == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppCompatEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_mobile_clear;
      ImageView ivMobileClear = rootView.findViewById(id);
      if (ivMobileClear == null) {
        break missingId;
      }

      id = R.id.mobile_code_input;
      ConstraintLayout mobileCodeInput = rootView.findViewById(id);
      if (mobileCodeInput == null) {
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

      // Reached only after all ten lookups succeed; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityYzBindBinding((ConstraintLayout) rootView, btnArea, btnAreaIcon, btnLogin,
          clInputPhone, etMobile, header, ivMobileClear, mobileCodeInput, tvSubtitle, tvTitle);
    }
    // id still holds the last id tried, so the message names the first view not found; e.g. if
    // btn_area and btn_area_icon resolve but btn_login does not, it reports the btn_login resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
