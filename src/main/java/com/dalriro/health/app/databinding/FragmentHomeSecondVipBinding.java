/*
 * Holds typed references to the views of the fragment_home_second_vip layout, so callers can reach
 * them without doing their own lookups. A caller can inflate the layout through inflate, which
 * hands the new root to bind, or it can pass an existing root straight to bind. bind looks up
 * twenty-three required views by id in a fixed order. It stops at the first one it cannot find and
 * throws with that id's resource name. Otherwise it builds one instance whose final fields point
 * at the found views, and the root must be a FrameLayout.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;
import com.dalriro.health.app.widget.IndicatorView;
import com.dalriro.health.app.widget.banner.Banner;

/**
 * Every field is final and is set once in the private constructor. An instance can only come from
 * bind, directly or through inflate, and its references keep pointing at the same view objects for
 * as long as the caller holds the binding.
 */
public final class FragmentHomeSecondVipBinding implements ViewBinding {
  /**
   * This is the root view that was passed to bind and searched by every lookup. It is private and
   * is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * Field names do not always mirror ids: this field is found under R.id.layout_caption_first.
   * Renaming the id in the layout changes the lookup in bind but not this field name.
   */
  @NonNull
  public final FrameLayout captionFirstLayout;

  @NonNull
  public final FrameLayout captionSecondLayout;

  @NonNull
  public final FrameLayout captionThirdLayout;

  @NonNull
  public final ConstraintLayout departmentLayout;

  @NonNull
  public final ConstraintLayout hospitalVideoLayout;

  @NonNull
  public final ConstraintLayout medicalDistributionLayout;

  @NonNull
  public final LinearLayout moreServiceLayout;

  @NonNull
  public final AppCompatTextView tvDepartment;

  @NonNull
  public final AppCompatTextView tvMedical;

