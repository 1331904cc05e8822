/*
 * Binds activity_nucleic_modify_reservation, rooted in a ConstraintLayout, to seventeen typed
 * references: text and image views, plain divider views, two RecyclerViews, a NestedScrollView,
 * nested layouts, and the child binding of an included layout. inflate always inflates unattached,
 * adds to the parent only on request, and hands the root to bind. bind checks the ids one after
 * another and builds the holder only when all are present. The first absent id stops the search
 * and becomes the text of a NullPointerException.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityNucleicModifyReservationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView apptTime;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final AppCompatTextView btnChangeTime;

  @NonNull
  public final CommonHeader header;

  /**
   * Not a View: the typed binding of the included item_date_picker layout, so its children are
   * reached through this object rather than through this class.
   */
  @NonNull
  public final CommonHorRvItemBinding itemDatePicker;

  @NonNull
  public final ImageView ivNucleic;

  /**
   * line1 to line3, lineBtm and lineTop are held as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View lineBtm;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCheckPrice;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityNucleicModifyReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView apptTime, @NonNull ConstraintLayout bottom,
      @NonNull AppCompatTextView btnChangeTime, @NonNull CommonHeader header,
      @NonNull CommonHorRvItemBinding itemDatePicker, @NonNull ImageView ivNucleic,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View lineBtm,
      @NonNull View lineTop, @NonNull RecyclerView rv, @NonNull RecyclerView rvTimes,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvCheckName, @NonNull TextView tvCheckPrice) {
    this.rootView = rootView;
    this.apptTime = apptTime;
    this.bottom = bottom;
    this.btnChangeTime = btnChangeTime;
    this.header = header;
    this.itemDatePicker = itemDatePicker;
    this.ivNucleic = ivNucleic;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.lineBtm = lineBtm;
    this.lineTop = lineTop;
    this.rv = rv;
    this.rvTimes = rvTimes;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
    this.tvCheckName = tvCheckName;
    this.tvCheckPrice = tvCheckPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNucleicModifyReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNucleicModifyReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_nucleic_modify_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNucleicModifyReservationBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error text: if both bottom and rv are missing, the exception names
    // bottom, because it is checked earlier.
    missingId: {
      id = R.id.appt_time;
      AppCompatTextView apptTime = rootView.findViewById(id);
      if (apptTime == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_change_time;
      AppCompatTextView btnChangeTime = rootView.findViewById(id);
      if (btnChangeTime == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The include is found by its id as a plain View and only then wrapped, so a missing include
      // is reported under item_date_picker.
      id = R.id.item_date_picker;
      View itemDatePicker = rootView.findViewById(id);
      if (itemDatePicker == null) {
        break missingId;
      }
      // CommonHorRvItemBinding.bind resolves the included layout's own children; it runs before
      // the remaining lookups, so any failure it raises comes first.
      CommonHorRvItemBinding binditemDatePicker = CommonHorRvItemBinding.bind(itemDatePicker);

      id = R.id.iv_nucleic;
      ImageView ivNucleic = rootView.findViewById(id);
      if (ivNucleic == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_btm;
      View lineBtm = rootView.findViewById(id);
      if (lineBtm == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_times;
      RecyclerView rvTimes = rootView.findViewById(id);
      if (rvTimes == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_name;
      TextView tvCheckName = rootView.findViewById(id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.tv_check_price;
      TextView tvCheckPrice = rootView.findViewById(id);
      if (tvCheckPrice == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's ConstraintLayout root; the included
      // layout goes in as its binding, not as the raw view found above.
      return new ActivityNucleicModifyReservationBinding((ConstraintLayout) rootView, apptTime,
          bottom, btnChangeTime, header, binditemDatePicker, ivNucleic, line1, line2, line3,
          lineBtm, lineTop, rv, rvTimes, scrollView, topLayout, tvCheckName, tvCheckPrice);
    }
    // Turns the failing numeric id into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
