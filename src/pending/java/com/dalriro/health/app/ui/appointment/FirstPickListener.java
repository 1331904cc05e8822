/*
 * Handles the photo picked for the first card slot by storing its path under key "0" in the
 * activity's cardUrls and asking the activity's ossViewModel to upload it under that same key.
 * Cancelling does nothing.
 */
package com.dalriro.health.app.ui.appointment;

import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

class FirstPickListener implements PickerBottomSheetDialogFragment.OnPickListener {
    final AppointmentInfoActivity activity;

    FirstPickListener(AppointmentInfoActivity appointmentInfoActivity) {
        this.activity = appointmentInfoActivity;
    }

    @Override
    public void onSelected(@NotNull String photoPath) {
        this.activity.cardUrls.put(String.valueOf(0), photoPath);
        this.activity.ossViewModel.uploadImage(photoPath, String.valueOf(0), true, false);
    }

    @Override
    public void onCancel() {
    }
}
