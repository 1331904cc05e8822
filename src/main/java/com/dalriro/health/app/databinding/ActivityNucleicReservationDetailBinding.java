/*
 * Turns the activity_nucleic_reservation_detail layout into an object that holds a typed, final
 * reference to each identified child view, so callers read fields instead of searching the tree.
 * Control runs from either inflate overload, which builds the view tree, into bind. bind looks up
 * every required id under the root and calls the private constructor only after all of them are
 * found. bind can also be called directly on a tree inflated elsewhere. The instance keeps no
 * state beyond these references, which are fixed at construction, and getRoot returns the
 * ConstraintLayout at the top of the tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, and every field has passed a non-null lookup before
 * an object exists.
 */
public final class ActivityNucleicReservationDetailBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree. bind casts the view it receives to ConstraintLayout,
   * so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is appt_bottom, not an id spelled like this field, so search the
   * layout for appt_bottom when changing this view.
   */
  @NonNull
  public final ConstraintLayout appBottom;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final ConstraintLayout bottom;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final AppCompatTextView btnCancel;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final AppCompatTextView btnChangeAppt;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final AppCompatTextView btnReSchedule;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final ConstraintLayout clContent;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final ConstraintLayout contentWrap;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final FrameLayout flEmpty;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final CommonHeader header;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final IconFont icCopy;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final AppCompatImageView icStatus;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final ImageView ivNucleic;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final View lineBtm;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final LinearLayout orderInfoLayout;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final LinearLayout payBottom;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final RecyclerView recyclerViewInfo;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final RecyclerView recyclerViewTask;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final LinearLayout refundInfoLayout;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final NestedScrollView scrollContent;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final View split2;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final View split3;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final AppCompatTextView statusName;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final ConstraintLayout taskContent;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView taskTitle;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * whose id it references, so toggling this field shows or hides that whole set together.
   */
  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final Group taskWrap;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final ConstraintLayout topBlock;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvCancelPayNucleic;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvCheckName;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvCheckPrice;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvCouponPrice;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvLockedPrompt;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvOrderNumber;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvOrderSubmitTime;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvPayAmount;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvPayAmountPrice;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvPayAmountPricePrompt;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvPayNucleic;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvRefundAmountMoney;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvRefundMoney;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvRefundOrderStatus;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final TextView tvVaccinePrice;

  /**
   * Stores each view as given, without checking it, because bind has already done the null checks.
   * Many adjacent parameters share the type TextView, so a swapped argument in bind would still
   * compile and silently bind the wrong widget; the order here and in bind must match.
   */
  private ActivityNucleicReservationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBottom, @NonNull ConstraintLayout bottom,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnChangeAppt,
      @NonNull AppCompatTextView btnReSchedule, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout contentWrap, @NonNull FrameLayout flEmpty,
      @NonNull CommonHeader header, @NonNull IconFont icCopy, @NonNull AppCompatImageView icStatus,
      @NonNull ImageView ivNucleic, @NonNull View lineBtm, @NonNull LinearLayout orderInfoLayout,
      @NonNull LinearLayout payBottom, @NonNull RecyclerView recyclerViewInfo,
      @NonNull RecyclerView recyclerViewTask, @NonNull LinearLayout refundInfoLayout,
      @NonNull NestedScrollView scrollContent, @NonNull View split2, @NonNull View split3,
      @NonNull AppCompatTextView statusName, @NonNull ConstraintLayout taskContent,
      @NonNull TextView taskTitle, @NonNull Group taskWrap, @NonNull ConstraintLayout topBlock,
      @NonNull TextView tvCancelPayNucleic, @NonNull TextView tvCheckName,
      @NonNull TextView tvCheckPrice, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvLockedPrompt, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderSubmitTime, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPayAmountPrice, @NonNull TextView tvPayAmountPricePrompt,
      @NonNull TextView tvPayNucleic, @NonNull TextView tvRefundAmountMoney,
      @NonNull TextView tvRefundMoney, @NonNull TextView tvRefundOrderStatus,
      @NonNull TextView tvVaccinePrice) {
    // rootView stays private and is exposed only through getRoot, while the child views are public
    // final fields that never change after this point.
    this.rootView = rootView;
    this.appBottom = appBottom;
    this.bottom = bottom;
    this.btnCancel = btnCancel;
    this.btnChangeAppt = btnChangeAppt;
    this.btnReSchedule = btnReSchedule;
    this.clContent = clContent;
    this.contentWrap = contentWrap;
    this.flEmpty = flEmpty;
    this.header = header;
    this.icCopy = icCopy;
    this.icStatus = icStatus;
    this.ivNucleic = ivNucleic;
    this.lineBtm = lineBtm;
    this.orderInfoLayout = orderInfoLayout;
    this.payBottom = payBottom;
    this.recyclerViewInfo = recyclerViewInfo;
    this.recyclerViewTask = recyclerViewTask;
    this.refundInfoLayout = refundInfoLayout;
    this.scrollContent = scrollContent;
    this.split2 = split2;
    this.split3 = split3;
    this.statusName = statusName;
    this.taskContent = taskContent;
    this.taskTitle = taskTitle;
    this.taskWrap = taskWrap;
    this.topBlock = topBlock;
    this.tvCancelPayNucleic = tvCancelPayNucleic;
    this.tvCheckName = tvCheckName;
    this.tvCheckPrice = tvCheckPrice;
    this.tvCouponPrice = tvCouponPrice;
    this.tvLockedPrompt = tvLockedPrompt;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderSubmitTime = tvOrderSubmitTime;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountPrice = tvPayAmountPrice;
    this.tvPayAmountPricePrompt = tvPayAmountPricePrompt;
    this.tvPayNucleic = tvPayNucleic;
    this.tvRefundAmountMoney = tvRefundAmountMoney;
    this.tvRefundMoney = tvRefundMoney;
    this.tvRefundOrderStatus = tvRefundOrderStatus;
    this.tvVaccinePrice = tvVaccinePrice;
  }

  /**
   * Returns the same root instance on every call. It is either the view that inflate created,
   * already added to parent when attachToParent was true, or the view the caller passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_ attributes on the root element are not turned into
   * layout parameters and the root is not attached anywhere; the caller must place getRoot() into
   * a hierarchy itself.
   */
  @NonNull
  public static ActivityNucleicReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination in which the null
    // parent never reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout parameters even when attachToParent is
   * false. attachToParent true requires a non-null parent, since parent.addView would otherwise
   * throw NullPointerException.
   */
  @NonNull
  public static ActivityNucleicReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. This makes the returned View
    // the layout's own root rather than parent, which is what bind needs for its id lookups and
    // its cast.
    View root = inflater.inflate(R.layout.activity_nucleic_reservation_detail, parent, false);
    // attachToParent only decides whether addView runs; the return value is the new binding either
    // way.
    if (attachToParent) {
      // The root is attached before bind runs, so if a required view is missing, the root is
      // already inside parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and builds the binding only when
   * all of them are found. rootView must be this layout's ConstraintLayout root; a root of another
   * class passes every lookup and then fails the final cast.
   */
  @NonNull
  public static ActivityNucleicReservationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives every failure a single exit. Each step stores its id in id before
    // searching, so a null result breaks out with id naming exactly that view, and only the first
    // missing view in this order is reported. For example, if btn_cancel is absent, the
    // appt_bottom and bottom lookups succeed, id becomes R.id.btn_cancel, and the code after the
    // block reports that name.
    missingId: {
      // findViewById checks rootView itself and all its descendants and returns the first match.
      // Its generic result is cast to the declared local type, so a layout that gives this id to a
      // view of another class throws ClassCastException here instead of reaching the null check.
      id = R.id.appt_bottom;
      ConstraintLayout appBottom = rootView.findViewById(id);
      if (appBottom == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_appt;
      AppCompatTextView btnChangeAppt = rootView.findViewById(id);
      if (btnChangeAppt == null) {
        break missingId;
      }

      id = R.id.btn_re_schedule;
      AppCompatTextView btnReSchedule = rootView.findViewById(id);
      if (btnReSchedule == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.content_wrap;
      ConstraintLayout contentWrap = rootView.findViewById(id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.flEmpty;
      FrameLayout flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.header;
      // CommonHeader is an app class, so the tag used in the layout must be that class or a
      // subclass for the cast on this lookup to succeed.
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_copy;
      IconFont icCopy = rootView.findViewById(id);
      if (icCopy == null) {
        break missingId;
      }

      id = R.id.ic_status;
      AppCompatImageView icStatus = rootView.findViewById(id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.iv_nucleic;
      ImageView ivNucleic = rootView.findViewById(id);
      if (ivNucleic == null) {
        break missingId;
      }

      id = R.id.line_btm;
      // Declared as plain View, so a widget of any type carrying this id satisfies the lookup.
      View lineBtm = rootView.findViewById(id);
      if (lineBtm == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      LinearLayout orderInfoLayout = rootView.findViewById(id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.pay_bottom;
      LinearLayout payBottom = rootView.findViewById(id);
      if (payBottom == null) {
        break missingId;
      }

      id = R.id.recyclerViewInfo;
      RecyclerView recyclerViewInfo = rootView.findViewById(id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      // Both RecyclerViews are found by id only. No adapter or layout manager is set in this
      // class, so the code that uses the binding has to supply them.
      id = R.id.recyclerViewTask;
      RecyclerView recyclerViewTask = rootView.findViewById(id);
      if (recyclerViewTask == null) {
        break missingId;
      }

      id = R.id.refund_info_layout;
      LinearLayout refundInfoLayout = rootView.findViewById(id);
      if (refundInfoLayout == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.split2;
      View split2 = rootView.findViewById(id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.split3;
      View split3 = rootView.findViewById(id);
      if (split3 == null) {
        break missingId;
      }

      id = R.id.status_name;
      AppCompatTextView statusName = rootView.findViewById(id);
      if (statusName == null) {
        break missingId;
      }

      id = R.id.task_content;
      ConstraintLayout taskContent = rootView.findViewById(id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = rootView.findViewById(id);
      if (taskTitle == null) {
        break missingId;
      }

      // Group is a View subclass placed in the tree, so it is found by id and null-checked like
      // any other view.
      id = R.id.taskWrap;
      Group taskWrap = rootView.findViewById(id);
      if (taskWrap == null) {
        break missingId;
      }

      id = R.id.top_block;
      ConstraintLayout topBlock = rootView.findViewById(id);
      if (topBlock == null) {
        break missingId;
      }

      id = R.id.tv_cancel_pay_nucleic;
      TextView tvCancelPayNucleic = rootView.findViewById(id);
      if (tvCancelPayNucleic == null) {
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

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = rootView.findViewById(id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_locked_prompt;
      TextView tvLockedPrompt = rootView.findViewById(id);
      if (tvLockedPrompt == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_submit_time;
      TextView tvOrderSubmitTime = rootView.findViewById(id);
      if (tvOrderSubmitTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = rootView.findViewById(id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_price;
      TextView tvPayAmountPrice = rootView.findViewById(id);
      if (tvPayAmountPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_price_prompt;
      TextView tvPayAmountPricePrompt = rootView.findViewById(id);
      if (tvPayAmountPricePrompt == null) {
        break missingId;
      }

      id = R.id.tv_pay_nucleic;
      TextView tvPayNucleic = rootView.findViewById(id);
      if (tvPayNucleic == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount_money;
      TextView tvRefundAmountMoney = rootView.findViewById(id);
      if (tvRefundAmountMoney == null) {
        break missingId;
      }

      id = R.id.tv_refund_money;
      TextView tvRefundMoney = rootView.findViewById(id);
      if (tvRefundMoney == null) {
        break missingId;
      }

      id = R.id.tv_refund_order_status;
      TextView tvRefundOrderStatus = rootView.findViewById(id);
      if (tvRefundOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_price;
      TextView tvVaccinePrice = rootView.findViewById(id);
      if (tvVaccinePrice == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView is the last
      // check, and the argument list must keep the constructor's parameter order.
      return new ActivityNucleicReservationDetailBinding((ConstraintLayout) rootView, appBottom,
          bottom, btnCancel, btnChangeAppt, btnReSchedule, clContent, contentWrap, flEmpty, header,
          icCopy, icStatus, ivNucleic, lineBtm, orderInfoLayout, payBottom, recyclerViewInfo,
          recyclerViewTask, refundInfoLayout, scrollContent, split2, split3, statusName,
          taskContent, taskTitle, taskWrap, topBlock, tvCancelPayNucleic, tvCheckName,
          tvCheckPrice, tvCouponPrice, tvLockedPrompt, tvOrderNumber, tvOrderSubmitTime,
          tvPayAmount, tvPayAmountPrice, tvPayAmountPricePrompt, tvPayNucleic, tvRefundAmountMoney,
          tvRefundMoney, tvRefundOrderStatus, tvVaccinePrice);
    }
    // Runs only after a break, with id still holding the id whose lookup failed. getResourceName
    // turns it into its package:type/entry form, so a missing btn_cancel gives a name ending in
    // id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads always yield a
    // fully populated binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
