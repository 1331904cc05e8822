/*
 * Binds a layout showing department details, pay and total cost text and a bill detail container
 * to typed final fields. inflate creates the tree from the layout resource and passes it to bind,
 * which casts the root and then looks up eleven children by ID in a fixed order. The first lookup
 * that returns null ends the search and produces a NullPointerException naming that ID. Otherwise
 * the private constructor stores every view, with root and rootContainer sharing one object.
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

public final class ItemPatientGuidelineStep702Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the root view itself rather than a looked-up child, so it is identical to root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView departmentName;

  @NonNull
  public final AppCompatTextView departmentTitle;

  @NonNull
  public final AppCompatTextView departmentTitle2;

  /**
   * A LinearLayoutCompat container whose children are not bound here. Callers fill or read it
   * themselves.
   */
  @NonNull
  public final LinearLayoutCompat billDetailLayout;

  @NonNull
  public final AppCompatTextView payCost;

  @NonNull
  public final AppCompatTextView payCostTitle;

  @NonNull
  public final AppCompatTextView payCostTitle2;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView totalCost;

  @NonNull
  public final AppCompatTextView totalCostTitle;

  @NonNull
  public final AppCompatTextView totalCostTitle2;

  /**
   * Private, so only bind creates instances, and only after all lookups have succeeded. The
   * parameter order must stay aligned with the call in bind because most parameters share one
   * type.
   */
  private ItemPatientGuidelineStep702Binding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView departmentName,
      @NonNull AppCompatTextView departmentTitle, @NonNull AppCompatTextView departmentTitle2,
      @NonNull LinearLayoutCompat billDetailLayout, @NonNull AppCompatTextView payCost,
      @NonNull AppCompatTextView payCostTitle, @NonNull AppCompatTextView payCostTitle2,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView totalCost,
      @NonNull AppCompatTextView totalCostTitle, @NonNull AppCompatTextView totalCostTitle2) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.departmentName = departmentName;
    this.departmentTitle = departmentTitle;
    this.departmentTitle2 = departmentTitle2;
    this.billDetailLayout = billDetailLayout;
    this.payCost = payCost;
    this.payCostTitle = payCostTitle;
    this.payCostTitle2 = payCostTitle2;
    this.title = title;
    this.totalCost = totalCost;
    this.totalCostTitle = totalCostTitle;
    this.totalCostTitle2 = totalCostTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPatientGuidelineStep702Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Inflation passes parent only for layout
   * params, and the view is added with addView afterwards.
   */
  @NonNull
  public static ItemPatientGuidelineStep702Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_patient_guideline_step_70_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree carrying these IDs can be bound. rootView must be a ConstraintLayout, since it
   * is cast before any lookup.
   */
  @NonNull
  public static ItemPatientGuidelineStep702Binding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and leaves id holding the ID that was
    // missing, which the code after the block reports.
    missingId: {
      // Runs first, so a root of the wrong type throws ClassCastException before any ID is
      // checked. For example, a root that is a FrameLayout fails here even if every child exists.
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

      id = R.id.ll_bill_detail;
      LinearLayoutCompat billDetailLayout = rootView.findViewById(id);
      if (billDetailLayout == null) {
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

      // Reached only when all eleven lookups succeeded. rootView is cast again for root, so root
      // and rootContainer end up the same instance.
      return new ItemPatientGuidelineStep702Binding((ConstraintLayout) rootView, rootContainer,
          departmentName, departmentTitle, departmentTitle2, billDetailLayout, payCost,
          payCostTitle, payCostTitle2, title, totalCost, totalCostTitle, totalCostTitle2);
    }
    // Converts the missing numeric ID into its resource name for the exception text, such as the
    // name for ll_bill_detail when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
