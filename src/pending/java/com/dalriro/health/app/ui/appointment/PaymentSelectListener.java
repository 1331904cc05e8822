/*
 * Applies a payment choice from a picker to AppointmentInfoActivity by storing the index as
 * appointMode along with the matching PaymentBean, closing the dialog and showing the chosen
 * label. Index 0 hides the upload section and refreshes the submit state. Any other index shows
 * the upload section, loads the business card when the patient has a code, scrolls to the bottom
 * and sets upload tips for 1 or 2.
 */
package com.dalriro.health.app.ui.appointment;

import android.text.TextUtils;
import android.view.View;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.bean.PaymentBean;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;

import java.util.List;

class PaymentSelectListener implements PickerBottomSheetDialogFragment.OnItemSelectListener {
    final AppointmentInfoActivity activity;
    final List paymentOptions;

    PaymentSelectListener(AppointmentInfoActivity appointmentInfoActivity, List list) {
        this.activity = appointmentInfoActivity;
        this.paymentOptions = list;
    }

    @Override
    public void onSelected(int index) {
        // The index is used for the mode, the PaymentBean list and the label list alike, so all
        // three must share the same order.
        this.activity.appointMode = index;
        this.activity.payment = new PaymentBean().getPaymentList().get(index);
        this.activity.paymentDialog.dismiss();
        this.activity.paymentValueView.setText((CharSequence) this.paymentOptions.get(index));
        // Index 0 returns early, so refreshSubmitState is called only on this path.
        if (index == 0) {
            this.activity.endDivider.setVisibility(View.VISIBLE);
            this.activity.uploadLayout.setVisibility(View.GONE);
            this.activity.refreshSubmitState();
            return;
        } else {
            PatientInfo patient = this.activity.patient;
            // The card is loaded only when a patient exists and has a non-empty patient code.
            // Otherwise the section is shown with nothing loaded.
            if (!(patient == null || TextUtils.isEmpty(patient.getPatientCode()))) {
                this.activity.loadBusinessCard(this.activity.patient.getPatientCode());
            }
        }
        this.activity.endDivider.setVisibility(View.GONE);
        this.activity.uploadLayout.setVisibility(View.VISIBLE);
        // The scroll is posted so it runs after the current work, once the newly visible upload
        // section can take part in layout and the scroll can reach it.
        this.activity.contentView.post(new Runnable() {
            @Override
            public void run() {
                PaymentSelectListener.this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        // An index above 2 leaves whatever tip text was set before.
        if (index == 1) {
            this.activity.uploadSuggestView.setText(R.string.i18n_upload_commercial_card_tips_01);
        } else if (index == 2) {
            this.activity.uploadSuggestView.setText(R.string.i18n_upload_commercial_card_tips_02);
        }
    }
}
