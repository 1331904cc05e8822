/*
 * Binds the home clinics section: six required children under a LinearLayout root. Five of them
 * carry the first clinic's address, container, icon, name and opening time, and the sixth is the
 * rv_clinics RecyclerView. bind resolves them by id in a fixed order. It either returns a complete
 * binding or throws NullPointerException naming the first absent id.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutHomeClinicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstClinicAddress;

  /**
   * Found by id, so it is a child ConstraintLayout separate from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout firstClinicContainer;

  @NonNull
  public final ImageView firstClinicIcon;

  @NonNull
  public final TextView firstClinicName;

  @NonNull
  public final TextView firstClinicOpenTime;

  @NonNull
  public final RecyclerView rvClinics;

  private LayoutHomeClinicsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstClinicAddress, @NonNull ConstraintLayout firstClinicContainer,
      @NonNull ImageView firstClinicIcon, @NonNull TextView firstClinicName,
      @NonNull TextView firstClinicOpenTime, @NonNull RecyclerView rvClinics) {
    // Every field is final and is assigned only here, so a binding keeps referring to the views
    // found at bind time.
    this.rootView = rootView;
    this.firstClinicAddress = firstClinicAddress;
    this.firstClinicContainer = firstClinicContainer;
    this.firstClinicIcon = firstClinicIcon;
    this.firstClinicName = firstClinicName;
    this.firstClinicOpenTime = firstClinicOpenTime;
    this.rvClinics = rvClinics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeClinicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.first_clinic_address;
      TextView firstClinicAddress = rootView.findViewById(id);
      if (firstClinicAddress == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent. For example, with
      // both first_clinic_container and rv_clinics removed, the message names
      // first_clinic_container, because the block exits at its first failure.
      id = R.id.first_clinic_container;
      ConstraintLayout firstClinicContainer = rootView.findViewById(id);
      if (firstClinicContainer == null) {
        break missingId;
      }

      id = R.id.first_clinic_icon;
      ImageView firstClinicIcon = rootView.findViewById(id);
      if (firstClinicIcon == null) {
        break missingId;
      }

      id = R.id.first_clinic_name;
      TextView firstClinicName = rootView.findViewById(id);
      if (firstClinicName == null) {
        break missingId;
      }

      id = R.id.first_clinic_open_time;
      TextView firstClinicOpenTime = rootView.findViewById(id);
      if (firstClinicOpenTime == null) {
        break missingId;
      }

      id = R.id.rv_clinics;
      RecyclerView rvClinics = rootView.findViewById(id);
      if (rvClinics == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all six children are found.
      return new LayoutHomeClinicsBinding((LinearLayout) rootView, firstClinicAddress,
          firstClinicContainer, firstClinicIcon, firstClinicName, firstClinicOpenTime, rvClinics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
