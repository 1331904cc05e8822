/*
 * Shows a patient code as text together with a QR image, a bar code image and a confirm button.
 * The Builder supplies the code and the button label, and build() makes the dialog cancelable and
 * centered. initViews builds two image URLs from the configured host with the code as the content
 * parameter, loads them with Glide, and wires the button to dismiss and then call the listener
 * given to setOkClick.
 */
package com.dalriro.health.app.widget.dialog;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;

public class PatientCodeDialogFragment extends BaseDialogFragment {

    private ImageView ivQrCode;
    private ImageView ivBarCode;
    private TextView tvPatientCode;
    private TextView btnOk;

    private View.OnClickListener okClickListener;

    private String patientCode;
    private String buttonText;

    public PatientCodeDialogFragment() {
    }

    /**
     * Only the patient code and the button text are kept from the Builder.
     */
    public PatientCodeDialogFragment(Builder builder) {
        Drawable imageDrawable = builder.imageDrawable;
        this.patientCode = builder.patientCode;
        this.buttonText = builder.buttonText;
    }


    private void initViews(View rootView) {
        ivQrCode = rootView.findViewById(R.id.iv_visit_qr_code);
        ivBarCode = rootView.findViewById(R.id.iv_visit_bar_code);
        btnOk = rootView.findViewById(R.id.tv_ok_btn);
        tvPatientCode = rootView.findViewById(R.id.tv_patient_code);
        tvPatientCode.setText(patientCode);
        btnOk.setText(buttonText);

        // The code is appended as it stands. For example, host H and code P01 give H +
        // "/app-rest/app/qr-code/generate?content=P01", and the bar code URL differs only in the
        // path segment.
        String qrUrl = EnvConfig.EnvConfigHolder.getInstance().getHost() + "/app-rest/app/qr-code/generate?content="
                + patientCode;
        String barUrl = EnvConfig.EnvConfigHolder.getInstance().getHost() + "/app-rest/app/bar-code/generate?content="
                + patientCode;
        Glide.with(getContext()).load(qrUrl).into(ivQrCode);
        Glide.with(getContext()).load(barUrl).into(ivBarCode);
        btnOk.setOnClickListener(v -> {
            // dismiss runs before the listener, so the listener is called while the dialog is
            // already closing.
            dismiss();
            if (okClickListener != null) {
                okClickListener.onClick(v);
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.dialog_visit, container, true);
        initViews(rootView);
        return rootView;
    }

    /**
     * Read at click time, so it can be set after build() as long as it is set before the button is
     * tapped.
     */
    public void setOkClick(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public static class Builder {

        private Drawable imageDrawable;
        private String patientCode;
        private String buttonText;

        public Builder() {
        }

        public PatientCodeDialogFragment build() {
            PatientCodeDialogFragment dialogFragment = new PatientCodeDialogFragment(this);
            // Unlike the other dialogs here it is cancelable, so it can be closed by back press
            // without the OK listener running.
            dialogFragment.setCancelable(true);
            dialogFragment.setGravity(Gravity.CENTER);
            dialogFragment.setBackgroundColor(android.R.color.transparent);
            return dialogFragment;
        }

        public Builder setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        public Builder setPatientCode(String patientCode) {
            this.patientCode = patientCode;
            return this;
        }
    }
}
