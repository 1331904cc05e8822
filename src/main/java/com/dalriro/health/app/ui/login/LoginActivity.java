/*
 * Runs a login screen in three modes taken from the SCREEN_MODE extra. Mode 3, the default, hides
 * phone entry and shows the WeChat button, a mobile-login icon and a language switch. Mode 1 shows
 * phone entry next to the third-party icons. Mode 2 binds a phone number to a user handed over
 * from a third-party login. A phone login goes from requestVerificationCode through resultLauncher
 * into the view model's login state, whose observer opens the verification code route. Third-party
 * codes left in SpUtils are sent to the view model in onResume, and the user LiveData observer
 * then opens bind mode or stores the user and session and leaves. viewModel must be set by
 * getMainViewModel before onResume or any launcher result.
 */
package com.dalriro.health.app.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.adapter.LanguageAdapter;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.ui.WebViewActivity;
import com.dalriro.health.app.utils.Constants;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.IntentBuilder;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.KeyboardUtils;
import com.dalriro.health.app.utils.AlipayHelper;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.ToastUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.widget.TextureVideoView;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.dalriro.health.app.widget.textview.DrawableTextView;

import java.util.Optional;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private CommonHeader header;
    private TextView tipText;
    private TextView privacyText;
    private AppCompatCheckBox policyCheckBox;
    private TextView areaCodeView;
    private EditText mobileInput;
    private ImageView mobileClear;
    private View mobileCodeInput;
    private TextView loginButton;
    private ImageView wechatIcon;
    private ImageView alipayIcon;
    private ImageView mobileIcon;
    private DrawableTextView wechatLoginButton;
    /**
     * Country dial code without the plus sign. "86" selects the mainland mobile check in
     * isValidPhone, and any other code falls back to a short-digits check.
     */
    private String dialCode = "86";
    private TextureVideoView videoView;
    /**
     * Replaced in onCreate by the SCREEN_MODE extra, which also defaults to 3. onResume and the
     * language restart read it again later.
     */
    private int screenMode = 3;
    /**
     * Filled only in mode 2. The login state observer reads its openId and loginType, so it must
     * be non-null there.
     */
    private UserBean bindUser;
    private LoginViewModel viewModel;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Third-party auth code. onResume sets it from the code it just consumed, and mode 2 sets it
     * from the AUTH_CODE extra. navigateToBind forwards it to the bind screen.
     */
    private String authCode = "";
    /**
     * Read from the isTokenExpired key of the "parameters" JSON. It is passed on to the
     * verification route and, when a different phone logs in, sends the user back home.
     */
    private boolean tokenExpired = false;

    /**
     * Destination to reach after login. It is forwarded to the default login screen and posted as
     * a copy in onDestroy once the session is logged in.
     */
    private LoginIntent loginIntent;

    //点击隐私政策，实现不同可点击span点击事件
    private SpannableStringBuilder buildPrivacySpannable() {
        // 步骤一，定义SpannableStringBuilder，并赋予要显示的内容
        String text = getResources().getString(R.string.i18n_login_tips_02);

        // The three labels serve twice: they fill the template placeholders, and they are searched
        // for again to find where each clickable span goes.
        String agreementLabel = getResources().getString(R.string.i18n_login_privacy_01);
        String privacyLabel = getResources().getString(R.string.i18n_login_privacy_02);
        String rightsLabel = getResources().getString(R.string.i18n_login_privacy_03);

        // "%{var}" is replaced before "%{var2}" and "%{var3}". The longer placeholders end in a
        // digit rather than "}", so the first replace cannot eat into them.
        text = text
                .replace("%{var}", agreementLabel)
                .replace("%{var2}", privacyLabel)
                .replace("%{var3}", rightsLabel);

        // The builder copies the final text, so the offsets computed below from text also hold for
        // builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //步骤二，设置链接属性

        //用户协议（跳转webView）
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Builds the page address as the H5 host plus the path template filled with the
                // web language code. WebViewActivity receives it as the "url" extra.
                String webHostUrl = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host();
                String url = webHostUrl + String.format(Constants.Path.UserAgreement.getPath(), LanguageUtils.getWebCode());
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getResources().getString(R.string.i18n_login_privacy_01));
                startActivity(intent);
            }

            //点击文字去除下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // ClickableSpan underlines link text by default. Clearing the flag after super
                // leaves only the colour set below.
                ds.setUnderlineText(false);
            }
        };

        //隐私政策（跳转webView）
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String ln = SpUtils.getString("LocalLanguageKey");
                if (TextUtils.isEmpty(ln)) {

                }
                String webHostUrl = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host();
                String url = webHostUrl + String.format(Constants.Path.PrivacyPolicy.getPath(), LanguageUtils.getWebCode());
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getResources().getString(R.string.i18n_login_privacy_02));
                startActivity(intent);
            }

            //点击文字去除下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        //权利与义务（跳转webView）
        ClickableSpan rightsSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String ln = SpUtils.getString("LocalLanguageKey");
                if (TextUtils.isEmpty(ln)) {

                }
                String webHostUrl = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host();
                String url = webHostUrl + String.format(Constants.Path.RightAndDuty.getPath(), LanguageUtils.getWebCode());
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            //点击文字去除下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };


        // 步骤三，设置clickableSpan属性
        int agreementStart = text.indexOf(agreementLabel);
        int agreementEnd = agreementStart + agreementLabel.length();

        int privacyStart = text.indexOf(privacyLabel);
        int privacyEnd = privacyStart + privacyLabel.length();

        int rightsStart = text.indexOf(rightsLabel);
        int rightsEnd = rightsStart + rightsLabel.length();

        // indexOf gives the first match, so a label that also appears earlier in the template is
        // linked at that earlier spot. Example: "Read Terms" with label "Terms" gives start 5 and
        // end 10. A missing label gives -1, setSpan throws, and the catch logs it; every span
        // after that one stays unset.
        try {

            builder.setSpan(agreementSpan, agreementStart, agreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(privacySpan, privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(rightsSpan, rightsStart, rightsEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Paints each of the three linked ranges in the primary colour. The ranges match the
            // clickable spans exactly.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                    agreementStart, agreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                    privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                    rightsStart, rightsEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            AppLogger.logInfoTagged(LoginActivity.class.getSimpleName(), e.toString());
        }

        return builder;
    }


    /**
     * Starts the phone verification flow. The outcome returns through the resultLauncher callback
     * registered in onCreate, not through this method.
     */
    private void requestVerificationCode() {
        // Without policy consent, the keyboard is hidden first so the toast is not covered.
        if (!policyCheckBox.isChecked()) {
            KeyboardUtils.INSTANCE.hideKeyboard(this);
            Toast.makeText(this, R.string.i18n_select_privacy_tips_01, Toast.LENGTH_SHORT).show();
            return;
        }
        String phoneText = mobileInput.getText().toString();
        // This is a separate and possibly stricter check than isValidPhone, which only drives the
        // button's look. A number can therefore look valid yet still be rejected here.
        if (StringUtils.isPhoneAndCode(dialCode, phoneText)) {
            // Any result comes back to resultLauncher, which reacts only to result code 1.
            Intent intent = IntentBuilder.buildVerifyIntent(this, dialCode, phoneText, String.valueOf(6), "LoginActivity");
            resultLauncher.launch(intent);         //拿结果
        } else {
            Toast.makeText(this, getResources().getString(R.string.i18n_invalid_phone_number), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens a second LoginActivity in bind mode, carrying the third-party user, authCode and the
     * original "parameters". This activity stays on the back stack.
     */
    private void navigateToBind(UserBean user) {
        Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
        intent.putExtra("SCREEN_MODE", 2);
        intent.putExtra("USER_INFO", user);
        intent.putExtra("AUTH_CODE", authCode);
        intent.putExtra("parameters", getIntent().getStringExtra("parameters"));
        startActivity(intent);
    }

    /**
     * Examples: ("13800000000", "86") goes to isMobilePhone, and the same digits with "81" go to
     * isShortDigits.
     */
    private boolean isValidPhone(String phone, String countryCode) {
        return countryCode.equals("86")
                ? StringUtils.isMobilePhone(phone)
                : StringUtils.isShortDigits(phone);
    }

    /**
     * Stores the user as Gson JSON under "USER_INFO" in SpUtils, separately from the Session state
     * that saveSession writes.
     */
    private void saveUser(UserBean user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        SpUtils.putString("USER_INFO", json);
    }

    private void showCountryPicker() {
        CountryRegionDialogFragment dialogFragment = new CountryRegionDialogFragment();
        dialogFragment.setSelectedCode(dialCode);
        // The dialog is preselected with the current dialCode. Its listener is given this activity
        // and the dialog.
        dialogFragment.setOnSelectListener(new LoginCountryListener(this, dialogFragment));
        dialogFragment.show(getSupportFragmentManager(), "CountryRegion");
    }

    /**
     * Applies the chosen country. The dialog closes only once both JSON fields read successfully.
     */
    public void onDialCodeSelected(CountryRegionDialogFragment dialogFragment, JSONObject item, int currentIndex, int lastIndex) {
        // "name" is read first. If it is missing, a JSONException leaves dialCode unchanged and
        // the dialog open, and the error is only logged.
        try {
            AppLogger.logInfoTagged("=====>>", item.getString("name"));
            // For example, a dialCode of "81" sets the label to "+81" and switches the button
            // check to isShortDigits.
            dialCode = item.getString("dialCode");
            areaCodeView.setText(String.format("+%s", dialCode));
            updateLoginButton();
            dialogFragment.dismiss();
        } catch (JSONException e) {
            AppLogger.logError(e.getMessage());
        }
    }

    /**
     * Shows a bottom-sheet list of languages. If the config fails to load, the error is logged and
     * the sheet opens with whatever the adapter already holds.
     */
    private void showLanguagePicker() {
        LanguageAdapter adapter = new LanguageAdapter();
        try {
            adapter.setLanguages(LanguageUtils.loadLanguageConfig(this));
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }

        PickerBottomSheetDialogFragment.Builder builder = new PickerBottomSheetDialogFragment.Builder(this);
        builder.setAdapter(adapter);
        builder.setTitle(getResources().getString(R.string.i18n_select_language_tips));
        PickerBottomSheetDialogFragment dialogFragment = builder.build();
        dialogFragment.showDialog();
        // The click handler is attached after showDialog. It is in place before any item can be
        // tapped, since taps arrive on the UI thread after this method returns.
        adapter.setOnItemClickListener((position, item) -> {
            SpUtils.putString("LocalLanguageKey", item.getString("local"));
            LanguageUtils.setLanguage(this, item.getString("local"));
            dialogFragment.dismiss();
            // The activity is finished and started again so the new locale takes effect, keeping
            // screenMode and "parameters". Listeners then hear changeLanguage.
            this.finish();
            LoginNavigator.instance.startLoginWithMode(this, screenMode, getIntent().getStringExtra("parameters"));
            LiveEventBus.INSTANCE.getEvent("changeLanguage").setValue(true);
        });
    }

    /**
     * Called on every text change and after a new dial code. It sets the button's colours and
     * background from isValidPhone.
     */
    private void updateLoginButton() {
        if (isValidPhone(mobileInput.getText().toString(), dialCode)) {
            loginButton.setTextColor(Color.WHITE);
            loginButton.setBackgroundResource(R.drawable.btn_selector);
            loginButton.setEnabled(true);
        } else {
            // ARGB hex: an alpha of 0x99 (153 of 255, about 60%) over white dims the label.
            loginButton.setTextColor(Color.parseColor("#99FFFFFF"));
            loginButton.setBackgroundResource(R.drawable.bg_login_button_disabled);
        }
    }

    /**
     * Copies the logged-in user into Session and posts userIsLogin.
     */
    private void saveSession(UserBean user) {
        // A null token throws NullPointerException here, before any Session field is written. A
        // null id is stored as 0.
        Session.INSTANCE.setToken(Objects.requireNonNull(user.getToken()));
        Session.INSTANCE.setLoginState(true, Optional.ofNullable(user.getId()).orElse(0));
        Session.INSTANCE.setPhone(user.getPhone());
        Session.INSTANCE.setAreaCode(user.getAreaCode());
        Session.INSTANCE.onUserIdChanged(user.getLoginType());
        LiveEventBus.INSTANCE.getEvent("userIsLogin").setValue(true);
    }

    /**
     * Must run before setupByScreenMode and the listener setup in onCreate, which all use these
     * fields.
     */
    private void initView() {
        header = findViewById(R.id.ch_header);
        header.setBackground(0);
        header.hideLeft(true);
        tipText = findViewById(R.id.tv_login_tip);
        privacyText = findViewById(R.id.tv_jih_privacy_policy);
        policyCheckBox = findViewById(R.id.accb_policy);
        areaCodeView = findViewById(R.id.btn_area);
        mobileInput = findViewById(R.id.et_mobile);
        mobileClear = findViewById(R.id.iv_mobile_clear);
        mobileCodeInput = findViewById(R.id.mobile_code_input);
        loginButton = findViewById(R.id.btn_login);

        wechatLoginButton = findViewById(R.id.btn_login_wechat);
        wechatIcon = findViewById(R.id.iv_wechat);
        alipayIcon = findViewById(R.id.iv_alipay);
        mobileIcon = findViewById(R.id.iv_mobile);


        // Background video plays a packaged resource by its numeric id. It loops and fills the
        // view by center-cropping, and onPause and onResume pause and play it.
        videoView = findViewById(R.id.background_video_view);
        videoView.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/2131820562"));
        videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
        videoView.setLooping(true);
    }

    /**
     * Each branch hides or relabels views for one mode. Mode values other than 1, 2 and 3 leave
     * the layout as inflated, apart from the install checks at the end.
     */
    private void setupByScreenMode() {
        // Bind mode hides all third-party entry points and the header's right action, leaving only
        // phone entry and the relabelled button.
        if (screenMode == 2) { // 绑定手机号
            alipayIcon.setVisibility(View.GONE);
            wechatIcon.setVisibility(View.GONE);
            loginButton.setText(getString(R.string.i18n_bind));
            // These extras are the ones navigateToBind puts on the intent.
            bindUser = getIntent().getParcelableExtra("USER_INFO");
            authCode = getIntent().getStringExtra("AUTH_CODE");

            tipText.setVisibility(View.GONE);
            privacyText.setText(buildPrivacySpannable());
            // LinkMovementMethod is what routes taps to the ClickableSpans. Without it, the links
            // are drawn but do nothing. The other modes set it the same way.
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());

            wechatLoginButton.setVisibility(View.GONE);//微信登录按钮
            alipayIcon.setVisibility(View.GONE);//支付宝登录按钮
            wechatIcon.setVisibility(View.GONE);//微信登录图标
            mobileIcon.setVisibility(View.GONE);//验证手机号登录图标
            header.hideRight(true);
        } else if (screenMode == 1) {
            WeChatHelper.getInstance().registerApi(getApplication());
            tipText.setText(getResources().getString(R.string.i18n_login_tips_01));
            tipText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            privacyText.setText(buildPrivacySpannable());
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
            header.hideRight(true);

            mobileIcon.setVisibility(View.GONE);//验证手机号登录图标

        } else if (screenMode == 3) {

            // Registers the WeChat API so that the WeChat button set visible below can start a
            // login.
            WeChatHelper.getInstance().registerApi(getApplication());
            wechatIcon.setVisibility(View.GONE);//微信登录图标
            mobileCodeInput.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            mobileIcon.setVisibility(View.VISIBLE);//验证手机号登录图标

            wechatLoginButton.setVisibility(View.VISIBLE);
            privacyText.setText(buildPrivacySpannable());
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
            header.hideBtnLine(true);

            // The header's right text shows the current language: "ja" shows "日本語", "zh" shows
            // "中文", and any other code shows "EN". Tapping it opens the language picker.
            String language = LanguageUtils.getCurrentLanguage();
            String moreOptionsText;
            switch (language) {
                case "ja":
                    moreOptionsText = "日本語";
                    break;
                case "zh":
                    moreOptionsText = "中文";
                    break;
                default:
                    moreOptionsText = "EN";
                    break;
            }
            header.setRightText(moreOptionsText);

        }

        // These install checks run in every mode, after the branch above. They can hide an icon a
        // branch left visible, but they never show one.
        if (!WeChatHelper.getInstance().isWeChatInstalled()) {
            wechatIcon.setVisibility(View.GONE);//微信登录图标
        }

        if (!AlipayHelper.isAlipayInstalled(this)) {
            alipayIcon.setVisibility(View.GONE);//支付宝登录图标
        }

    }

    /**
     * Callback shape for a status code plus JSON payload. The handler may throw JSONException.
     */
    public interface ResultCallback {
        void onResult(int status, JSONObject data) throws JSONException;
    }

    @Override
    public void onBackPressed() {
        // Posted before super so that listeners hear about the cancel before the activity
        // finishes. The header's left button goes through this same path.
        LiveEventBus.INSTANCE.getEvent("userLoginCancel").setValue(true);
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // "parameters" is an optional JSON string forwarded untouched to every screen this
        // activity opens.
        String params = getIntent().getStringExtra("parameters");
        loginIntent = getIntent().getParcelableExtra("LOGIN_INTENT");
        // Example: {"isTokenExpired":true} sets tokenExpired to true. A missing key keeps false,
        // and malformed JSON is logged and ignored.
        try {
            if (!TextUtils.isEmpty(params)) {
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Boolean>>() {
                }.getType();
                Map<String, Boolean> map = gson.fromJson(params, type);
                Boolean isExpired = map.get("isTokenExpired");
                if (isExpired != null) {
                    this.tokenExpired = isExpired;
                }
            }
        } catch (JsonParseException e) {
            AppLogger.logError(e.getMessage());
        }

        // Views are bound before the mode is read and applied, because setupByScreenMode touches
        // nearly every view.
        initView();
        screenMode = getIntent().getIntExtra("SCREEN_MODE", 3);
        setupByScreenMode();

        // The right action opens the language picker, and the left action goes through
        // onBackPressed so the cancel event is posted.
        header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onTitleClick() {
                CommonHeaderDefaults.onTitleClick(this);
            }

            @Override
            public void onRightClick() {
                showLanguagePicker();
            }

            @Override
            public void onLeftClick() {
                LoginActivity.this.onBackPressed();
            }
        });

        //监听手机号输入
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field is non-empty, it shows the clear icon and uses 16sp text. When
                // empty, it hides the icon and uses 14sp for the hint.
                if (s.length() > 0) {
                    mobileClear.setVisibility(View.VISIBLE);
                    mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                } else {
                    mobileClear.setVisibility(View.GONE);
                    mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                }
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the text fires the watcher above, which hides the icon and refreshes the
        // button.
        mobileClear.setOnClickListener(v -> mobileInput.setText(""));
        //设置验证登录
        loginButton.setOnClickListener(v -> requestVerificationCode());
        //设置区号
        areaCodeView.setOnClickListener(v -> showCountryPicker());

        //设置微信登录
        wechatIcon.setOnClickListener(v -> {
            // Each third-party entry point requires policy consent first. The WeChat icon and
            // button share the same login call.
            if (policyCheckBox.isChecked()) {
                WeChatHelper.getInstance().loginWeChat();
            } else {
                ToastUtils.showToastResId(this, R.string.i18n_select_privacy_tips_01);
            }
        });

        //设置支付宝登录
        alipayIcon.setOnClickListener(v -> {
            if (policyCheckBox.isChecked()) {
                // Alipay auth may throw UnsupportedEncodingException. The error is only logged,
                // and no feedback is shown.
                try {
                    AlipayHelper.getInstance().authLogin(this);
                } catch (UnsupportedEncodingException e) {
                    AppLogger.logError(e.getMessage());
                }
            } else {
                ToastUtils.showToastResId(this, R.string.i18n_select_privacy_tips_01);
            }
        });


        //设置微信按钮登录
        wechatLoginButton.setOnClickListener(v -> {
            if (policyCheckBox.isChecked()) {
                WeChatHelper.getInstance().loginWeChat();
            } else {
                ToastUtils.showToastResId(this, R.string.i18n_select_privacy_tips_01);
            }
        });


        //设置手机登录
        mobileIcon.setOnClickListener(v -> {
            // Switches to the default phone login screen, keeping "parameters" and loginIntent.
            // This screen then finishes so it leaves the back stack.
            LoginNavigator.instance.startDefaultLoginScreen(LoginActivity.this, null, getIntent().getStringExtra("parameters"), loginIntent);
            finish();
        });


        // Registered during onCreate, because AndroidX refuses registration once the activity is
        // started. requestVerificationCode relies on it being set.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {       //处理结果
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only result code 1 counts. Any other code, or missing data, leaves the login
                // state untouched.
                if (result.getResultCode() == 1) {
                    Intent data = result.getData();
                    if (data != null) {
                        // A missing extra reads as false. True fires the login state observer,
                        // which opens the verification code route, while false does nothing there.
                        boolean verificationStatus = data.getBooleanExtra("verificationStatus", false);
                        viewModel.getLoginState().setValue(verificationStatus);       //改变状态
                    }
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a copy, not the field itself, so the receiver gets its own LoginIntent with copied
        // extras.
        if (Session.INSTANCE.isLoggedIn() && this.loginIntent != null) {
            LiveEventBus.INSTANCE.getEvent("userLoginWithIntent").setValue(new LoginIntent(this.loginIntent));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the background video that onPause stopped.
        videoView.play();

        // Codes left by the WeChat or Alipay flows while away are consumed here. A WeChat code
        // wins, and the Alipay code is checked only when no WeChat code is present.
        String authCode = SpUtils.getString("WECHAT_CODE");
        // Only modes 1 and 3 consume codes. In bind mode, a code stays stored and is not sent.
        if (!TextUtils.isEmpty(authCode) && (screenMode == 1 || screenMode == 3)) {
            // Each key is removed before the request, so a later resume cannot send the same code
            // twice.
            SpUtils.remove("WECHAT_CODE");
            viewModel.loginByThirdParty(authCode);
            // The local variable shadows the field, so this.authCode is needed to keep the code
            // for a possible bind screen.
            this.authCode = authCode;
        } else {
            // The Alipay code goes through loginByToken instead of loginByThirdParty.
            String alipayAuthCode = SpUtils.getString("ALIPAY_AUTH_CODE");
            if (!TextUtils.isEmpty(alipayAuthCode) && (screenMode == 1 || screenMode == 3)) {
                SpUtils.remove("ALIPAY_AUTH_CODE");
                viewModel.loginByToken(alipayAuthCode);
                this.authCode = alipayAuthCode;
            }
        }
    }

    @Override
    protected ViewModel getMainViewModel() {
        // ViewModelProvider returns the instance tied to this activity. The observers below are
        // attached to it before it is handed to the base class.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Fires for true from the verification result. It builds the query for the verification
        // code route from the current phone, dial code and token state.
        Observer<Boolean> loginStateObserver = isSuccess -> {
            if (isSuccess) {
                Map<String, String> params = new HashMap<>();
                params.put("phoneNumber", mobileInput.getText().toString());
                params.put("areaCode", dialCode);
                params.put("isTokenExpired", String.valueOf(tokenExpired));
                // Bind mode also sends the third-party openId and loginType. A null loginType
                // throws.
                if (screenMode == 2) {
                    params.put("pageFrom", "bind");
                    params.put("openId", bindUser.getOpenId());
                    params.put("loginType", Objects.requireNonNull(bindUser.getLoginType()).toString());
                } else {
                    params.put("pageFrom", "login");
                }
                Toast.makeText(LoginActivity.this, getString(R.string.i18n_sms_send_tips_01), Toast.LENGTH_SHORT).show();
                // The params map travels to the route as one JSON string.
                RNAppNewModule.startActivityForRouter(LoginActivity.this, "verificationCodePage", GsonUtils.INSTANCE.toJson(params));
            }
        };

        // Handles a user returned by any login path.
        Observer<UserBean> userLiveDataObserver = user -> {
            // A user without a phone goes to bind mode first. Nothing is saved and this screen
            // stays open.
            if (TextUtils.isEmpty(user.getPhone())) {
                navigateToBind(user);
            } else {
                String lastPhone = SpUtils.getString("LAST_PHONE");
                // A different phone than the last one, together with an expired token, sends the
                // user home right away. The save steps below still run.
                if (!TextUtils.isEmpty(lastPhone) && !TextUtils.equals(lastPhone, user.getPhone()) && tokenExpired) {
                    ActivityFinder.backToHome();
                }
                // Order matters: the user JSON, LAST_PHONE and the Session are all written before
                // any navigation below.
                saveUser(user);
                // LAST_PHONE is written from the user who has just logged in or bound.
                if (!TextUtils.isEmpty(user.getPhone())) {
                    SpUtils.putString("LAST_PHONE", user.getPhone());
                }
                saveSession(user);
                KeyboardUtils.INSTANCE.hideKeyboard(this);
                // Session state was just written by saveSession, so the VIP check reflects the new
                // user.
                if (Session.INSTANCE.isVip()) {
                    ActivityFinder.backToHome();
                } else {
                    ActivityFinder.backToPrevious();
                }
            }
        };
        // Both observers are bound to this activity's lifecycle, so they run only while it is
        // started and stop on destroy.
        viewModel.getLoginState().observe(this, loginStateObserver);
        viewModel.getUserLiveData().observe(this, userLiveDataObserver);
        viewModel.setLifecycleOwner(this);
        return viewModel;
    }
}
