/*
 * Binds the views of the fragment_home_first layout, whose root is a SmartRefreshLayout, to typed
 * public final fields so fragment code can reach them without doing its own lookups. Callers
 * either let inflate build the hierarchy from the layout resource, or hand an existing root to
 * bind; inflate passes its freshly inflated root on to bind. bind looks up each required id under
 * the root in a fixed order, and calls the private constructor only when every lookup succeeds;
 * the constructor then copies each view into its field. The fields are fixed from then on, so they
 * reflect the hierarchy as it stood when bind ran.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.HomeMapView;
import com.dalriro.health.app.widget.HomeRootLayout;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.banner.Banner;
import com.dalriro.health.app.widget.treasurebox.RedPointTreasure;
import com.dalriro.health.app.widget.treasurebox.TreasureBox;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one reference per required view of the layout; an instance is only created after every
 * lookup in bind has returned a view of the expected type, so none of its fields is null.
 */
public final class FragmentHomeFirstBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind stores this same object in refreshLayout as
   * well.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Each public field is assigned once in the constructor and never reassigned, so if a view is
   * later replaced in the hierarchy, the field still points at the old instance.
   */
  @NonNull
  public final AppCompatImageView btnLeftScroll;

  @NonNull
  public final AppCompatImageView btnRightScroll;

  /**
   * The RedPointTreasure, TreasureBox, Banner, HomeMapView, HomeRootLayout, ZYTabLayout and
   * NestedHorizontalRecyclerView fields use this app's own widget classes. bind casts each found
   * view to exactly these types, so the layout must declare them, or subclasses of them, under the
   * matching ids.
   */
  @NonNull
  public final RedPointTreasure doctorRedDot;

  @NonNull
  public final HomeMapView homeMapView;

  @NonNull
  public final AppCompatImageView ivDoctorAppointment;

  @NonNull
  public final AppCompatImageView ivNucleicAppointment;

  @NonNull
  public final AppCompatImageView ivOralCleaning;

  @NonNull
  public final AppCompatImageView ivReportSearch;

  @NonNull
  public final AppCompatImageView ivThird;

  @NonNull
  public final AppCompatImageView ivVaccinesAppointment;

  @NonNull
  public final Banner layoutBanner;

  @NonNull
  public final TreasureBox layoutDoctorAppointment;

  @NonNull
  public final CardView layoutGuide;

  @NonNull
  public final HomeRootLayout layoutGuideContent;

  @NonNull
  public final HomeRootLayout layoutHomeMap;

  @NonNull
  public final ConstraintLayout layoutHomeRoot;

  @NonNull
  public final TreasureBox layoutNucleicAppointment;

  @NonNull
  public final TreasureBox layoutOralCleaning;

  @NonNull
  public final TreasureBox layoutReportSearch;

  @NonNull
  public final TreasureBox layoutThird;

  @NonNull
  public final TreasureBox layoutVaccineAppointment;

  @NonNull
  public final RedPointTreasure nucleicRedDot;

  @NonNull
  public final RedPointTreasure oralCleaningRedDot;

  @NonNull
  public final NestedHorizontalRecyclerView patientFamilyRv;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for an id, so this
   * field can never fail a lookup and never differs from what getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RedPointTreasure reportRedDot;

  @NonNull
  public final ZYTabLayout tabLayout;

  @NonNull
  public final RedPointTreasure thirdRedDot;

  @NonNull
  public final AppCompatTextView tvAnimationTips;

  @NonNull
  public final AppCompatTextView tvDoctorAppointment;

  /**
   * Typed as AppCompatImageView, like every field ending in Status, while the matching tv fields
   * without that suffix are AppCompatTextView. bind casts to this type, so changing the view class
   * in the layout means changing the field, the constructor parameter and the cast in bind
   * together.
   */
  @NonNull
  public final AppCompatImageView tvDoctorAppointmentStatus;

  @NonNull
  public final AppCompatTextView tvNucleicAppointment;

  @NonNull
  public final AppCompatImageView tvNucleicAppointmentStatus;

  @NonNull
  public final AppCompatTextView tvOralCleaning;

  @NonNull
  public final AppCompatImageView tvOralCleaningStatus;

  @NonNull
  public final AppCompatTextView tvReportSearch;

  @NonNull
  public final AppCompatImageView tvReportSearchStatus;

  @NonNull
  public final AppCompatTextView tvThird;

  @NonNull
  public final AppCompatImageView tvThirdStatus;

  @NonNull
  public final AppCompatTextView tvVaccinesAppointment;

  @NonNull
  public final AppCompatImageView tvVaccinesAppointmentStatus;

  @NonNull
  public final RedPointTreasure vaccineRedDot;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind
   * exactly: many parameters share a type, so swapping two of them would still compile but would
   * wire the wrong view into a field.
   */
  private FragmentHomeFirstBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatImageView btnLeftScroll, @NonNull AppCompatImageView btnRightScroll,
      @NonNull RedPointTreasure doctorRedDot, @NonNull HomeMapView homeMapView,
      @NonNull AppCompatImageView ivDoctorAppointment,
      @NonNull AppCompatImageView ivNucleicAppointment,
      @NonNull AppCompatImageView ivOralCleaning, @NonNull AppCompatImageView ivReportSearch,
      @NonNull AppCompatImageView ivThird, @NonNull AppCompatImageView ivVaccinesAppointment,
      @NonNull Banner layoutBanner, @NonNull TreasureBox layoutDoctorAppointment,
      @NonNull CardView layoutGuide, @NonNull HomeRootLayout layoutGuideContent,
      @NonNull HomeRootLayout layoutHomeMap, @NonNull ConstraintLayout layoutHomeRoot,
      @NonNull TreasureBox layoutNucleicAppointment, @NonNull TreasureBox layoutOralCleaning,
      @NonNull TreasureBox layoutReportSearch, @NonNull TreasureBox layoutThird,
      @NonNull TreasureBox layoutVaccineAppointment, @NonNull RedPointTreasure nucleicRedDot,
      @NonNull RedPointTreasure oralCleaningRedDot, @NonNull NestedHorizontalRecyclerView patientFamilyRv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RedPointTreasure reportRedDot,
      @NonNull ZYTabLayout tabLayout, @NonNull RedPointTreasure thirdRedDot,
      @NonNull AppCompatTextView tvAnimationTips, @NonNull AppCompatTextView tvDoctorAppointment,
      @NonNull AppCompatImageView tvDoctorAppointmentStatus,
      @NonNull AppCompatTextView tvNucleicAppointment,
      @NonNull AppCompatImageView tvNucleicAppointmentStatus,
      @NonNull AppCompatTextView tvOralCleaning,
      @NonNull AppCompatImageView tvOralCleaningStatus,
      @NonNull AppCompatTextView tvReportSearch,
      @NonNull AppCompatImageView tvReportSearchStatus, @NonNull AppCompatTextView tvThird,
      @NonNull AppCompatImageView tvThirdStatus,
      @NonNull AppCompatTextView tvVaccinesAppointment,
      @NonNull AppCompatImageView tvVaccinesAppointmentStatus,
      @NonNull RedPointTreasure vaccineRedDot, @NonNull ViewPager2 viewpager) {
    // Plain assignments with no checks. Non-null arguments are ensured by bind, which leaves
    // through its exception path before reaching the constructor if any lookup returns null.
    this.rootView = rootView;
    this.btnLeftScroll = btnLeftScroll;
    this.btnRightScroll = btnRightScroll;
    this.doctorRedDot = doctorRedDot;
    this.homeMapView = homeMapView;
    this.ivDoctorAppointment = ivDoctorAppointment;
    this.ivNucleicAppointment = ivNucleicAppointment;
    this.ivOralCleaning = ivOralCleaning;
    this.ivReportSearch = ivReportSearch;
    this.ivThird = ivThird;
    this.ivVaccinesAppointment = ivVaccinesAppointment;
    this.layoutBanner = layoutBanner;
    this.layoutDoctorAppointment = layoutDoctorAppointment;
    this.layoutGuide = layoutGuide;
    this.layoutGuideContent = layoutGuideContent;
    this.layoutHomeMap = layoutHomeMap;
    this.layoutHomeRoot = layoutHomeRoot;
    this.layoutNucleicAppointment = layoutNucleicAppointment;
    this.layoutOralCleaning = layoutOralCleaning;
    this.layoutReportSearch = layoutReportSearch;
    this.layoutThird = layoutThird;
    this.layoutVaccineAppointment = layoutVaccineAppointment;
    this.nucleicRedDot = nucleicRedDot;
    this.oralCleaningRedDot = oralCleaningRedDot;
    this.patientFamilyRv = patientFamilyRv;
    this.refreshLayout = refreshLayout;
    this.reportRedDot = reportRedDot;
    this.tabLayout = tabLayout;
    this.thirdRedDot = thirdRedDot;
    this.tvAnimationTips = tvAnimationTips;
    this.tvDoctorAppointment = tvDoctorAppointment;
    this.tvDoctorAppointmentStatus = tvDoctorAppointmentStatus;
    this.tvNucleicAppointment = tvNucleicAppointment;
    this.tvNucleicAppointmentStatus = tvNucleicAppointmentStatus;
    this.tvOralCleaning = tvOralCleaning;
    this.tvOralCleaningStatus = tvOralCleaningStatus;
    this.tvReportSearch = tvReportSearch;
    this.tvReportSearchStatus = tvReportSearchStatus;
    this.tvThird = tvThird;
    this.tvThirdStatus = tvThirdStatus;
    this.tvVaccinesAppointment = tvVaccinesAppointment;
    this.tvVaccinesAppointmentStatus = tvVaccinesAppointmentStatus;
    this.vaccineRedDot = vaccineRedDot;
    this.viewpager = viewpager;
  }

  /**
   * Satisfies ViewBinding so generic code can get the root. The covariant return type lets callers
   * use SmartRefreshLayout methods without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view tree from fragment_home_first and binds it. When attachToParent is true,
   * parent must be non-null, because the root is added to it with addView. When attachToParent is
   * false, parent only supplies layout parameters to the inflater and may be null.
   */
  @NonNull
  public static FragmentHomeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind needs.
    // Inflating with true would return parent instead, and the cast in bind would then apply to
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_home_first, parent, false);
    // The root is attached by hand only when asked. addView with a single argument appends it
    // after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the freshly inflated tree, so it throws here only if the layout resource lacks
    // a required id or declares a different view type for one.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries the expected ids, for example a root inflated
   * elsewhere. The root itself must be a SmartRefreshLayout, or the cast that fills refreshLayout
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentHomeFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Leaving this labeled block with break skips the constructor call and lands on the error path
    // below it. The block can't simply run to its end, because its last statement is a return.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so each call reports at most
      // one missing id. For example, if btn_left_scroll is found but btn_right_scroll is not, id
      // still holds R.id.btn_right_scroll when the break fires, and the message names that entry.
      id = R.id.btn_left_scroll;
      // findViewById checks rootView itself and then its descendants. The cast runs before the
      // null check: a view of the wrong type throws ClassCastException here rather than the
      // missing-view error, while a null result casts without error and reaches the check.
      AppCompatImageView btnLeftScroll = (AppCompatImageView) rootView.findViewById(id);
      if (btnLeftScroll == null) {
        break missingId;
      }

      id = R.id.btn_right_scroll;
      AppCompatImageView btnRightScroll = (AppCompatImageView) rootView.findViewById(id);
      if (btnRightScroll == null) {
        break missingId;
      }

      id = R.id.doctor_red_dot;
      RedPointTreasure doctorRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (doctorRedDot == null) {
        break missingId;
      }

      id = R.id.home_map_view;
      HomeMapView homeMapView = (HomeMapView) rootView.findViewById(id);
      if (homeMapView == null) {
        break missingId;
      }

      id = R.id.iv_doctor_appointment;
      AppCompatImageView ivDoctorAppointment = (AppCompatImageView) rootView.findViewById(id);
      if (ivDoctorAppointment == null) {
        break missingId;
      }

      id = R.id.iv_nucleic_appointment;
      AppCompatImageView ivNucleicAppointment = (AppCompatImageView) rootView.findViewById(id);
      if (ivNucleicAppointment == null) {
        break missingId;
      }

      id = R.id.iv_oral_cleaning;
      AppCompatImageView ivOralCleaning = (AppCompatImageView) rootView.findViewById(id);
      if (ivOralCleaning == null) {
        break missingId;
      }

      id = R.id.iv_report_search;
      AppCompatImageView ivReportSearch = (AppCompatImageView) rootView.findViewById(id);
      if (ivReportSearch == null) {
        break missingId;
      }

      id = R.id.iv_third;
      AppCompatImageView ivThird = (AppCompatImageView) rootView.findViewById(id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.iv_vaccines_appointment;
      AppCompatImageView ivVaccinesAppointment = (AppCompatImageView) rootView.findViewById(id);
      if (ivVaccinesAppointment == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      Banner layoutBanner = (Banner) rootView.findViewById(id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_doctor_appointment;
      TreasureBox layoutDoctorAppointment = (TreasureBox) rootView.findViewById(id);
      if (layoutDoctorAppointment == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      CardView layoutGuide = (CardView) rootView.findViewById(id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_guide_content;
      HomeRootLayout layoutGuideContent = (HomeRootLayout) rootView.findViewById(id);
      if (layoutGuideContent == null) {
        break missingId;
      }

      id = R.id.layout_home_map;
      HomeRootLayout layoutHomeMap = (HomeRootLayout) rootView.findViewById(id);
      if (layoutHomeMap == null) {
        break missingId;
      }

      id = R.id.layout_home_root;
      ConstraintLayout layoutHomeRoot = (ConstraintLayout) rootView.findViewById(id);
      if (layoutHomeRoot == null) {
        break missingId;
      }

      id = R.id.layout_nucleic_appointment;
      TreasureBox layoutNucleicAppointment = (TreasureBox) rootView.findViewById(id);
      if (layoutNucleicAppointment == null) {
        break missingId;
      }

      id = R.id.layout_oral_cleaning;
      TreasureBox layoutOralCleaning = (TreasureBox) rootView.findViewById(id);
      if (layoutOralCleaning == null) {
        break missingId;
      }

      id = R.id.layout_report_search;
      TreasureBox layoutReportSearch = (TreasureBox) rootView.findViewById(id);
      if (layoutReportSearch == null) {
        break missingId;
      }

      id = R.id.layout_third;
      TreasureBox layoutThird = (TreasureBox) rootView.findViewById(id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.layout_vaccine_appointment;
      TreasureBox layoutVaccineAppointment = (TreasureBox) rootView.findViewById(id);
      if (layoutVaccineAppointment == null) {
        break missingId;
      }

      id = R.id.nucleic_red_dot;
      RedPointTreasure nucleicRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (nucleicRedDot == null) {
        break missingId;
      }

      id = R.id.oral_cleaning_red_dot;
      RedPointTreasure oralCleaningRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (oralCleaningRedDot == null) {
        break missingId;
      }

      id = R.id.patient_family_rv;
      NestedHorizontalRecyclerView patientFamilyRv = (NestedHorizontalRecyclerView) rootView.findViewById(id);
      if (patientFamilyRv == null) {
        break missingId;
      }

      // No id is assigned here because the root is reused directly. A later failure still reports
      // correctly, because id is overwritten before each following search.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Lookups resume in the same pattern: set id, search, break on null.
      id = R.id.report_red_dot;
      RedPointTreasure reportRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (reportRedDot == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ZYTabLayout tabLayout = (ZYTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.third_red_dot;
      RedPointTreasure thirdRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (thirdRedDot == null) {
        break missingId;
      }

      id = R.id.tv_animation_tips;
      AppCompatTextView tvAnimationTips = (AppCompatTextView) rootView.findViewById(id);
      if (tvAnimationTips == null) {
        break missingId;
      }

      id = R.id.tv_doctor_appointment;
      AppCompatTextView tvDoctorAppointment = (AppCompatTextView) rootView.findViewById(id);
      if (tvDoctorAppointment == null) {
        break missingId;
      }

      id = R.id.tv_doctor_appointment_status;
      AppCompatImageView tvDoctorAppointmentStatus = (AppCompatImageView) rootView.findViewById(id);
      if (tvDoctorAppointmentStatus == null) {
        break missingId;
      }

      id = R.id.tv_nucleic_appointment;
      AppCompatTextView tvNucleicAppointment = (AppCompatTextView) rootView.findViewById(id);
      if (tvNucleicAppointment == null) {
        break missingId;
      }

      id = R.id.tv_nucleic_appointment_status;
      AppCompatImageView tvNucleicAppointmentStatus = (AppCompatImageView) rootView.findViewById(id);
      if (tvNucleicAppointmentStatus == null) {
        break missingId;
      }

      id = R.id.tv_oral_cleaning;
      AppCompatTextView tvOralCleaning = (AppCompatTextView) rootView.findViewById(id);
      if (tvOralCleaning == null) {
        break missingId;
      }

      id = R.id.tv_oral_cleaning_status;
      AppCompatImageView tvOralCleaningStatus = (AppCompatImageView) rootView.findViewById(id);
      if (tvOralCleaningStatus == null) {
        break missingId;
      }

      id = R.id.tv_report_search;
      AppCompatTextView tvReportSearch = (AppCompatTextView) rootView.findViewById(id);
      if (tvReportSearch == null) {
        break missingId;
      }

      id = R.id.tv_report_search_status;
      AppCompatImageView tvReportSearchStatus = (AppCompatImageView) rootView.findViewById(id);
      if (tvReportSearchStatus == null) {
        break missingId;
      }

      id = R.id.tv_third;
      AppCompatTextView tvThird = (AppCompatTextView) rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_third_status;
      AppCompatImageView tvThirdStatus = (AppCompatImageView) rootView.findViewById(id);
      if (tvThirdStatus == null) {
        break missingId;
      }

      id = R.id.tv_vaccines_appointment;
      AppCompatTextView tvVaccinesAppointment = (AppCompatTextView) rootView.findViewById(id);
      if (tvVaccinesAppointment == null) {
        break missingId;
      }

      id = R.id.tv_vaccines_appointment_status;
      AppCompatImageView tvVaccinesAppointmentStatus = (AppCompatImageView) rootView.findViewById(id);
      if (tvVaccinesAppointmentStatus == null) {
        break missingId;
      }

      id = R.id.vaccine_red_dot;
      RedPointTreasure vaccineRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (vaccineRedDot == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every required view was found.
      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments follow the constructor parameters one to one; rootView and refreshLayout are
      // passed as the same object.
      return new FragmentHomeFirstBinding((SmartRefreshLayout) rootView, btnLeftScroll,
          btnRightScroll, doctorRedDot, homeMapView, ivDoctorAppointment, ivNucleicAppointment,
          ivOralCleaning, ivReportSearch, ivThird, ivVaccinesAppointment, layoutBanner,
          layoutDoctorAppointment, layoutGuide, layoutGuideContent, layoutHomeMap, layoutHomeRoot,
          layoutNucleicAppointment, layoutOralCleaning, layoutReportSearch, layoutThird,
          layoutVaccineAppointment, nucleicRedDot, oralCleaningRedDot, patientFamilyRv,
          refreshLayout, reportRedDot, tabLayout, thirdRedDot, tvAnimationTips, tvDoctorAppointment,
          tvDoctorAppointmentStatus, tvNucleicAppointment, tvNucleicAppointmentStatus,
          tvOralCleaning, tvOralCleaningStatus, tvReportSearch, tvReportSearchStatus, tvThird,
          tvThirdStatus, tvVaccinesAppointment, tvVaccinesAppointmentStatus, vaccineRedDot,
          viewpager);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, so a missing tab view appears as
    // an entry ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding; the concatenated message carries the resource name for diagnosis.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
