/*
 * Gives typed access to a guideline step layout: a LinearLayoutCompat root holding a step
 * RecyclerView and two ViewStubs. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one it cannot find. The root is cast without a check.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class FragmentPatientGuidelineStepBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final RecyclerView stepRecyclerView;

    /**
     * A ViewStub placeholder; the field keeps pointing at the stub object, not at the view it
     * inflates into.
     */
    @NonNull
    public final ViewStub appointmentInfoStub;

    @NonNull
    public final ViewStub appointmentInfoSmallStub;

    private FragmentPatientGuidelineStepBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView stepRecyclerView, @NonNull ViewStub appointmentInfoStub,
            @NonNull ViewStub appointmentInfoSmallStub) {
        this.rootLayout = rootView;
        this.stepRecyclerView = stepRecyclerView;
        this.appointmentInfoStub = appointmentInfoStub;
        this.appointmentInfoSmallStub = appointmentInfoSmallStub;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPatientGuidelineStepBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that the error can name the one that failed.
        int id;
        missingId: {
            id = R.id.step_rv;
            RecyclerView stepRv = rootView.findViewById(id);
            if (stepRv == null) {
                break missingId;
            }

            id = R.id.vs_appointment_info;
            ViewStub vsAppointmentInfo = rootView.findViewById(id);
            if (vsAppointmentInfo == null) {
                break missingId;
            }

            id = R.id.vs_appointment_info_small;
            ViewStub vsAppointmentInfoSmall = rootView.findViewById(id);
            if (vsAppointmentInfoSmall == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout root isn't a
            // LinearLayoutCompat.
            return new FragmentPatientGuidelineStepBinding((LinearLayoutCompat) rootView, stepRv,
                    vsAppointmentInfo, vsAppointmentInfoSmall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
