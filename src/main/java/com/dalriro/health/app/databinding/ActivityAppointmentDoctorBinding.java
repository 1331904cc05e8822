/*
 * View binding for the doctor appointment layout whose only member is the root ConstraintLayout
 * returned by getRoot.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppointmentDoctorBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootLayout;



    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
