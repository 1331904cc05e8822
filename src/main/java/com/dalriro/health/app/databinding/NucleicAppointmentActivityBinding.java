/*
 * Turns the nucleic_appointment_activity layout into a typed holder of its root ConstraintLayout
 * and fifteen child views. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view to bind, and both paths end in bind. Bind looks up every
 * child by ID and only then calls the private constructor, so the view references never change
 * after construction. A layout lacking any listed ID makes bind throw instead of returning a
 * partly filled binding.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class NucleicAppointmentActivityBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom header widget; bind casts the found view to CommonHeader, so a view of another class
   * under this ID throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CommonHeader header;

  @NonNull
  public final ConstraintLayout headerInfoLayout;

  @NonNull
  public final LinearLayout howLongReportLayout;

  @NonNull
  public final ImageView ivNucleic;

  @NonNull
  public final LinearLayout nucleicKnowLayout;

  /**
   * One of two RecyclerView fields; rvDate and rvNucleicGroup come from distinct IDs, so they
   * refer to two separate lists.
   */
  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvNucleicGroup;

  /**
   * Declared as plain View, like vDivider, so bind assigns the lookup result without a cast.
   */
  @NonNull
  public final View sortBg;

  @NonNull
  public final RelativeLayout sortByDoctorLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCheckPrice;

  @NonNull
  public final TextView tvDoctorSort;

  @NonNull
  public final TextView tvHowLongReport;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private NucleicAppointmentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeader header, @NonNull ConstraintLayout headerInfoLayout,
      @NonNull LinearLayout howLongReportLayout, @NonNull ImageView ivNucleic,
      @NonNull LinearLayout nucleicKnowLayout, @NonNull RecyclerView rvDate,
      @NonNull RecyclerView rvNucleicGroup, @NonNull View sortBg,
      @NonNull RelativeLayout sortByDoctorLayout, @NonNull LinearLayout sortLayout,
      @NonNull TextView tvCheckName, @NonNull TextView tvCheckPrice,
      @NonNull TextView tvDoctorSort, @NonNull TextView tvHowLongReport, @NonNull View vDivider) {
    this.rootView = rootView;
    this.header = header;
    this.headerInfoLayout = headerInfoLayout;
    this.howLongReportLayout = howLongReportLayout;
    this.ivNucleic = ivNucleic;
    this.nucleicKnowLayout = nucleicKnowLayout;
    this.rvDate = rvDate;
    this.rvNucleicGroup = rvNucleicGroup;
    this.sortBg = sortBg;
    this.sortByDoctorLayout = sortByDoctorLayout;
    this.sortLayout = sortLayout;
    this.tvCheckName = tvCheckName;
    this.tvCheckPrice = tvCheckPrice;
    this.tvDoctorSort = tvDoctorSort;
    this.tvHowLongReport = tvHowLongReport;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NucleicAppointmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NucleicAppointmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case, so the inflated root rather than the
    // parent is returned and the parent, when given, only supplies layout params. When
    // attachToParent is true the view is added by hand, so parent must then be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.nucleic_appointment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NucleicAppointmentActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // skipping the return. Lookups run in alphabetical order of ID name, so if both rv_date and
    // sort_bg are absent, id is R.id.rv_date when control reaches the throw.
    missingId: {
      id = R.id.header;
      CommonHeader header = (CommonHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_info_layout;
      ConstraintLayout headerInfoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (headerInfoLayout == null) {
        break missingId;
      }

      id = R.id.how_long_report_layout;
      LinearLayout howLongReportLayout = (LinearLayout) rootView.findViewById(id);
      if (howLongReportLayout == null) {
        break missingId;
      }

      id = R.id.iv_nucleic;
      ImageView ivNucleic = (ImageView) rootView.findViewById(id);
      if (ivNucleic == null) {
        break missingId;
      }

      id = R.id.nucleic_know_layout;
      LinearLayout nucleicKnowLayout = (LinearLayout) rootView.findViewById(id);
      if (nucleicKnowLayout == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = (RecyclerView) rootView.findViewById(id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rv_nucleic_group;
      RecyclerView rvNucleicGroup = (RecyclerView) rootView.findViewById(id);
      if (rvNucleicGroup == null) {
        break missingId;
      }

      id = R.id.sort_bg;
      View sortBg = rootView.findViewById(id);
      if (sortBg == null) {
        break missingId;
      }

      id = R.id.sort_by_doctor_layout;
      RelativeLayout sortByDoctorLayout = (RelativeLayout) rootView.findViewById(id);
      if (sortByDoctorLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = (LinearLayout) rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_name;
      TextView tvCheckName = (TextView) rootView.findViewById(id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.tv_check_price;
      TextView tvCheckPrice = (TextView) rootView.findViewById(id);
      if (tvCheckPrice == null) {
        break missingId;
      }

      id = R.id.tv_doctor_sort;
      TextView tvDoctorSort = (TextView) rootView.findViewById(id);
      if (tvDoctorSort == null) {
        break missingId;
      }

      id = R.id.tv_how_long_report;
      TextView tvHowLongReport = (TextView) rootView.findViewById(id);
      if (tvHowLongReport == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast to ConstraintLayout, so
      // a root of another class fails here with ClassCastException.
      return new NucleicAppointmentActivityBinding((ConstraintLayout) rootView, header,
          headerInfoLayout, howLongReportLayout, ivNucleic, nucleicKnowLayout, rvDate,
          rvNucleicGroup, sortBg, sortByDoctorLayout, sortLayout, tvCheckName, tvCheckPrice,
          tvDoctorSort, tvHowLongReport, vDivider);
    }
    // Converts the numeric ID back to its resource name in package:type/entry form for the
    // message, for example one ending in id/rv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