  /**
   * The view with id player_container must be an AppCompatImageView or a subclass of it. If it is
   * not, the implicit cast of the findViewById result in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView playerContainer;

  @NonNull
  public final NestedHorizontalRecyclerView serviceRecyclerView;

  /**
   * This Space comes from androidx.legacy.widget, not android.widget, so the view in the layout
   * must be of that class for the typed lookup to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAccountSafe;

  @NonNull
  public final ImageView tvArrowRight;

  @NonNull
  public final TextView tvInfoSecurity;

  @NonNull
  public final AppCompatTextView tvPower;

  @NonNull
  public final TextView tvPrivacySafeguard;

  @NonNull
  public final AppCompatTextView tvServiceMore;

  @NonNull
  public final TextView tvServiceSafeguard;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * no argument reaching it is null.
   */
  private FragmentHomeSecondVipBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull IndicatorView indicatorView, @NonNull FrameLayout captionFirstLayout,
      @NonNull FrameLayout captionSecondLayout, @NonNull FrameLayout captionThirdLayout,
      @NonNull ConstraintLayout departmentLayout, @NonNull ConstraintLayout hospitalVideoLayout,
      @NonNull ConstraintLayout medicalDistributionLayout, @NonNull LinearLayout moreServiceLayout,
      @NonNull AppCompatTextView tvDepartment, @NonNull AppCompatTextView tvMedical,
      @NonNull AppCompatImageView playerContainer, @NonNull NestedHorizontalRecyclerView serviceRecyclerView,
      @NonNull Space space, @NonNull TextView tvAccountSafe, @NonNull ImageView tvArrowRight,
      @NonNull TextView tvInfoSecurity, @NonNull AppCompatTextView tvPower,
      @NonNull TextView tvPrivacySafeguard, @NonNull AppCompatTextView tvServiceMore,
      @NonNull TextView tvServiceSafeguard, @NonNull View vLeft, @NonNull View vRight) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorView = indicatorView;
    this.captionFirstLayout = captionFirstLayout;
    this.captionSecondLayout = captionSecondLayout;
    this.captionThirdLayout = captionThirdLayout;
    this.departmentLayout = departmentLayout;
    this.hospitalVideoLayout = hospitalVideoLayout;
    this.medicalDistributionLayout = medicalDistributionLayout;
    this.moreServiceLayout = moreServiceLayout;
    this.tvDepartment = tvDepartment;
    this.tvMedical = tvMedical;
    this.playerContainer = playerContainer;
    this.serviceRecyclerView = serviceRecyclerView;
    this.space = space;
    this.tvAccountSafe = tvAccountSafe;
    this.tvArrowRight = tvArrowRight;
    this.tvInfoSecurity = tvInfoSecurity;
    this.tvPower = tvPower;
    this.tvPrivacySafeguard = tvPrivacySafeguard;
    this.tvServiceMore = tvServiceMore;
    this.tvServiceSafeguard = tvServiceSafeguard;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSecondVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without attaching the root. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home_second_vip, parent, false);
    // When attachToParent is true, parent must be non-null: a null parent here ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached path end in bind, so a freshly inflated layout gets the
    // same missing-view check as a root passed in directly.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSecondVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only a run in which all twenty-three lookups succeed reaches the return inside the block.
    // For example, if banner is found but indicator_view is not, the break leaves with id equal to
    // R.id.indicator_view, and the exception below names that view.
    missingId: {
      id = R.id.banner;
      // findViewById searches rootView itself and all of its descendants, so a required view may
      // sit at any depth of the layout.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.layout_caption_first;
      FrameLayout captionFirstLayout = rootView.findViewById(id);
      if (captionFirstLayout == null) {
        break missingId;
      }

      id = R.id.layout_caption_second;
      FrameLayout captionSecondLayout = rootView.findViewById(id);
      if (captionSecondLayout == null) {
        break missingId;
      }

      id = R.id.layout_caption_third;
      FrameLayout captionThirdLayout = rootView.findViewById(id);
      if (captionThirdLayout == null) {
        break missingId;
      }

      id = R.id.layout_department;
      ConstraintLayout departmentLayout = rootView.findViewById(id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.layout_hospital_video;
      ConstraintLayout hospitalVideoLayout = rootView.findViewById(id);
      if (hospitalVideoLayout == null) {
        break missingId;
      }

      id = R.id.layout_medical_distribution;
      ConstraintLayout medicalDistributionLayout = rootView.findViewById(id);
      if (medicalDistributionLayout == null) {
        break missingId;
      }

      id = R.id.layout_more_service;
      LinearLayout moreServiceLayout = rootView.findViewById(id);
      if (moreServiceLayout == null) {
        break missingId;
      }

      id = R.id.layout_tv_department;
      AppCompatTextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.layout_tv_medical;
      AppCompatTextView tvMedical = rootView.findViewById(id);
      if (tvMedical == null) {
        break missingId;
      }

      id = R.id.player_container;
      AppCompatImageView playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.rv_service;
      NestedHorizontalRecyclerView serviceRecyclerView = rootView.findViewById(id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_account_safe;
      TextView tvAccountSafe = rootView.findViewById(id);
      if (tvAccountSafe == null) {
        break missingId;
      }

      id = R.id.tv_arrow_right;
      ImageView tvArrowRight = rootView.findViewById(id);
      if (tvArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_info_security;
      TextView tvInfoSecurity = rootView.findViewById(id);
      if (tvInfoSecurity == null) {
        break missingId;
      }

      id = R.id.tv_dalriro_power;
      // The field tvPower is filled from an id whose name differs from the field name, so
      // searching the layout for the field name will not find the view.
      AppCompatTextView tvPower = rootView.findViewById(id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_privacy_safeguard;
      TextView tvPrivacySafeguard = rootView.findViewById(id);
      if (tvPrivacySafeguard == null) {
        break missingId;
      }

      id = R.id.tv_service_more;
      AppCompatTextView tvServiceMore = rootView.findViewById(id);
      if (tvServiceMore == null) {
        break missingId;
      }

      id = R.id.tv_service_safeguard;
      TextView tvServiceSafeguard = rootView.findViewById(id);
      if (tvServiceSafeguard == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = rootView.findViewById(id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = rootView.findViewById(id);
      if (vRight == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all lookups succeed. A root of another type can
      // pass every lookup and still fail here with a ClassCastException.
      return new FragmentHomeSecondVipBinding((FrameLayout) rootView, banner, indicatorView,
          captionFirstLayout, captionSecondLayout, captionThirdLayout, departmentLayout,
          hospitalVideoLayout, medicalDistributionLayout, moreServiceLayout, tvDepartment, tvMedical,
          playerContainer, serviceRecyclerView, space, tvAccountSafe, tvArrowRight, tvInfoSecurity,
          tvPower, tvPrivacySafeguard, tvServiceMore, tvServiceSafeguard, vLeft, vRight);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/name. The
    // message therefore names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers need no throws
    // clause. The failure surfaces at bind time instead of at the first later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
