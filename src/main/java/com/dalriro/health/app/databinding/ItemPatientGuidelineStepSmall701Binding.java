/*
 * Holds typed references to the views of a payment step layout: department and cost text, the pay
 * and insurance-guideline buttons, an insurance RecyclerView and the tip containers. Both inflate
 * overloads inflate R.layout.item_patient_guideline_step_small_70_1 and pass the root to bind.
 * bind resolves eighteen children by id, casts the root for rootLayout, and either returns the
 * instance or throws naming the missing view. The class only keeps references; nothing here sets
 * text, listeners or an adapter.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class ItemPatientGuidelineStepSmall701Binding implements ViewBinding {
  /**
   * getRoot returns this field; bind fills both this field and rootLayout with the same root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnInsuranceGuideline;

  @NonNull
  public final AppCompatButton btnPayOnline;

  @NonNull
  public final ConstraintLayout clPayInsuranceTips;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView departmentName;

  @NonNull
  public final AppCompatTextView departmentTitle;

  @NonNull
  public final AppCompatTextView departmentTitle2;

  /**
   * flPayBtn is typed ConstraintLayout, so the view under R.id.fl_pay_btn must be one. The cast
   * happens when bind assigns the result of findViewById, and a view of another type throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout flPayBtn;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView insuranceList;

  @NonNull
  public final LinearLayoutCompat llViewAllInsurance;

  @NonNull
  public final AppCompatTextView payCost;

  @NonNull
  public final AppCompatTextView payCostTitle;

  @NonNull
  public final AppCompatTextView payCostTitle2;

  @NonNull
  public final AppCompatTextView payInsuranceTips;

  /**
   * Filled from R.id.title, not from an id named after the field.
   */
  @NonNull
  public final AppCompatTextView stepTitle;

  @NonNull
  public final AppCompatTextView totalCost;

  @NonNull
  public final AppCompatTextView totalCostTitle;

  @NonNull
  public final AppCompatTextView totalCostTitle2;

  @NonNull
  public final AppCompatTextView waitingPayTips;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * null. Several parameters share a type, so swapping two arguments would still compile but would
   * bind the wrong views.
   */
  private ItemPatientGuidelineStepSmall701Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnInsuranceGuideline, @NonNull AppCompatButton btnPayOnline,
      @NonNull ConstraintLayout clPayInsuranceTips, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView departmentName, @NonNull AppCompatTextView departmentTitle,
      @NonNull AppCompatTextView departmentTitle2, @NonNull ConstraintLayout flPayBtn,
      @NonNull RecyclerView insuranceList, @NonNull LinearLayoutCompat llViewAllInsurance,
      @NonNull AppCompatTextView payCost, @NonNull AppCompatTextView payCostTitle,
      @NonNull AppCompatTextView payCostTitle2, @NonNull AppCompatTextView payInsuranceTips,
      @NonNull AppCompatTextView stepTitle, @NonNull AppCompatTextView totalCost,
      @NonNull AppCompatTextView totalCostTitle, @NonNull AppCompatTextView totalCostTitle2,
      @NonNull AppCompatTextView waitingPayTips) {
    this.rootView = rootView;
    this.btnInsuranceGuideline = btnInsuranceGuideline;
    this.btnPayOnline = btnPayOnline;
    this.clPayInsuranceTips = clPayInsuranceTips;
    this.rootLayout = rootLayout;
    this.departmentName = departmentName;
    this.departmentTitle = departmentTitle;
    this.departmentTitle2 = departmentTitle2;
    this.flPayBtn = flPayBtn;
    this.insuranceList = insuranceList;
    this.llViewAllInsurance = llViewAllInsurance;
    this.payCost = payCost;
    this.payCostTitle = payCostTitle;
    this.payCostTitle2 = payCostTitle2;
    this.payInsuranceTips = payInsuranceTips;
    this.stepTitle = stepTitle;
    this.totalCost = totalCost;
    this.totalCostTitle = totalCostTitle;
    this.totalCostTitle2 = totalCostTitle2;
    this.waitingPayTips = waitingPayTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall701Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall701Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself and not the parent. With
    // attachToParent true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_patient_guideline_step_small_70_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall701Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left at the missing id, and that id's resource name goes
    // into the exception. Lookups run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btn_insurance_guideline;
      AppCompatButton btnInsuranceGuideline = rootView.findViewById(id);
      if (btnInsuranceGuideline == null) {
        break missingId;
      }

      id = R.id.btn_pay_online;
      AppCompatButton btnPayOnline = rootView.findViewById(id);
      if (btnPayOnline == null) {
        break missingId;
      }

      id = R.id.cl_pay_insurance_tips;
      ConstraintLayout clPayInsuranceTips = rootView.findViewById(id);
      if (clPayInsuranceTips == null) {
        break missingId;
      }

      // The root cast sits between lookups. If the first three views are found but the root is not
      // a ConstraintLayout, a ClassCastException is thrown before the remaining ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.fl_pay_btn;
      ConstraintLayout flPayBtn = rootView.findViewById(id);
      if (flPayBtn == null) {
        break missingId;
      }

      id = R.id.insurance_list;
      RecyclerView insuranceList = rootView.findViewById(id);
      if (insuranceList == null) {
        break missingId;
      }

      id = R.id.ll_view_all_insurance;
      LinearLayoutCompat llViewAllInsurance = rootView.findViewById(id);
      if (llViewAllInsurance == null) {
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

      // This text view and the clPayInsuranceTips container are separate lookups, and both must
      // exist for bind to succeed.
      id = R.id.pay_insurance_tips;
      AppCompatTextView payInsuranceTips = rootView.findViewById(id);
      if (payInsuranceTips == null) {
        break missingId;
      }

      // stepTitle is read from R.id.title, the same id the other step bindings use for their
      // titles.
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

      id = R.id.waiting_pay_tips;
      AppCompatTextView waitingPayTips = rootView.findViewById(id);
      if (waitingPayTips == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootLayout.
      return new ItemPatientGuidelineStepSmall701Binding((ConstraintLayout) rootView,
          btnInsuranceGuideline, btnPayOnline, clPayInsuranceTips, rootLayout, departmentName,
          departmentTitle, departmentTitle2, flPayBtn, insuranceList, llViewAllInsurance, payCost,
          payCostTitle, payCostTitle2, payInsuranceTips, stepTitle, totalCost, totalCostTitle,
          totalCostTitle2, waitingPayTips);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
