/*
 * Binds the home guideline section. Under a ConstraintLayout root it holds two
 * NestedHorizontalRecyclerView lists, a show-all text, step views and a show-MRN button. bind
 * looks up seven children by id and exposes the root twice, through getRoot and through container.
 * The field names drop the id prefixes, so apptList comes from guideline_appt_list and patientList
 * from guildeline_patient_list.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;

public final class LayoutHomeGuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedHorizontalRecyclerView apptList;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView showAll;

  @NonNull
  public final ImageView stepActive;

  @NonNull
  public final LinearLayout stepContainer;

  /**
   * Typed as FrameLayout, so the view with id guideline_step_stub must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  public final FrameLayout stepStub;

  @NonNull
  public final NestedHorizontalRecyclerView patientList;

  @NonNull
  public final ImageView showMrnButton;

  private LayoutHomeGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedHorizontalRecyclerView apptList, @NonNull ConstraintLayout container,
      @NonNull TextView showAll, @NonNull ImageView stepActive,
      @NonNull LinearLayout stepContainer, @NonNull FrameLayout stepStub,
      @NonNull NestedHorizontalRecyclerView patientList, @NonNull ImageView showMrnButton) {
    this.rootView = rootView;
    this.apptList = apptList;
    this.container = container;
    this.showAll = showAll;
    this.stepActive = stepActive;
    this.stepContainer = stepContainer;
    this.stepStub = stepStub;
    this.patientList = patientList;
    this.showMrnButton = showMrnButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeGuidelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline_appt_list;
      NestedHorizontalRecyclerView apptList = rootView.findViewById(id);
      if (apptList == null) {
        break missingId;
      }

      // The root is cast here, between the first and second lookups. So a root that is not a
      // ConstraintLayout throws ClassCastException once guideline_appt_list is found, before the
      // remaining ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline_show_all;
      TextView showAll = rootView.findViewById(id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.guideline_step_active;
      ImageView stepActive = rootView.findViewById(id);
      if (stepActive == null) {
        break missingId;
      }

      id = R.id.guideline_step_container;
      LinearLayout stepContainer = rootView.findViewById(id);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.guideline_step_stub;
      FrameLayout stepStub = rootView.findViewById(id);
      if (stepStub == null) {
        break missingId;
      }

      id = R.id.guildeline_patient_list;
      NestedHorizontalRecyclerView patientList = rootView.findViewById(id);
      if (patientList == null) {
        break missingId;
      }

      id = R.id.show_mrn_button;
      ImageView showMrnButton = rootView.findViewById(id);
      if (showMrnButton == null) {
        break missingId;
      }

      // container is the same cast root, so rootView and container stay the same object.
      return new LayoutHomeGuidelineBinding((ConstraintLayout) rootView, apptList, container,
          showAll, stepActive, stepContainer, stepStub, patientList, showMrnButton);
    }
    // Example: with show_mrn_button absent and everything else present, the six earlier lookups
    // pass and id holds R.id.show_mrn_button at the break. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
