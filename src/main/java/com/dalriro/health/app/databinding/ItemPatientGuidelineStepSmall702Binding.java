/*
 * Holds typed references to a bill summary step layout: department, pay-cost and total-cost text
 * views, a title and a bill detail container. The inflate overloads inflate
 * R.layout.item_patient_guideline_step_small_70_2 and pass the root to bind. bind casts the root
 * to ConstraintLayout, resolves eleven children by id, and either returns the instance or throws
 * naming the first missing view.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class ItemPatientGuidelineStepSmall702Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentLayout is the root view itself, not a separate child, so it refers to the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView departmentName;

  @NonNull
  public final AppCompatTextView departmentTitle;

  @NonNull
  public final AppCompatTextView departmentTitle2;

  @NonNull
  public final LinearLayoutCompat llBillDetail;

  @NonNull
  public final AppCompatTextView payCost;

  @NonNull
  public final AppCompatTextView payCostTitle;

  @NonNull
  public final AppCompatTextView payCostTitle2;

  @NonNull
  public final AppCompatTextView stepTitle;

  @NonNull
  public final AppCompatTextView totalCost;

  @NonNull
  public final AppCompatTextView totalCostTitle;

  @NonNull
  public final AppCompatTextView totalCostTitle2;

  /**
   * Only bind calls this constructor, and only once all eleven lookups are non-null. The many
   * same-typed parameters must stay in this order, because a swap would compile and silently bind
   * the wrong text views.
   */
  private ItemPatientGuidelineStepSmall702Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView departmentName,
      @NonNull AppCompatTextView departmentTitle, @NonNull AppCompatTextView departmentTitle2,
      @NonNull LinearLayoutCompat llBillDetail, @NonNull AppCompatTextView payCost,
      @NonNull AppCompatTextView payCostTitle, @NonNull AppCompatTextView payCostTitle2,
      @NonNull AppCompatTextView stepTitle, @NonNull AppCompatTextView totalCost,
      @NonNull AppCompatTextView totalCostTitle, @NonNull AppCompatTextView totalCostTitle2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.departmentName = departmentName;
    this.departmentTitle = departmentTitle;
    this.departmentTitle2 = departmentTitle2;
    this.llBillDetail = llBillDetail;
    this.payCost = payCost;
    this.payCostTitle = payCostTitle;
    this.payCostTitle2 = payCostTitle2;
    this.stepTitle = stepTitle;
    this.totalCost = totalCost;
    this.totalCostTitle = totalCostTitle;
    this.totalCostTitle2 = totalCostTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall702Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall702Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent. attachToParent true with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.item_patient_guideline_step_small_70_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall702Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id holding the missing id; the code after the
    // block turns that id into the exception message.
    missingId: {
      // The root cast runs first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.department_name;
      AppCompatTextView departmentName = rootView.findViewById(id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.department_title;
      AppCompatTextView departmentTitle = rootView.findViewById(id);
      if (departmentTitle == null) {
        break missingId;
      }

      id = R.id.department_title2;
      AppCompatTextView departmentTitle2 = rootView.findViewById(id);
      if (departmentTitle2 == null) {
        break missingId;
      }

      // llBillDetail must be a LinearLayoutCompat; a view of another type under this id throws
      // ClassCastException on assignment.
      id = R.id.ll_bill_detail;
      LinearLayoutCompat llBillDetail = rootView.findViewById(id);
      if (llBillDetail == null) {
        break missingId;
      }

      id = R.id.pay_cost;
      AppCompatTextView payCost = rootView.findViewById(id);
      if (payCost == null) {
        break missingId;
      }

      id = R.id.pay_cost_title;
      AppCompatTextView payCostTitle = rootView.findViewById(id);
      if (payCostTitle == null) {
        break missingId;
      }

      id = R.id.pay_cost_title2;
      AppCompatTextView payCostTitle2 = rootView.findViewById(id);
      if (payCostTitle2 == null) {
        break missingId;
      }

      // stepTitle is read from R.id.title, not from an id named after the field.
      id = R.id.title;
      AppCompatTextView stepTitle = rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.total_cost;
      AppCompatTextView totalCost = rootView.findViewById(id);
      if (totalCost == null) {
        break missingId;
      }

      id = R.id.total_cost_title;
      AppCompatTextView totalCostTitle = rootView.findViewById(id);
      if (totalCostTitle == null) {
        break missingId;
      }

      id = R.id.total_cost_title2;
      AppCompatTextView totalCostTitle2 = rootView.findViewById(id);
      if (totalCostTitle2 == null) {
        break missingId;
      }

      return new ItemPatientGuidelineStepSmall702Binding((ConstraintLayout) rootView, contentLayout,
          departmentName, departmentTitle, departmentTitle2, llBillDetail, payCost, payCostTitle,
          payCostTitle2, stepTitle, totalCost, totalCostTitle, totalCostTitle2);
    }
    // The message carries the full resource name of the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
