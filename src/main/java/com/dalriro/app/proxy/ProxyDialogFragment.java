/*
 * Shows a dialog for entering a proxy protocol, IP and port, prefilled from ProxyPreferences, and
 * passes the entries to a ProxyConfirmListener. A Builder collects texts, colors and listeners,
 * and the Builder constructor copies them into the fragment. createContentView, called from the
 * base class's onCreateView, inflates the frame layout, nests the form inside it and wires up the
 * buttons. The confirm button only reports the values and stores nothing itself.
 */
package com.dalriro.app.proxy;

import com.dalriro.health.app.R;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.util.Consumer;

public class ProxyDialogFragment extends BaseProxyDialogFragment {
    private String titleText;
    private String leftText;
    private String rightText;
    private String leftTextColor;
    private String rightTextColor;
    private boolean hideTitle = false;

    private TextView titleView;
    private FrameLayout contentContainer;
    private AppCompatButton leftButton;
    private AppCompatButton rightButton;

    private View.OnClickListener leftClickListener;
    private ProxyConfirmListener confirmListener;
    private Consumer<ProxyDialogFragment> showListener;


    private EditText ipInput;
    private EditText portInput;
    private RadioGroup protocolGroup;

    public ProxyDialogFragment() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Passing the container with attachToRoot false gives the view its layout params without
        // adding it to the container.
        View view = inflater.inflate(R.layout.dialog_proxy_confirm, container, false);
        bindViews(view);
        return view;
    }


    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_dialog_title);
        contentContainer = view.findViewById(R.id.content_layout);
        leftButton = view.findViewById(R.id.btn_dialog_left);
        rightButton = view.findViewById(R.id.btn_dialog_right);

        // The form layout is inflated without a parent and then added to the content container, so
        // its ids are looked up on dialogContent.
        View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout, null);
        contentContainer.addView(dialogContent);

        ipInput = dialogContent.findViewById(R.id.et_ip);
        portInput = dialogContent.findViewById(R.id.et_port);
        protocolGroup = dialogContent.findViewById(R.id.layout_protocol);

        // Keys that are missing read back as empty strings.
        ipInput.setText(ProxyPreferences.getString(getContext(), "ip"));
        portInput.setText(ProxyPreferences.getString(getContext(), "port"));
        if (TextUtils.equals(ProxyPreferences.getString(getContext(), "protocol"), "http://")) {
            protocolGroup.check(R.id.protocol_http);
        } else {
            protocolGroup.check(R.id.protocol_https);
        }

        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // The title is hidden when hideTitle is set or there is no title text; the text is still
        // set even when the title is hidden.
        if (hideTitle || TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(leftTextColor)) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such
            // as a hex value without its leading '#'.
            leftButton.setTextColor(Color.parseColor(leftTextColor));
        }
        // The left button only calls the listener; it does not dismiss the dialog on its own.
        leftButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        });
        if (!TextUtils.isEmpty(rightTextColor)) {
            rightButton.setTextColor(Color.parseColor(rightTextColor));
        }
        rightButton.setOnClickListener(v -> {
            // A blank IP or port shows a short toast and stops here; the values are not checked
            // for format.
            if (TextUtils.isEmpty(ipInput.getText().toString()) || TextUtils.isEmpty(portInput.getText().toString())) {
                Toast.makeText(getContext(), "请输入ip和port", Toast.LENGTH_SHORT).show();
                return;
            }
            if (confirmListener != null) {
                // The protocol passed on is the label text of the checked radio button, not its
                // id.
                RadioButton check = dialogContent.findViewById(protocolGroup.getCheckedRadioButtonId());
                String protocol = check.getText().toString();
                confirmListener.onConfirm(v, protocol, ipInput.getText().toString(), portInput.getText().toString());
            }
        });
        // DialogFragment creates its dialog before the content view is inflated, so getDialog
        // already returns it here.
        this.getDialog().setOnShowListener(dialog -> {
            if (showListener != null) showListener.accept(this);
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Collects settings for the fragment; every setter returns the builder, so calls can be
     * chained before build.
     */
    public static class Builder {
        private String titleText;
        private String leftText;
        private String rightText;
        private String leftTextColor;
        private String rightTextColor;
        private View.OnClickListener leftClickListener;
        private ProxyConfirmListener confirmListener;
        /**
         * Boxed so that an unset value stays null; the fragment constructor maps null to false.
         */
        private Boolean hideTitle;

        public Builder() {
        }

        public ProxyDialogFragment build() {
            return new ProxyDialogFragment(this);
        }

        public Builder setLeftTextColor(String leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightTextColor(String rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public Builder setConfirmListener(ProxyConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder(Context context) {
        }


    }

    /**
     * Copies the builder's values into plain fields rather than fragment arguments, so they are
     * not restored when the system re-creates the fragment.
     */
    public ProxyDialogFragment(Builder builder) {
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.leftTextColor = builder.leftTextColor;
        this.rightTextColor = builder.rightTextColor;
        this.titleText = builder.titleText;

        this.leftClickListener = builder.leftClickListener;
        this.confirmListener = builder.confirmListener;
        if (builder.hideTitle == null) {
            this.hideTitle = false;
        } else {
            this.hideTitle = builder.hideTitle;
        }
    }
}
