/*
 * Gives typed access to an inflated layout of buttons, cost and department text, tip panels and a
 * RecyclerView, so callers never search the tree themselves. inflate creates the view tree from
 * the layout resource and hands it to bind. bind runs eighteen findViewById lookups in a fixed
 * order and passes every result, plus the root cast to ConstraintLayout, to the private
 * constructor. If any lookup returns null, bind stops and throws naming that ID, so a returned
 * binding always has every field set. Callers may also call bind directly on a view they already
 * inflated.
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

public final class ItemPatientGuidelineStep701Binding implements ViewBinding {
  /**
   * The root view returned through getRoot. It is the same object stored in rootContainer.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton insuranceGuidelineButton;

  @NonNull
  public final AppCompatButton payOnlineButton;

  @NonNull
  public final ConstraintLayout payInsuranceTipsLayout;

  /**
   * Not found by ID: bind stores the root view itself here, so it is identical to root and changes
   * made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView departmentName;

  @NonNull
  public final AppCompatTextView departmentTitle;

  @NonNull
  public final AppCompatTextView departmentTitle2;

  @NonNull
  public final ConstraintLayout payButtonLayout;

  /**
   * Only the view reference is captured. bind assigns no adapter or layout manager, so callers
   * must configure the list before it can show items.
   */
  @NonNull
  public final RecyclerView insuranceList;

  @NonNull
  public final LinearLayoutCompat viewAllInsuranceLayout;

  @NonNull
  public final AppCompatTextView payCost;

  @NonNull
  public final AppCompatTextView payCostTitle;

  @NonNull
  public final AppCompatTextView payCostTitle2;

  @NonNull
  public final AppCompatTextView payInsuranceTips;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView totalCost;

  @NonNull
  public final AppCompatTextView totalCostTitle;

  @NonNull
  public final AppCompatTextView totalCostTitle2;

  @NonNull
  public final AppCompatTextView waitingPayTips;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The argument
   * order must match the call in bind exactly, because many parameters share the AppCompatTextView
   * type and a swap would still compile.
   */
  private ItemPatientGuidelineStep701Binding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton insuranceGuidelineButton, @NonNull AppCompatButton payOnlineButton,
      @NonNull ConstraintLayout payInsuranceTipsLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView departmentName, @NonNull AppCompatTextView departmentTitle,
      @NonNull AppCompatTextView departmentTitle2, @NonNull ConstraintLayout payButtonLayout,
      @NonNull RecyclerView insuranceList,
      @NonNull LinearLayoutCompat viewAllInsuranceLayout, @NonNull AppCompatTextView payCost,
      @NonNull AppCompatTextView payCostTitle, @NonNull AppCompatTextView payCostTitle2,
      @NonNull AppCompatTextView payInsuranceTips, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView totalCost, @NonNull AppCompatTextView totalCostTitle,
      @NonNull AppCompatTextView totalCostTitle2, @NonNull AppCompatTextView waitingPayTips) {
    this.root = root;
    this.insuranceGuidelineButton = insuranceGuidelineButton;
    this.payOnlineButton = payOnlineButton;
    this.payInsuranceTipsLayout = payInsuranceTipsLayout;
    this.rootContainer = rootContainer;
    this.departmentName = departmentName;
    this.departmentTitle = departmentTitle;
    this.departmentTitle2 = departmentTitle2;
    this.payButtonLayout = payButtonLayout;
    this.insuranceList = insuranceList;
    this.viewAllInsuranceLayout = viewAllInsuranceLayout;
    this.payCost = payCost;
    this.payCostTitle = payCostTitle;
    this.payCostTitle2 = payCostTitle2;
    this.payInsuranceTips = payInsuranceTips;
    this.title = title;
    this.totalCost = totalCost;
    this.totalCostTitle = totalCostTitle;
    this.totalCostTitle2 = totalCostTitle2;
    this.waitingPayTips = waitingPayTips;
  }

  /**
   * Returns the outermost view, which callers attach to a window or parent or hand to a list
   * holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * container until one adds it.
   */
  @NonNull
  public static ItemPatientGuidelineStep701Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach false, so parent's layout params are applied, then adds
   * the view manually when requested. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemPatientGuidelineStep701Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_patient_guideline_step_70_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these IDs, not only one produced by inflate. Each lookup
   * searches the whole subtree below rootView.
   */
  @NonNull
  public static ItemPatientGuidelineStep701Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps straight to the exception code below, skipping the constructor.
    // id keeps the last ID tried for the error message.
    missingId: {
      id = R.id.btn_insurance_guideline;
      AppCompatButton insuranceGuidelineButton = rootView.findViewById(id);
      if (insuranceGuidelineButton == null) {
        break missingId;
      }

      id = R.id.btn_pay_online;
      AppCompatButton payOnlineButton = rootView.findViewById(id);
      if (payOnlineButton == null) {
        break missingId;
      }

      id = R.id.cl_pay_insurance_tips;
      ConstraintLayout payInsuranceTipsLayout = rootView.findViewById(id);
      if (payInsuranceTipsLayout == null) {
        break missingId;
      }

      // The cast is placed after three lookups, so a root of the wrong type with a missing button
      // is reported as a missing ID rather than a ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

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
      ConstraintLayout payButtonLayout = rootView.findViewById(id);
      if (payButtonLayout == null) {
        break missingId;
      }

      id = R.id.insurance_list;
      RecyclerView insuranceList = rootView.findViewById(id);
      if (insuranceList == null) {
        break missingId;
      }

      id = R.id.ll_view_all_insurance;
      LinearLayoutCompat viewAllInsuranceLayout = rootView.findViewById(id);
      if (viewAllInsuranceLayout == null) {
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

      id = R.id.pay_insurance_tips;
      AppCompatTextView payInsuranceTips = rootView.findViewById(id);
      if (payInsuranceTips == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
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

      // Reached only when all eighteen lookups returned non-null. rootView is cast a second time
      // for the root field, giving the same object as rootContainer.
      return new ItemPatientGuidelineStep701Binding((ConstraintLayout) rootView,
          insuranceGuidelineButton, payOnlineButton, payInsuranceTipsLayout, rootContainer,
          departmentName, departmentTitle, departmentTitle2, payButtonLayout, insuranceList,
          viewAllInsuranceLayout, payCost, payCostTitle, payCostTitle2, payInsuranceTips, title,
          totalCost, totalCostTitle, totalCostTitle2, waitingPayTips);
    }
    // Turns the numeric ID into its resource name, for example one ending in id/total_cost when
    // that view is absent. The local variable can share the label's name because labels live in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
