/*
 * Gives typed access to each view of the home_second_activity layout through final fields, so
 * callers can skip repeated lookups. Control runs from inflate(inflater) to the three-argument
 * inflate, then to bind, then to the private constructor. bind can also be called directly on a
 * view that is already inflated. It searches for views in a fixed order, and the first required id
 * it cannot find ends binding with a NullPointerException naming that id. Two views, float_player
 * and float_player_container, are optional and may leave their fields null. All fields are final
 * and set once, so a binding cannot be pointed at a different layout later.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;
import com.dalriro.health.app.widget.IndicatorView;
import com.dalriro.health.app.widget.PrepareView;
import com.dalriro.health.app.widget.banner.Banner;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for home_second_activity: holds each view of the layout by id, with the root as a
 * LinearLayout.
 */
public final class HomeSecondActivityBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, after it has been cast there, and it is exposed only
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final Banner bannerPromotion;

    @NonNull
    public final CommonHeader commonHeader;

    /**
     * Null when the layout has no float_player view; bind() does not require it.
     */
    @Nullable
    public final PrepareView floatPlayer;

    /**
     * Null when the layout has no float_player_container view; bind() does not require it.
     */
    @Nullable
    public final FrameLayout floatPlayerContainer;

    /**
     * Comes from indicator_view and is required, unlike the float player views found just before
     * it.
     */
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

    /**
     * nsViewHome is the NestedScrollView found under ns_view_home.
     */
    @NonNull
    public final NestedScrollView nsViewHome;

    /**
     * Despite its prefix, this field holds the SmartRefreshLayout found under
     * ns_view_home_content, so callers get refresh-layout methods here, not scroll-view ones.
     */
    @NonNull
    public final SmartRefreshLayout nsViewHomeContent;

    /**
     * Typed as AppCompatImageView, which is not a ViewGroup, so child views cannot be added to it
     * through this field.
     */
    @NonNull
    public final AppCompatImageView playerContainer;

    /**
     * Filled from rv_service as a NestedHorizontalRecyclerView.
     */
    @NonNull
    public final NestedHorizontalRecyclerView rvService;

    /**
     * Filled from the id tv_arrow_right but typed as a plain ImageView.
     */
    @NonNull
    public final ImageView arrowRight;

    /**
     * Filled from the id ending in _power, and required like the other text views.
     */
    @NonNull
    public final AppCompatTextView powerText;

    @NonNull
    public final AppCompatTextView promotionText;

    @NonNull
    public final AppCompatTextView serviceMoreText;

    /**
     * Only bind() calls this, after every non-null view has been found.
     */
    private HomeSecondActivityBinding(@NonNull LinearLayout rootLayout,
            @NonNull Banner banner, @NonNull Banner bannerPromotion,
            @NonNull CommonHeader commonHeader, @Nullable PrepareView floatPlayer,
            @Nullable FrameLayout floatPlayerContainer, @NonNull IndicatorView indicatorView,
            @NonNull AppCompatImageView ivDepartmentBottomRight,
            @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivMedical,
            @NonNull ConstraintLayout layoutDepartment,
            @NonNull ConstraintLayout layoutHospitalVideo,
            @NonNull ConstraintLayout layoutMedicalDistribution,
            @NonNull LinearLayout layoutMoreService, @NonNull LinearLayout layoutPromotion,
            @NonNull AppCompatTextView layoutTvDepartment,
            @NonNull AppCompatTextView layoutTvDeptDesc,
            @NonNull AppCompatTextView layoutTvMedical,
            @NonNull AppCompatTextView layoutTvMedicalDesc,
            @NonNull NestedScrollView nsViewHome,
            @NonNull SmartRefreshLayout nsViewHomeContent,
            @NonNull AppCompatImageView playerContainer,
            @NonNull NestedHorizontalRecyclerView rvService,
            @NonNull ImageView arrowRight, @NonNull AppCompatTextView powerText,
            @NonNull AppCompatTextView promotionText, @NonNull AppCompatTextView serviceMoreText) {
        // Only assigns and does no checks, so the non-null promise of each field depends entirely
        // on the checks in bind.
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.bannerPromotion = bannerPromotion;
        this.commonHeader = commonHeader;
        this.floatPlayer = floatPlayer;
        this.floatPlayerContainer = floatPlayerContainer;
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
        this.nsViewHome = nsViewHome;
        this.nsViewHomeContent = nsViewHomeContent;
        this.playerContainer = playerContainer;
        this.rvService = rvService;
        this.arrowRight = arrowRight;
        this.powerText = powerText;
        this.promotionText = promotionText;
        this.serviceMoreText = serviceMoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same instance on every call, the one given to bind.
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attach, so layout params from a parent are not applied.
     */
    @NonNull
    public static HomeSecondActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating keeps a single code path, so this overload and the three-argument one always
        // produce the same lookups.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSecondActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root can be added by hand below; passing parent still
        // lets its layout params apply.
        View root = inflater.inflate(R.layout.home_second_activity, parent, false);
        // When attachToParent is false, root is returned unattached even if a parent was given,
        // and the caller must add it.
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        // Sharing bind means inflated and pre-inflated roots go through identical checks.
        return bind(root);
    }

    /**
     * Looks up every view under rootView; throws if any required one is missing, and assumes the
     * root itself is a LinearLayout.
     */
    @NonNull
    public static HomeSecondActivityBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every failed lookup breaks out of this block with id still set to the missing view, so
        // the message after it names that view.
        missingId: {
            // id is reassigned before each lookup, so at any break it names the view that was just
            // missing.
            id = R.id.banner;
            // findViewById returns the first match in its search, starting at rootView itself, so
            // if two views share an id only one is bound. A view found under the id but of a
            // different class fails here with a ClassCastException from the assignment, not with
            // the missing-view exception.
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_promotion;
            Banner bannerPromotion = rootView.findViewById(id);
            if (bannerPromotion == null) {
                break missingId;
            }

            id = R.id.common_header;
            CommonHeader commonHeader = rootView.findViewById(id);
            if (commonHeader == null) {
                break missingId;
            }

            // The float player views are not checked for null, so their absence does not stop
            // binding.
            id = R.id.float_player;
            // May be null. id is overwritten two lookups later with no break in between, so these
            // two ids can never appear in the error message.
            PrepareView floatPlayer = rootView.findViewById(id);

            id = R.id.float_player_container;
            FrameLayout floatPlayerContainer = rootView.findViewById(id);

            // Checking resumes here, so a layout without indicator_view stops binding at this
            // point.
            id = R.id.indicator_view;
            IndicatorView indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.iv_department_bottom_right;
            AppCompatImageView ivDepartmentBottomRight = rootView.findViewById(id);
            if (ivDepartmentBottomRight == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_medical;
            AppCompatImageView ivMedical = rootView.findViewById(id);
            if (ivMedical == null) {
                break missingId;
            }

            // The three ConstraintLayout groups are checked in this order: department, hospital
            // video, medical distribution.
            id = R.id.layout_department;
            ConstraintLayout layoutDepartment = rootView.findViewById(id);
            if (layoutDepartment == null) {
                break missingId;
            }

            id = R.id.layout_hospital_video;
            ConstraintLayout layoutHospitalVideo = rootView.findViewById(id);
            if (layoutHospitalVideo == null) {
                break missingId;
            }

            id = R.id.layout_medical_distribution;
            ConstraintLayout layoutMedicalDistribution = rootView.findViewById(id);
            if (layoutMedicalDistribution == null) {
                break missingId;
            }

            // Both LinearLayout groups are required.
            id = R.id.layout_more_service;
            LinearLayout layoutMoreService = rootView.findViewById(id);
            if (layoutMoreService == null) {
                break missingId;
            }

            id = R.id.layout_promotion;
            LinearLayout layoutPromotion = rootView.findViewById(id);
            if (layoutPromotion == null) {
                break missingId;
            }

            // The four text views that follow are checked in the order their fields are declared.
            id = R.id.layout_tv_department;
            AppCompatTextView layoutTvDepartment = rootView.findViewById(id);
            if (layoutTvDepartment == null) {
                break missingId;
            }

            id = R.id.layout_tv_dept_desc;
            AppCompatTextView layoutTvDeptDesc = rootView.findViewById(id);
            if (layoutTvDeptDesc == null) {
                break missingId;
            }

            id = R.id.layout_tv_medical;
            AppCompatTextView layoutTvMedical = rootView.findViewById(id);
            if (layoutTvMedical == null) {
                break missingId;
            }

            id = R.id.layout_tv_medical_desc;
            AppCompatTextView layoutTvMedicalDesc = rootView.findViewById(id);
            if (layoutTvMedicalDesc == null) {
                break missingId;
            }

            // The scroll view and the refresh layout are looked up separately by id, so neither
            // needs to contain the other for binding to succeed.
            id = R.id.ns_view_home;
            NestedScrollView nsViewHome = rootView.findViewById(id);
            if (nsViewHome == null) {
                break missingId;
            }

            id = R.id.ns_view_home_content;
            SmartRefreshLayout nsViewHomeContent = rootView.findViewById(id);
            if (nsViewHomeContent == null) {
                break missingId;
            }

            // A view of another class under player_container fails the assignment here rather than
            // being reported as missing.
            id = R.id.player_container;
            AppCompatImageView playerContainer = rootView.findViewById(id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.rv_service;
            NestedHorizontalRecyclerView rvService = rootView.findViewById(id);
            if (rvService == null) {
                break missingId;
            }

            id = R.id.tv_arrow_right;
            ImageView arrowRight = rootView.findViewById(id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.tv_dalriro_power;
            AppCompatTextView powerText = rootView.findViewById(id);
            if (powerText == null) {
                break missingId;
            }

            id = R.id.tv_promotion;
            AppCompatTextView promotionText = rootView.findViewById(id);
            if (promotionText == null) {
                break missingId;
            }

            // This is the last required lookup, and passing it means every required view was
            // found.
            id = R.id.tv_service_more;
            AppCompatTextView serviceMoreText = rootView.findViewById(id);
            if (serviceMoreText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new HomeSecondActivityBinding((LinearLayout) rootView, banner, bannerPromotion,
                    commonHeader, floatPlayer, floatPlayerContainer, indicatorView,
                    ivDepartmentBottomRight, ivLogo, ivMedical, layoutDepartment,
                    layoutHospitalVideo, layoutMedicalDistribution, layoutMoreService,
                    layoutPromotion, layoutTvDepartment, layoutTvDeptDesc, layoutTvMedical,
                    layoutTvMedicalDesc, nsViewHome, nsViewHomeContent, playerContainer, rvService,
                    arrowRight, powerText, promotionText, serviceMoreText);
        }
        // Reached only by a break above; id holds the first required view not found.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without iv_logo breaks with id set to R.id.iv_logo, and the
        // message ends with that resource name in getResourceName's package:id/iv_logo form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
