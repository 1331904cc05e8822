/*
 * Records a picked photo path under key "1" in the activity's cardUrls and starts its upload with
 * that same key.
 */
package com.dalriro.health.app.ui.appointment;

import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

class SecondPickListener implements PickerBottomSheetDialogFragment.OnPickListener {
    final AppointmentInfoActivity activity;

    SecondPickListener(AppointmentInfoActivity appointmentInfoActivity) {
        this.activity = appointmentInfoActivity;
    }

    @Override
    public void onSelected(@NotNull String photoPath) {
        // Slot "1" holds the second card image, matching the key given to the upload.
        this.activity.cardUrls.put(String.valueOf(1), photoPath);
        // The flags match those used for slot "0", so both card images upload the same way.
        this.activity.ossViewModel.uploadImage(photoPath, String.valueOf(1), true, false);
    }

    /**
     * Cancelling leaves slot "1" and any earlier upload unchanged.
     */
    @Override
    public void onCancel() {
    }
}
