/*
 * Binds the fragment_home_second layout, whose root is a SmartRefreshLayout, to typed fields.
 * inflate builds the tree and passes it to bind. bind looks up twenty-two children by id in turn,
 * reuses the root itself as refreshLayout, and hands everything to the private constructor. The
 * first null lookup ends the attempt with a NullPointerException naming the missing resource, so
 * every binding that exists has all twenty-four fields non-null.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.HomeGestureLayout;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;
import com.dalriro.health.app.widget.IndicatorView;
import com.dalriro.health.app.widget.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * As a ViewBinding it exposes its root through getRoot, so code that only knows the interface can
 * still reach the view tree.
 */
public final class FragmentHomeSecondBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerPromotion;

  @NonNull
  public final HomeGestureLayout homeGestureLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivDepartmentBottomRight;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivMedical;

  @NonNull
  public final ConstraintLayout layoutDepartment;

  @NonNull
  public final ConstraintLayout layoutHospitalVideo;

  @NonNull
  public final ConstraintLayout layoutMedicalDistribution;

  @NonNull
  public final LinearLayout layoutMoreService;

  @NonNull
  public final LinearLayout layoutPromotion;

  @NonNull
  public final AppCompatTextView layoutTvDepartment;

  @NonNull
  public final AppCompatTextView layoutTvDeptDesc;

  @NonNull
  public final AppCompatTextView layoutTvMedical;

  @NonNull
  public final AppCompatTextView layoutTvMedicalDesc;

  @NonNull
  public final AppCompatImageView playerContainer;

  /**
   * Not looked up by id, because bind takes it from the root. It therefore can never be reported
   * as missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedHorizontalRecyclerView rvService;

  @NonNull
  public final ImageView tvArrowRight;

  @NonNull
  public final AppCompatTextView tvPoweredBy;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvServiceMore;

  /**
   * Private, so the only way to get an instance is through bind, after every reference has been
   * checked. It stores them unchanged.
   */
  private FragmentHomeSecondBinding(@NonNull SmartRefreshLayout rootView, @NonNull Banner banner,
      @NonNull Banner bannerPromotion, @NonNull HomeGestureLayout homeGestureLayout,
      @NonNull IndicatorView indicatorView, @NonNull AppCompatImageView ivDepartmentBottomRight,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivMedical,
      @NonNull ConstraintLayout layoutDepartment, @NonNull ConstraintLayout layoutHospitalVideo,
      @NonNull ConstraintLayout layoutMedicalDistribution, @NonNull LinearLayout layoutMoreService,
      @NonNull LinearLayout layoutPromotion, @NonNull AppCompatTextView layoutTvDepartment,
      @NonNull AppCompatTextView layoutTvDeptDesc, @NonNull AppCompatTextView layoutTvMedical,
      @NonNull AppCompatTextView layoutTvMedicalDesc, @NonNull AppCompatImageView playerContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedHorizontalRecyclerView rvService,
      @NonNull ImageView tvArrowRight, @NonNull AppCompatTextView tvPoweredBy,
      @NonNull AppCompatTextView tvPromotion, @NonNull AppCompatTextView tvServiceMore) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerPromotion = bannerPromotion;
    this.homeGestureLayout = homeGestureLayout;
    this.indicatorView = indicatorView;
    this.ivDepartmentBottomRight = ivDepartmentBottomRight;
    this.ivLogo = ivLogo;
    this.ivMedical = ivMedical;
    this.layoutDepartment = layoutDepartment;
    this.layoutHospitalVideo = layoutHospitalVideo;
    this.layoutMedicalDistribution = layoutMedicalDistribution;
    this.layoutMoreService = layoutMoreService;
    this.layoutPromotion = layoutPromotion;
    this.layoutTvDepartment = layoutTvDepartment;
    this.layoutTvDeptDesc = layoutTvDeptDesc;
    this.layoutTvMedical = layoutTvMedical;
    this.layoutTvMedicalDesc = layoutTvMedicalDesc;
    this.playerContainer = playerContainer;
    this.refreshLayout = refreshLayout;
    this.rvService = rvService;
    this.tvArrowRight = tvArrowRight;
    this.tvPoweredBy = tvPoweredBy;
    this.tvPromotion = tvPromotion;
    this.tvServiceMore = tvServiceMore;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here, because attachment happens afterwards
    // through addView. A true attachToParent with a null parent would therefore fail on that call.
    View root = inflater.inflate(R.layout.fragment_home_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks its children, so a failed bind still leaves the root
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSecondBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // A labelled block, not a loop. break jumps past the return to the throw below, and the block
    // is otherwise left only by returning.
    missingId: {
      id = R.id.banner;
      // Order matters for error reporting: when several views are missing, only the first checked
      // is named. With banner and tv_promotion both absent, the message names banner.
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_promotion;
      Banner bannerPromotion = (Banner) rootView.findViewById(id);
      if (bannerPromotion == null) {
        break missingId;
      }

      id = R.id.homeGestureLayout;
      // A view with this id but of a different class fails with ClassCastException at the cast,
      // not with the missing-view message.
      HomeGestureLayout homeGestureLayout = (HomeGestureLayout) rootView.findViewById(id);
      if (homeGestureLayout == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = (IndicatorView) rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_department_bottom_right;
      AppCompatImageView ivDepartmentBottomRight = (AppCompatImageView) rootView.findViewById(id);
      if (ivDepartmentBottomRight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_medical;
      AppCompatImageView ivMedical = (AppCompatImageView) rootView.findViewById(id);
      if (ivMedical == null) {
        break missingId;
      }

      id = R.id.layout_department;
      ConstraintLayout layoutDepartment = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDepartment == null) {
        break missingId;
      }

      id = R.id.layout_hospital_video;
      ConstraintLayout layoutHospitalVideo = (ConstraintLayout) rootView.findViewById(id);
      if (layoutHospitalVideo == null) {
        break missingId;
      }

      id = R.id.layout_medical_distribution;
      ConstraintLayout layoutMedicalDistribution = (ConstraintLayout) rootView.findViewById(id);
      if (layoutMedicalDistribution == null) {
        break missingId;
      }

      id = R.id.layout_more_service;
      LinearLayout layoutMoreService = (LinearLayout) rootView.findViewById(id);
      if (layoutMoreService == null) {
        break missingId;
      }

      id = R.id.layout_promotion;
      LinearLayout layoutPromotion = (LinearLayout) rootView.findViewById(id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.layout_tv_department;
      AppCompatTextView layoutTvDepartment = (AppCompatTextView) rootView.findViewById(id);
      if (layoutTvDepartment == null) {
        break missingId;
      }

      id = R.id.layout_tv_dept_desc;
      AppCompatTextView layoutTvDeptDesc = (AppCompatTextView) rootView.findViewById(id);
      if (layoutTvDeptDesc == null) {
        break missingId;
      }

      id = R.id.layout_tv_medical;
      AppCompatTextView layoutTvMedical = (AppCompatTextView) rootView.findViewById(id);
      if (layoutTvMedical == null) {
        break missingId;
      }

      id = R.id.layout_tv_medical_desc;
      AppCompatTextView layoutTvMedicalDesc = (AppCompatTextView) rootView.findViewById(id);
      if (layoutTvMedicalDesc == null) {
        break missingId;
      }

      id = R.id.player_container;
      AppCompatImageView playerContainer = (AppCompatImageView) rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      // The root is cast here, after the playerContainer lookup but before rv_service. So a root
      // of the wrong class with banner missing reports the missing view, but with rv_service
      // missing it throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_service;
      // The declared type must match exactly or a subclass, because the cast is unchecked until
      // run time.
      NestedHorizontalRecyclerView rvService = (NestedHorizontalRecyclerView) rootView.findViewById(id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.tv_arrow_right;
      ImageView tvArrowRight = (ImageView) rootView.findViewById(id);
      if (tvArrowRight == null) {
        break missingId;
      }

      // The field is named tvPoweredBy, but the id it is looked up by is tv_dalriro_power. The
      // message for a missing view names this id, not the field.
      id = R.id.tv_dalriro_power;
      AppCompatTextView tvPoweredBy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      AppCompatTextView tvPromotion = (AppCompatTextView) rootView.findViewById(id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_service_more;
      AppCompatTextView tvServiceMore = (AppCompatTextView) rootView.findViewById(id);
      if (tvServiceMore == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. rootView is cast again here and passed
      // alongside refreshLayout, which is the same object.
      return new FragmentHomeSecondBinding((SmartRefreshLayout) rootView, banner, bannerPromotion,
          homeGestureLayout, indicatorView, ivDepartmentBottomRight, ivLogo, ivMedical,
          layoutDepartment, layoutHospitalVideo, layoutMedicalDistribution, layoutMoreService,
          layoutPromotion, layoutTvDepartment, layoutTvDeptDesc, layoutTvMedical, layoutTvMedicalDesc,
          playerContainer, refreshLayout, rvService, tvArrowRight, tvPoweredBy, tvPromotion,
          tvServiceMore);
    }
    // The resource name has the form package:id/entry, for example ending in id/rv_service when
    // that lookup failed. It is resolved through the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, which keeps the invariant that every public
    // field is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
