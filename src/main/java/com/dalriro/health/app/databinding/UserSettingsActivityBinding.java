/*
 * Binds the views of the user settings screen layout to typed fields so callers can use them
 * without their own lookups. Callers get an instance from either inflate method, which inflates
 * R.layout.user_settings_activity and passes its root to bind, or they call bind on a tree that is
 * already inflated. bind looks up eighteen child views by id in a fixed order and stops at the
 * first one it cannot find, so a binding that is returned has no null field. All fields are final
 * and are set once in the private constructor.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class UserSettingsActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be a RelativeLayout or bind throws ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnSwitchAccount;

  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final LinearLayout accountSecurityLayout;

  @NonNull
  public final LinearLayout addressManagerLayout;

  @NonNull
  public final LinearLayout clearCacheLayout;

  @NonNull
  public final LinearLayout customerServiceLayout;

  @NonNull
  public final AppCompatTextView editName;

  @NonNull
  public final LinearLayout languageSettingLayout;

  @NonNull
  public final LinearLayout messageSettingLayout;

  @NonNull
  public final AppCompatImageView userHead;

  @NonNull
  public final LinearLayout userInfoTopLayout;

  @NonNull
  public final AppCompatTextView appVersionText;

  @NonNull
  public final AppCompatTextView cacheSizeText;

  @NonNull
  public final AppCompatTextView languageText;

  @NonNull
  public final AppCompatTextView phoneNumberText;

  @NonNull
  public final AppCompatTextView userNameText;

  /**
   * Views arrive by position, and neighbouring parameters share types: eight LinearLayouts in a
   * row and five text views at the end. An argument moved in bind would still compile and would
   * quietly wire a field to the wrong view. The assignments below go by name, so field declaration
   * order does not matter.
   */
  private UserSettingsActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogout,
      @NonNull Button btnSwitchAccount, @NonNull CommonHeader commonHeader,
      @NonNull AppCompatTextView editName, @NonNull AppCompatImageView userHead,
      @NonNull LinearLayout aboutUsLayout, @NonNull LinearLayout accountSecurityLayout,
      @NonNull LinearLayout addressManagerLayout, @NonNull LinearLayout clearCacheLayout,
      @NonNull LinearLayout customerServiceLayout, @NonNull LinearLayout languageSettingLayout,
      @NonNull LinearLayout messageSettingLayout, @NonNull LinearLayout userInfoTopLayout,
      @NonNull AppCompatTextView appVersionText, @NonNull AppCompatTextView cacheSizeText,
      @NonNull AppCompatTextView languageText, @NonNull AppCompatTextView phoneNumberText,
      @NonNull AppCompatTextView userNameText) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnSwitchAccount = btnSwitchAccount;
    this.commonHeader = commonHeader;
    this.aboutUsLayout = aboutUsLayout;
    this.accountSecurityLayout = accountSecurityLayout;
    this.addressManagerLayout = addressManagerLayout;
    this.clearCacheLayout = clearCacheLayout;
    this.customerServiceLayout = customerServiceLayout;
    this.editName = editName;
    this.languageSettingLayout = languageSettingLayout;
    this.messageSettingLayout = messageSettingLayout;
    this.userHead = userHead;
    this.userInfoTopLayout = userInfoTopLayout;
    this.appVersionText = appVersionText;
    this.cacheSizeText = cacheSizeText;
    this.languageText = languageText;
    this.phoneNumberText = phoneNumberText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so the root's layout
   * attributes from the XML are not applied until a container supplies its own.
   */
  @NonNull
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater then returns the layout's own root
    // and not the parent, and bind needs that root to cast. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.user_settings_activity, parent, false);
    // Attaching by hand keeps the return value as the layout root. When attachToParent is true,
    // parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is this layout's RelativeLayout, including one inflated elsewhere.
   * If a view has the expected id but a different type, the assignment fails with
   * ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static UserSettingsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so when a break leaves the block, id still names the
    // view that was not found. Lookups run in resource-name order, so the earliest gap is the one
    // reported: if both tv_language and tv_user_name are absent, the block breaks at tv_language
    // and that name goes into the message.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_switch_account;
      Button btnSwitchAccount = rootView.findViewById(id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.common_header;
      CommonHeader commonHeader = rootView.findViewById(id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      AppCompatTextView editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      AppCompatImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      LinearLayout aboutUsLayout = rootView.findViewById(id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.layout_account_security;
      LinearLayout accountSecurityLayout = rootView.findViewById(id);
      if (accountSecurityLayout == null) {
        break missingId;
      }

      id = R.id.layout_address_manager;
      LinearLayout addressManagerLayout = rootView.findViewById(id);
      if (addressManagerLayout == null) {
        break missingId;
      }

      id = R.id.layout_clear_cache;
      LinearLayout clearCacheLayout = rootView.findViewById(id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.layout_customer_service;
      LinearLayout customerServiceLayout = rootView.findViewById(id);
      if (customerServiceLayout == null) {
        break missingId;
      }

      id = R.id.layout_language_setting;
      LinearLayout languageSettingLayout = rootView.findViewById(id);
      if (languageSettingLayout == null) {
        break missingId;
      }

      id = R.id.layout_message_setting;
      LinearLayout messageSettingLayout = rootView.findViewById(id);
      if (messageSettingLayout == null) {
        break missingId;
      }

      id = R.id.layout_userinfo_top;
      LinearLayout userInfoTopLayout = rootView.findViewById(id);
      if (userInfoTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      AppCompatTextView appVersionText = rootView.findViewById(id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      AppCompatTextView cacheSizeText = rootView.findViewById(id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView languageText = rootView.findViewById(id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView phoneNumberText = rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The argument order must match the
      // constructor's parameter list exactly.
      return new UserSettingsActivityBinding((RelativeLayout) rootView, btnLogout, btnSwitchAccount,
          commonHeader, editName, userHead, aboutUsLayout, accountSecurityLayout,
          addressManagerLayout, clearCacheLayout, customerServiceLayout, languageSettingLayout,
          messageSettingLayout, userInfoTopLayout, appVersionText, cacheSizeText, languageText,
          phoneNumberText, userNameText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_cache_size is reported ending in id/tv_cache_size.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
