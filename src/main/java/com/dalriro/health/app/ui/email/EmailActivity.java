/*
 * A screen that collects an address and mails a document described by a JSON map passed in the
 * email_info extra. onCreate parses that map, prefills the field from its email entry and reads
 * mailType, which picks between two service calls in sendEmail. Two text watchers and a focus
 * listener keep the submit and clear buttons in step with the field. On success a sendEmail
 * preference is set and the screen closes.
 */
package com.dalriro.health.app.ui.email;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class EmailActivity extends BaseActivity {

    AppCompatEditText emailEditText;
    TextView submitButton;
    CommonHeader header;
    /**
     * Request body parsed from the email_info extra. sendEmail writes receiver into it, and its
     * email and mailType entries seed the screen.
     */
    Map<String, Object> emailInfo;
    IconFont clearButton;
    /**
     * Overwritten in onCreate from emailInfo's mailType entry.
     */
    private String mailType = "";

    private void sendEmail(String email) {
        if (!isValidEmail(email)) {
            Toast.makeText(this, getString(R.string.i18n_email_format_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // receiver goes into the same parsed map, so a retry overwrites it and every other key is
        // sent as received.
        emailInfo.put("receiver", email);
        showLoading();
        Observable<BaseResponseBody<String>> observable;
        // String.valueOf(6) is "6", so only that mailType is sent through sendMedCert; every other
        // value goes to sendEmail.
        if(String.valueOf(6).equals(mailType)){
            observable = HttpManager.getInstance().
                    getService(ServiceApi.class).
                    sendMedCert(emailInfo);
        }else{
            observable = HttpManager.getInstance().getService(ServiceApi.class)
                    .sendEmail(emailInfo);
        }
        // AutoDispose ties the subscription to ON_DESTROY, so no callback runs once the activity
        // is destroyed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<String>>() {
                    @Override
                    public void handleError(Throwable e) {
                        // A failure only hides the loader; the screen stays open with the typed
                        // address for another try.
                        dismissLoading();
                    }

                    @Override
                    public void handleValue(BaseResponseBody<String> value) {
                        dismissLoading();
                        // A nonzero code is a server rejection: its msg is shown and logged, and
                        // the screen stays open.
                        if (value.getCode() != 0) {
                            Toast.makeText(EmailActivity.this, value.getMsg(), Toast.LENGTH_SHORT).show();
                            AppLogger.logErrorTagged("getInvoiceList", value.getMsg());
                        } else {
                            Toast.makeText(EmailActivity.this, getString(R.string.i18n_email_send_tips_01), Toast.LENGTH_SHORT).show();
                            // onCreate clears this preference, so a later reader sees success only
                            // when this run sent.
                            SpUtils.putString("sendEmail", "success");
                            finish();
                        }
                    }
                });
    }

    /**
     * Accepts any non-empty text containing an @: "a@" passes, "abc" and "" fail.
     */
    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && email.contains("@");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_activity);
        SpUtils.remove("sendEmail");
        setupKeyBoardUI(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        clearButton = findViewById(R.id.if_delete);
        header = findViewById(R.id.title_layout);
        header.setCenterText(getString(R.string.i18n_sxwqeDTB_1637308408878_info));
        header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onCenterClick() {

                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {

            }
        });
        String emailInfoStr = getIntent().getStringExtra("email_info");
        // With no extra there is nothing to send, so an error is shown and onBackPressed runs
        // before any other view is wired.
        if (TextUtils.isEmpty(emailInfoStr)) {
            Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        // A parse failure is printed, an error is shown and onBackPressed runs before any other
        // view is wired.
        try {
            emailInfo = new Gson().fromJson(emailInfoStr, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        emailEditText = findViewById(R.id.email_edittext);
        submitButton = findViewById(R.id.tv_submit);
                // Submit starts disabled and is enabled by a prefilled email below or by the first
                // text watcher.
                submitButton.setEnabled(false);
        submitButton.getPaint().setFakeBoldText(true);

        if (emailInfo != null && !TextUtils.isEmpty((String) emailInfo.get("email"))) {
            emailEditText.setText(emailInfo.get("email").toString());
            submitButton.setEnabled(true);
        }
        if (emailInfo != null) {
            mailType = (String) emailInfo.get("mailType");
        }
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher only ever enables submit; clearing the field leaves it enabled, and
                // isValidEmail then rejects the empty text.
                if (!TextUtils.isEmpty(s.toString())) {
                    submitButton.setEnabled(true);
                }
            }
        });
        emailEditText.setOnFocusChangeListener((view, b) -> {
            // Only focus gain is handled: the clear button is shown if there is text, and losing
            // focus leaves it as it is.
            if (!b) {
                return;
            }
            if (!TextUtils.isEmpty(emailEditText.getText().toString())) {
                clearButton.setVisibility(View.VISIBLE);
            }
        });
        submitButton.setOnClickListener(view -> {
            sendEmail(emailEditText.getText().toString());
        });
        clearButton.setOnClickListener(view -> {
            // Setting empty text also fires both watchers, and the second one hides the button as
            // well.
            emailEditText.setText("");
            clearButton.setVisibility(View.GONE);
        });
        // 文本变化监听
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear button in step with the field: hidden when empty, shown
                // otherwise.
                if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    protected ViewModel getMainViewModel() {
        // No view model is handed to the base class.
        return null;
    }
}
