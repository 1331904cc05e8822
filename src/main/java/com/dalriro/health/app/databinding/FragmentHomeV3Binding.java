/*
 * Binds the fragment_home_v3 layout, rooted at a CoordinatorLayout, to typed fields. bind looks up
 * eighteen ids in a fixed order. For six of them the found view is handed at once to the matching
 * Layout…Binding.bind, and the outer field stores that nested binding instead of the view. The
 * first id that finds nothing ends the call with a NullPointerException naming it. Besides the
 * usual three-argument inflate, a one-argument form inflates with no parent.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.DraggableView;
import com.dalriro.health.app.widget.StatusBarHeightView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All fields are final and set once by the private constructor, which only bind reaches after
 * every lookup has succeeded.
 */
public final class FragmentHomeV3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView appIvHomeTop;

  @NonNull
  public final AppCompatImageView btnScanQrcode;

  @NonNull
  public final TextView btnSwitchLanguage;

  @NonNull
  public final DraggableView dragView;

  /**
   * This field is a nested binding, not a View. Views inside the included layout are reached
   * through its own fields, and its root through its getRoot.
   */
  @NonNull
  public final LayoutHomeGuidelineBinding guideline;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LayoutHomeBannerBinding homeBanner;

  @NonNull
  public final LayoutHomeClinicsBinding homeClinics;

  @NonNull
  public final View homeInnerAreaTop;

  @NonNull
  public final AppCompatImageView iconCustomerService;

  @NonNull
  public final LayoutHomeDalriroPowerBinding homePower;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarHeightView searchRlTop;

  @NonNull
  public final LayoutHomeSecondNavBinding secondNav;

  @NonNull
  public final LayoutHomeTopNavBinding topNav;

  /**
   * Nested bindings arrive here already built, so an instance never holds a raw include view in
   * place of its binding.
   */
  private FragmentHomeV3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView appIvHomeTop,
      @NonNull AppCompatImageView btnScanQrcode, @NonNull TextView btnSwitchLanguage,
      @NonNull DraggableView dragView, @NonNull LayoutHomeGuidelineBinding guideline,
      @NonNull ConstraintLayout header, @NonNull LayoutHomeBannerBinding homeBanner,
      @NonNull LayoutHomeClinicsBinding homeClinics, @NonNull View homeInnerAreaTop,
      @NonNull AppCompatImageView iconCustomerService, @NonNull LayoutHomeDalriroPowerBinding homePower,
      @NonNull LinearLayout languageLayout, @NonNull AppCompatImageView logo,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusBarHeightView searchRlTop,
      @NonNull LayoutHomeSecondNavBinding secondNav, @NonNull LayoutHomeTopNavBinding topNav) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appIvHomeTop = appIvHomeTop;
    this.btnScanQrcode = btnScanQrcode;
    this.btnSwitchLanguage = btnSwitchLanguage;
    this.dragView = dragView;
    this.guideline = guideline;
    this.header = header;
    this.homeBanner = homeBanner;
    this.homeClinics = homeClinics;
    this.homeInnerAreaTop = homeInnerAreaTop;
    this.iconCustomerService = iconCustomerService;
    this.homePower = homePower;
    this.languageLayout = languageLayout;
    this.logo = logo;
    this.refreshLayout = refreshLayout;
    this.searchRlTop = searchRlTop;
    this.secondNav = secondNav;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and false. The root gets no layout params from a parent and
    // is not attached, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_iv_home_top;
      AppCompatImageView appIvHomeTop = rootView.findViewById(id);
      if (appIvHomeTop == null) {
        break missingId;
      }

      id = R.id.btn_scan_qrcode;
      AppCompatImageView btnScanQrcode = rootView.findViewById(id);
      if (btnScanQrcode == null) {
        break missingId;
      }

      id = R.id.btn_switch_language;
      TextView btnSwitchLanguage = rootView.findViewById(id);
      if (btnSwitchLanguage == null) {
        break missingId;
      }

      // The id is spelled drag_View with a capital V. The layout must match that exact spelling
      // for the lookup to find the view.
      id = R.id.drag_View;
      DraggableView dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The lookup uses the id set on the include tag, which lands on the root of the included
      // layout. That root is then wrapped by the nested binding.
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }
      // The nested bind runs immediately, before any later outer id is checked. Any exception it
      // throws therefore ends this method before the remaining lookups happen.
      LayoutHomeGuidelineBinding binding_guideline = LayoutHomeGuidelineBinding.bind(guideline);

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.home_banner;
      View homeBanner = rootView.findViewById(id);
      if (homeBanner == null) {
        break missingId;
      }
      LayoutHomeBannerBinding binding_homeBanner = LayoutHomeBannerBinding.bind(homeBanner);

      id = R.id.home_clinics;
      View homeClinics = rootView.findViewById(id);
      if (homeClinics == null) {
        break missingId;
      }
      LayoutHomeClinicsBinding binding_homeClinics = LayoutHomeClinicsBinding.bind(homeClinics);

      id = R.id.home_inner_area_top;
      View homeInnerAreaTop = rootView.findViewById(id);
      if (homeInnerAreaTop == null) {
        break missingId;
      }

      id = R.id.icon_customer_service;
      AppCompatImageView iconCustomerService = rootView.findViewById(id);
      if (iconCustomerService == null) {
        break missingId;
      }

      id = R.id.dalriro_power;
      // The include id dalriro_power is exposed under the field name homePower. Renaming either the
      // id or the field does not change the other.
      View homePower = rootView.findViewById(id);
      if (homePower == null) {
        break missingId;
      }
      // The outer field stores this nested binding, so callers reach the included views through
      // homePower rather than through the raw view found above.
      LayoutHomeDalriroPowerBinding binding_homePower = LayoutHomeDalriroPowerBinding.bind(homePower);

      id = R.id.layout_language;
      LinearLayout languageLayout = rootView.findViewById(id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh container is a SmartRefreshLayout. The view under refresh_layout must be that
      // class or a subclass, or the implicit cast fails with a ClassCastException.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_rl_top;
      StatusBarHeightView searchRlTop = rootView.findViewById(id);
      if (searchRlTop == null) {
        break missingId;
      }

      id = R.id.second_nav;
      View secondNav = rootView.findViewById(id);
      if (secondNav == null) {
        break missingId;
      }
      LayoutHomeSecondNavBinding binding_secondNav = LayoutHomeSecondNavBinding.bind(secondNav);

      id = R.id.top_nav;
      View topNav = rootView.findViewById(id);
      if (topNav == null) {
        break missingId;
      }
      LayoutHomeTopNavBinding binding_topNav = LayoutHomeTopNavBinding.bind(topNav);

      // The cast to CoordinatorLayout runs last, after all eighteen lookups and all six nested
      // binds. A root of another type fails here with a ClassCastException rather than the
      // missing-view message.
      return new FragmentHomeV3Binding((CoordinatorLayout) rootView, appBarLayout, appIvHomeTop,
          btnScanQrcode, btnSwitchLanguage, dragView, binding_guideline, header, binding_homeBanner,
          binding_homeClinics, homeInnerAreaTop, iconCustomerService, binding_homePower,
          languageLayout, logo, refreshLayout, searchRlTop, binding_secondNav, binding_topNav);
    }
    // For example, if second_nav is absent while every earlier id is found, id was last set to
    // R.id.second_nav. The message then reports that name, and top_nav is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
