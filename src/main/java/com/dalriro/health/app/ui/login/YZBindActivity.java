/*
 * Screen for entering a phone number to bind. It validates the number, asks YzBindViewModel to
 * send an SMS code, and on success routes to the verification code page. Every text change
 * refreshes the clear icon and the button look through updateNextButton. Pressing the button runs
 * sendVerifyCode, and the view model's boolean result is handled by the observer set up in
 * getMainViewModel. areaCode stays "86" because nothing in this class changes it.
 */
package com.dalriro.health.app.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.databinding.ActivityYzBindBinding;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class YZBindActivity extends BaseActivity {
    private ActivityYzBindBinding binding = null;
    private YzBindViewModel viewModel = null;
    private String areaCode = "86";
    private String sentMobile = null;

    /**
     * 输入手机号，进行后续操作
     */
    private void sendVerifyCode() {
        String mobile = binding.etMobile.getText().toString();
        // Sending is gated by isPhoneAndCode with the area code, a separate check from
        // isPhoneValid, which only drives the button look. A failing number shows a toast and
        // sends nothing.
        if (StringUtils.isPhoneAndCode(areaCode, mobile)) {
            sentMobile = mobile;
            viewModel.sendCode(mobile);
        } else {
            Toast.makeText(YZBindActivity.this
                    , getResources().getString(R.string.i18n_invalid_phone_number), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 手机格式是否合法
     */
    private boolean isPhoneValid(String mobile, String areaCode) {
        // Area code "86" gets the full mobile-number check; any other code only needs to pass
        // isShortDigits.
        if (TextUtils.equals(areaCode, "86")) {
            return StringUtils.isMobilePhone(mobile);
        } else {
            return StringUtils.isShortDigits(mobile);
        }
    }

    private void updateNextButton() {
        String phoneAccount = binding.etMobile.getText().toString();
        boolean buttonEnable = isPhoneValid(phoneAccount, areaCode);

        // 根据输入框中的手机/验证码 界面按钮状态
        if (buttonEnable) {
            binding.btnLogin.setBackgroundResource(R.drawable.btn_selector);
            binding.btnLogin.setEnabled(true);
        } else {
            binding.btnLogin.setBackgroundResource(R.drawable.btn_disable_shape_primary);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYzBindBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        binding.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.ivMobileClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivMobileClear.setVisibility(View.GONE);
                }
                // Runs on every edit, so the button look follows the text, including after the
                // clear icon empties the field.
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.ivMobileClear.setOnClickListener(v -> binding.etMobile.setText(""));
        binding.btnLogin.setOnClickListener(v -> sendVerifyCode());

        binding.btnArea.setOnClickListener(v -> {
        });

    }

    @Override
    protected ViewModel getMainViewModel() {

        // The provider is scoped to this activity, so the same YzBindViewModel survives
        // configuration changes and the observer below follows this activity's lifecycle.
        viewModel = new ViewModelProvider(this).get(YzBindViewModel.class);

        viewModel.getSendCodeResult().observe(this, it -> {
            if (it) {
                Map<String, String> parameters = new HashMap<>();
                // The number the code was sent to is forwarded, so an edit made while the request
                // runs does not change it.
                parameters.put("phoneNumber", sentMobile != null ? sentMobile : binding.etMobile.getText().toString());
                parameters.put("areaCode", areaCode);
                parameters.put("pageFrom", "yzBind");

                Toast.makeText(YZBindActivity.this, getString(R.string.i18n_sms_send_tips_01), Toast.LENGTH_SHORT).show();

                // The route receives the map as a JSON string with keys phoneNumber, areaCode and
                // pageFrom. Because it is a HashMap, key order in that JSON is not fixed.
                RNAppNewModule.startActivityForRouter(YZBindActivity.this,
                        "verificationCodePage",
                        GsonUtils.INSTANCE.toJson(parameters));
            } else {
                Toast.makeText(YZBindActivity.this, getString(R.string.i18n_sms_send_tips_02), Toast.LENGTH_SHORT).show();
            }
        });

        return viewModel;
    }
}
