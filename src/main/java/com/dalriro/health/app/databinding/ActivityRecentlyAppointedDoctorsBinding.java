/*
 * Binds the recently appointed doctors layout to typed fields for its header, patient selector and
 * doctor list. Both inflate overloads end in bind. It looks up the three required views by ID and
 * builds the binding through the private constructor. If a lookup fails, it throws with that
 * view's resource name.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.PatientSelectView;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityRecentlyAppointedDoctorsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonHeader chHeader;

    @NonNull
    public final PatientSelectView inPatientSelect;

    @NonNull
    public final RecyclerView rvRecentlyAppointedDoctors;

    /**
     * Called only from bind once every lookup has succeeded, so the fields are always non-null.
     */
    private ActivityRecentlyAppointedDoctorsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonHeader chHeader, @NonNull PatientSelectView inPatientSelect,
            @NonNull RecyclerView rvRecentlyAppointedDoctors) {
        this.rootView = rootView;
        this.chHeader = chHeader;
        this.inPatientSelect = inPatientSelect;
        this.rvRecentlyAppointedDoctors = rvRecentlyAppointedDoctors;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecentlyAppointedDoctorsBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecentlyAppointedDoctorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false, so that it returns the layout
        // root; attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_recently_appointed_doctors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecentlyAppointedDoctorsBinding bind(@NonNull View rootView) {
        // Records the ID of the current lookup so the error path below can name the view that
        // failed.
        int id;
        missingId: {
            id = R.id.ch_header;
            CommonHeader chHeader = rootView.findViewById(R.id.ch_header);
            if (chHeader == null) {
                break missingId;
            }

            id = R.id.in_patient_select;
            PatientSelectView inPatientSelect = rootView.findViewById(R.id.in_patient_select);
            if (inPatientSelect == null) {
                break missingId;
            }

            id = R.id.rv_recently_appointed_doctors;
            RecyclerView rvRecentlyAppointedDoctors = rootView.findViewById(R.id.rv_recently_appointed_doctors);
            if (rvRecentlyAppointedDoctors == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ActivityRecentlyAppointedDoctorsBinding((ConstraintLayout) rootView,
                    chHeader, inPatientSelect, rvRecentlyAppointedDoctors);
        }
        // Reached only by a break from the block above; the resource name makes the exception
        // identify the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
