/*
 * Wraps the nucleic_confirm_activity layout as a LinearLayout root plus twenty-two child views,
 * ranging from layouts and text views to a CommonHeader, an IconFont, an ImageView and a
 * RecyclerView. Both inflate overloads funnel into bind, which resolves every child by ID before
 * the private constructor stores the references. Code using the screen reads the public final
 * fields instead of calling findViewById itself. Any child missing from the inflated layout stops
 * bind with a NullPointerException naming that ID, so no instance is built with a null field.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class NucleicConfirmActivityBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout; bind casts the passed view to this class, and getRoot returns it
   * with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * couponLayout and couponPriceLayout are separate LinearLayouts with their own IDs; bind checks
   * coupon_layout first and coupon_price_layout second.
   */
  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout couponPriceLayout;

  @NonNull
  public final CommonHeader header;

  /**
   * Custom IconFont widget; bind casts the lookup result to it, so a view of another class under
   * if_map fails with ClassCastException.
   */
  @NonNull
  public final IconFont ifMap;

  @NonNull
  public final ImageView ivNucleic;

  @NonNull
  public final ConstraintLayout nucleicInfoLayout;

  @NonNull
  public final LinearLayout patientLayout;

  /**
   * The only RecyclerView in this binding, resolved from rv_times.
   */
  @NonNull
  public final RecyclerView rvTimes;

  /**
   * tv_amount_price, tv_check_price, tv_check_test_price and tv_coupon_price are each held as
   * independent TextView fields; nothing in this class ties their contents together.
   */
  @NonNull
  public final TextView tvAmountPrice;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCheckPrice;

  @NonNull
  public final TextView tvCheckTestPrice;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHospitalAddress;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvNucleicLimit;

  @NonNull
  public final TextView tvPatient;

  @NonNull
  public final TextView tvPayBtn;

  @NonNull
  public final TextView tvPricePrompt;

  /**
   * Plain View with no cast in bind, since only its presence is checked.
   */
  @NonNull
  public final View vTopDivider;

  /**
   * Takes the root plus twenty-two children in the same order bind passes them, and each argument
   * maps one-to-one onto a final field.
   */
  private NucleicConfirmActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponLayout, @NonNull LinearLayout couponPriceLayout,
      @NonNull CommonHeader header, @NonNull IconFont ifMap, @NonNull ImageView ivNucleic,
      @NonNull ConstraintLayout nucleicInfoLayout, @NonNull LinearLayout patientLayout,
      @NonNull RecyclerView rvTimes, @NonNull TextView tvAmountPrice,
      @NonNull TextView tvCheckName, @NonNull TextView tvCheckPrice,
      @NonNull TextView tvCheckTestPrice, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvDate,
      @NonNull TextView tvHospitalAddress, @NonNull TextView tvHospitalName,
      @NonNull TextView tvNucleicLimit, @NonNull TextView tvPatient,
      @NonNull TextView tvPayBtn, @NonNull TextView tvPricePrompt,
      @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.couponPriceLayout = couponPriceLayout;
    this.header = header;
    this.ifMap = ifMap;
    this.ivNucleic = ivNucleic;
    this.nucleicInfoLayout = nucleicInfoLayout;
    this.patientLayout = patientLayout;
    this.rvTimes = rvTimes;
    this.tvAmountPrice = tvAmountPrice;
    this.tvCheckName = tvCheckName;
    this.tvCheckPrice = tvCheckPrice;
    this.tvCheckTestPrice = tvCheckTestPrice;
    this.tvCoupon = tvCoupon;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDate = tvDate;
    this.tvHospitalAddress = tvHospitalAddress;
    this.tvHospitalName = tvHospitalName;
    this.tvNucleicLimit = tvNucleicLimit;
    this.tvPatient = tvPatient;
    this.tvPayBtn = tvPayBtn;
    this.tvPricePrompt = tvPricePrompt;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NucleicConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NucleicConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here, so the call returns the root view itself; attaching happens
    // afterwards through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nucleic_confirm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NucleicConfirmActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each lookup sets id before the search, so a break leaves id naming the view that was not
    // found. Order follows ID names alphabetically: if tv_coupon and tv_date are both absent, the
    // checks break at tv_coupon and the message names it.
    missingId: {
      id = R.id.coupon_layout;
      LinearLayout couponLayout = (LinearLayout) rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_price_layout;
      LinearLayout couponPriceLayout = (LinearLayout) rootView.findViewById(id);
      if (couponPriceLayout == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = (CommonHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.if_map;
      IconFont ifMap = (IconFont) rootView.findViewById(id);
      if (ifMap == null) {
        break missingId;
      }

      id = R.id.iv_nucleic;
      ImageView ivNucleic = (ImageView) rootView.findViewById(id);
      if (ivNucleic == null) {
        break missingId;
      }

      id = R.id.nucleic_info_layout;
      ConstraintLayout nucleicInfoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (nucleicInfoLayout == null) {
        break missingId;
      }

      id = R.id.patient_layout;
      LinearLayout patientLayout = (LinearLayout) rootView.findViewById(id);
      if (patientLayout == null) {
        break missingId;
      }

      id = R.id.rv_times;
      RecyclerView rvTimes = (RecyclerView) rootView.findViewById(id);
      if (rvTimes == null) {
        break missingId;
      }

      id = R.id.tv_amount_price;
      TextView tvAmountPrice = (TextView) rootView.findViewById(id);
      if (tvAmountPrice == null) {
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

      id = R.id.tv_check_test_price;
      TextView tvCheckTestPrice = (TextView) rootView.findViewById(id);
      if (tvCheckTestPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = (TextView) rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = (TextView) rootView.findViewById(id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hospital_address;
      TextView tvHospitalAddress = (TextView) rootView.findViewById(id);
      if (tvHospitalAddress == null) {
        break missingId;
      }

      id = R.id.tv_hospital_name;
      TextView tvHospitalName = (TextView) rootView.findViewById(id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tv_nucleic_limit;
      TextView tvNucleicLimit = (TextView) rootView.findViewById(id);
      if (tvNucleicLimit == null) {
        break missingId;
      }

      id = R.id.tv_patient;
      TextView tvPatient = (TextView) rootView.findViewById(id);
      if (tvPatient == null) {
        break missingId;
      }

      id = R.id.tv_pay_btn;
      TextView tvPayBtn = (TextView) rootView.findViewById(id);
      if (tvPayBtn == null) {
        break missingId;
      }

      id = R.id.tv_price_prompt;
      TextView tvPricePrompt = (TextView) rootView.findViewById(id);
      if (tvPricePrompt == null) {
        break missingId;
      }

      id = R.id.v_top_divider;
      View vTopDivider = rootView.findViewById(id);
      if (vTopDivider == null) {
        break missingId;
      }

      // Runs only after all twenty-two checks pass; the cast to LinearLayout throws
      // ClassCastException if bind was handed a root of another class.
      return new NucleicConfirmActivityBinding((LinearLayout) rootView, couponLayout,
          couponPriceLayout, header, ifMap, ivNucleic, nucleicInfoLayout, patientLayout, rvTimes,
          tvAmountPrice, tvCheckName, tvCheckPrice, tvCheckTestPrice, tvCoupon, tvCouponPrice,
          tvDate, tvHospitalAddress, tvHospitalName, tvNucleicLimit, tvPatient, tvPayBtn,
          tvPricePrompt, vTopDivider);
    }
    // getResourceName turns the int ID into a readable name, such as one ending in id/tv_coupon,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
