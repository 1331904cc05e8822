/*
 * Lets the user enter the ID number and name to verify their identity, and submits them with the
 * user's id. The two fields can be typed by hand, pre-filled and partly locked from an AuthInfo
 * intent extra, or filled by OCR after uploading an ID card photo. That photo comes from the
 * bottom-sheet picker or from the takeCertificatePhoto router, whose result arrives in
 * onActivityResult. photoInfos carries photo paths from those entry points into uploadIdCard.
 * Submission goes through SettingViewModel.submitAuthentic. The authResult observer registered in
 * getMainViewModel handles the reply: it logs a tracking event, then shows a toast or dialog, or
 * closes the screen.
 */
package com.dalriro.health.app.ui.mine.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.AuthInfo;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.databinding.ActivityAuthenticBinding;
import com.dalriro.health.app.logger.AppLogger;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.HttpParam;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.ui.mine.settings.v2.SettingViewModel;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.LogUtils;
import com.dalriro.health.app.utils.RnUtil;
import com.dalriro.health.app.utils.RxSchedulers;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.utils.ToastUtils;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate before any other method touches a view, so every later access assumes
     * it is non-null.
     */
    private ActivityAuthenticBinding binding;

    /**
     * Each entry maps "photoPath" to a local file path. Only entry 0 is ever uploaded,
     * onActivityResult replaces the whole list, and it is emptied after an upload reply is
     * handled.
     */
    private List<Map<String, String>> photoInfos;

    private SettingViewModel settingViewModel;

    /**
     * Read from the intent in initView; while it is null, submitAuthentic refuses to send
     * anything.
     */
    private UserBean userBean;
    private ConfirmDialogFragment confirmDialog;
    /**
     * Kept from the intent so the result observer can report whether the fields were pre-filled
     * ("isOCR").
     */
    private AuthInfo authInfo;

    public AuthenticActivity() {
        photoInfos = new ArrayList<>();
    }

    /**
     * Treats both a null-length and an empty string as empty; whitespace-only text counts as
     * filled in.
     */
    private boolean isTextEmpty(AppCompatEditText inputBox) {
        if (TextUtils.isEmpty(inputBox.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthenticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Passes the layout's root view, the first child of android.R.id.content, to the base
        // class keyboard setup.
        ViewGroup contentView = findViewById(android.R.id.content);
        setupKeyBoardUI(contentView.getChildAt(0));
        // initView must run before loadAuthInfo, and both must run before any click can reach
        // submitAuthentic, which reads userBean.
        initView();
        initListeners();
        loadAuthInfo();
    }

    /**
     * 是否包含OCR调起的正反面信息
     */
    private void loadAuthInfo() {
        // A pre-filled AuthInfo is used only when both name and number are non-empty; otherwise
        // the fields stay blank and editable.
        AuthInfo info = (AuthInfo) getIntent().getSerializableExtra("authInfo");
        this.authInfo = info;
        if(info != null && !TextUtils.isEmpty(info.getName()) && !TextUtils.isEmpty(info.getCredentialsNumber())){
            //禁止用户修改
            binding.idCardInput.setText(info.getCredentialsNumber());
            binding.nameInput.setText(info.getName());
            // Disabling the camera button also blocks OCR from overwriting the locked values,
            // because uploadIdCard would re-enable both fields.
            binding.nameInput.setEnabled(false);
            binding.cameraButton.setEnabled(false);
        }
    }

    private void initListeners() {
        binding.header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {

            }
        });

        binding.submitButton.setOnClickListener(this);

        binding.cameraButton.setOnClickListener(this);

        // Restores the normal hint color once the field gains focus, undoing the warning color
        // that onClick sets on an empty field.
        binding.idCardInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.idCardInput.setHintTextColor(ContextCompat.getColor(this, R.color.color_ff86949E));
            }
        });

        binding.nameInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.nameInput.setHintTextColor(ContextCompat.getColor(this, R.color.color_ffc6cdd2));
            }
        });
    }

    private void showPhotoPicker() {
        // Two paths lead to uploadIdCard. A picked file is appended to photoInfos and uploaded at
        // once. Choice 0 opens the takeCertificatePhoto router with a JSON array such as
        // [{"photoType":"photoTypeIDCard01"}], and the captured photo returns through
        // onActivityResult.
        PickerBottomSheetDialogFragment.showPhotoPickerDialog(this,
                new PickerBottomSheetDialogFragment.OnResultListener() {
                    @Override
                    public void onResult(@NonNull String photoPath) {
                        Map<String, String> photoInfo = new HashMap<>();
                        photoInfo.put("photoPath", photoPath);
                        photoInfos.add(photoInfo);
                        uploadIdCard("IDCARD");
                    }

                    @Override
                    public void onCancel() {

                    }
                },
                choice -> {
                    if (choice == 0) {
                        //启用拍照
                        List<Map<String, String>> maps = new ArrayList<>();
                        Map<String, String> photoTypeInfo = new HashMap<>();
                        photoTypeInfo.put("photoType", "photoTypeIDCard01");
                        maps.add(photoTypeInfo);
                        String jsonString = new Gson().toJson(maps);
                        RNAppNewModule.startActivityForRouter(this, "takeCertificatePhoto", jsonString, true);
                    }
                },
                "IDCARD",
                getString(R.string.i18n_select_photo));
    }

    /**
     * The order matters: a missing userBean gives a toast, a failed Session login check returns
     * silently, and only then is the loading state shown and the request sent.
     */
    private void submitAuthentic() {
        if (userBean == null) {
            Toast.makeText(App.getInstance(), getString(R.string.i18n_login_tips_03), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Session.INSTANCE.checkLogin()) {
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("credentialsNumber", binding.idCardInput.getText().toString());
        params.put("name", binding.nameInput.getText().toString());
        // Prefers the string user id and falls back to the numeric id; for example an empty
        // getUserId() with getId() 42 sends "42".
        String userId = TextUtils.isEmpty(userBean.getUserId()) ? String.valueOf(userBean.getId()) : userBean.getUserId();
        params.put("userId", userId);
        settingViewModel.submitAuthentic(this, params);
    }

    /**
     * Uploads the first photo in photoInfos as multipart to the host's id-card endpoint, tagged
     * with identifyCode. For "IDCARD" it copies the recognised idNumber and name into the inputs.
     */
    private void uploadIdCard(String type) {

        HttpParam httpParam = new HttpParam();
        httpParam.put("identifyCode", type);

        String url = EnvConfig.INSTANCE.getConfig().getHost() + "/app-rest/app/index/id-card";
        // Callers only invoke this after putting at least one entry in photoInfos; an empty path
        // returns before the loading state is shown.
        String path = photoInfos.get(0).get("photoPath");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        showLoading();
        // The subscription is disposed on ON_DESTROY, so a reply that arrives after the activity
        // is gone never touches binding.
        HttpManager.getInstance().uploadFile(url, httpParam, path)
                .compose(RxSchedulers.schedulersTransformer())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void handleError(Throwable throwable) {
                        LogUtils.logErrorTagged("uploadFile", throwable.getMessage());
                        dismissLoading();
                        photoInfos.clear();
                    }

                    @Override
                    public void handleValue(String responseData) {
                        dismissLoading();
                        if (TextUtils.equals(type, "IDCARD")) {
                            BaseResponseBody baseResponseBody = GsonUtils.INSTANCE.getGson().fromJson(responseData, BaseResponseBody.class);
                            // For code 62199 the server's own message is shown and the method
                            // returns early, so the fields are left as they were.
                            if (baseResponseBody.getCode() == 62199) {
                                ToastUtils.showToast(AuthenticActivity.this, baseResponseBody.getMsg());
                                photoInfos.clear();
                                return;
                            }
                            // Recognition counts as failed unless data is present and holds
                            // non-empty idNumber and name values; then a generic OCR failure toast
                            // is shown.
                            if (baseResponseBody.getData() == null
                                    || TextUtils.isEmpty((CharSequence) ((Map)baseResponseBody.getData()).get("idNumber"))
                                    || TextUtils.isEmpty((CharSequence) ((Map)baseResponseBody.getData()).get("name")) ) {
                                ToastUtils.showToastResId(AuthenticActivity.this,R.string.i18n_ocr_failure);
                                photoInfos.clear();
                                return;
                            }
                            // Both fields are enabled again so the user can still correct the OCR
                            // values before submitting.
                            binding.idCardInput.setEnabled(true);
                            binding.nameInput.setEnabled(true);
                            binding.idCardInput.setText((CharSequence) ((Map)baseResponseBody.getData()).get("idNumber"));
                            binding.nameInput.setText((CharSequence) ((Map)baseResponseBody.getData()).get("name"));
                        }
                        // Cleared after every handled reply, so the next upload starts again from
                        // a fresh entry 0.
                        photoInfos.clear();
                    }
                });

    }

    @Override
    protected ViewModel getMainViewModel() {
        // The only place settingViewModel is assigned; submitAuthentic depends on this having run.
        settingViewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        // The observer reads userBean without a null check. It only runs after submitAuthentic,
        // which returns early when userBean is null.
        settingViewModel.authResult.observe(this, r -> {
            dismissLoading();

            // Rebuilds the same fields that were submitted from the current input text, to serve
            // as the tracking payload.
            Map<String, String> params = new HashMap<>();
            params.put("credentialsNumber", binding.idCardInput.getText().toString());
            params.put("name", binding.nameInput.getText().toString());
            String userId = TextUtils.isEmpty(userBean.getUserId()) ? String.valueOf(userBean.getId()) : userBean.getUserId();
            params.put("userId", userId);
            Bundle bundle = new Bundle();
            bundle.putString("message", GsonUtils.INSTANCE.toJson(params));

            // "1" means the fields came pre-filled from the intent's AuthInfo; typed or OCR-filled
            // entries report "0".
            if (authInfo != null
                && !TextUtils.isEmpty(authInfo.getName())
                && !TextUtils.isEmpty(authInfo.getCredentialsNumber())) {
                bundle.putString("isOCR", "1");
            }else{
                bundle.putString("isOCR", "0");
            }

            // Code 62255 opens the customer-service dialog instead of a toast and is tracked as a
            // failure.
            if (r.getCode() == 62255) {
                showPromptDialog(r.getMsg());
                AppLogger.trackModuleEvent("authenticAccount", "submitAuthentic", "failure", bundle);
                return;
            }
            // Success needs code 0 together with data whose resultFlag is 1; it then shows a toast
            // and leaves the screen through onBackPressed.
            if (r.getCode() == 0 && r.getData() != null && r.getData().getResultFlag() == 1) {
                //成功
                ToastUtils.showToast(App.getInstance(), App.getInstance().getString(R.string.i18n_0isBXRYY_1630404432064_info));
                AppLogger.trackModuleEvent("authenticAccount", "submitAuthentic", "success", bundle);
                onBackPressed();
            } else {
                AppLogger.trackModuleEvent("authenticAccount", "submitAuthentic", "failure", bundle);
                // Failures prefer the result's resultDetail and fall back to the top-level msg
                // when data is null.
                ToastUtils.showToast(App.getInstance(), (r.getData() != null ? r.getData().getResultDetail() : r.getMsg()));
            }
        });
        return settingViewModel;
    }

    private void initView() {
        // The phone number is shown masked through StringUtils.maskCode, and only when it is
        // non-empty.
        userBean = getIntent().getParcelableExtra("userBean");

        if (userBean != null && !TextUtils.isEmpty(userBean.getPhone())) {
            binding.phoneNumber.setText(StringUtils.maskCode(userBean.getPhone()));
        }
    }

    /**
     * Assigns confirmDialog before showing it; both button listeners dismiss through that field
     * when clicked. The left button also opens online consultation.
     */
    private void showPromptDialog(String msg) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();

        builder.setButtonMode(ConfirmDialogFragment.BUTTON_MODE_NORMAL);
        builder.setLeftClickListener(v -> {
            confirmDialog.dismiss();
            RnUtil.getInstance().openOnlineConsultation();
        });
        builder.setRightClickListener(v -> {
            confirmDialog.dismiss();
        });

        builder.setContent(msg);
        builder.setTitle(this.getString(R.string.i18n_UVhMTaeq_1632823596810_info));
        builder.setLeftButtonText(getString(R.string.i18n_contact_customer_service));
        builder.setRightButtonText(this.getString(R.string.i18n_0sQ09TcO_1630404432068_info));
        builder.setRightButtonColor("#48C9EF");
        builder.setLeftButtonColor("#999999");

        confirmDialog = builder.build();
        confirmDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 from the certificate photo route is handled. Its "data" bundle holds a
        // JSON array of maps that is parsed straight into photoInfos.
        if (1 == resultCode) {
            Bundle bundle = data.getBundleExtra("data");
            String result = bundle.getString("data");
            Type type = new TypeToken<List<HashMap<String, String>>>() {
            }.getType();
            photoInfos = new Gson().fromJson(result, type);
            // Gson may return null for missing JSON, so both null and empty lists skip the upload.
            if (photoInfos != null && !photoInfos.isEmpty()) {
                uploadIdCard("IDCARD");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both fields are checked before anything is sent, so every empty field is highlighted in
        // one pass. The request goes out only when both are filled.
        switch (v.getId()) {
            case R.id.btn_authentic_submit:
                boolean idNumberEmpty = isTextEmpty(binding.idCardInput);
                boolean nameEmpty = isTextEmpty(binding.nameInput);
                if (idNumberEmpty) {
                    binding.idCardInput.clearFocus();
                    // Only the ID field also gets its hint text replaced; the name field just
                    // changes its hint color.
                    binding.idCardInput.setHintTextColor(ContextCompat.getColor(this, R.color.color_FFFF9C5D));
                    binding.idCardInput.setHint(getString(R.string.i18n_QWlcWkg4_1632916506628_info));
                }
                if (nameEmpty) {
                    binding.nameInput.clearFocus();
                    binding.nameInput.setHintTextColor(ContextCompat.getColor(this, R.color.color_FFFF9C5D));
                }
                if (!idNumberEmpty && !nameEmpty) {
                    submitAuthentic();
                }
                break;
            case R.id.iv_btn_camera:
                showPhotoPicker();
                break;
        }
    }
}
