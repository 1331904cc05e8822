/*
 * Shows the consent screen. It has two texts with tappable links to the service agreement, the
 * privacy policy and the rights-and-duties page, plus a checkbox and agree and reject buttons.
 * buildPolicyText fills a localized template with the three term names and attaches click and
 * color spans; onCreate uses it for both texts. Agreeing with the box checked locks the button,
 * initializes the SDKs, saves launch flags and schedules a redirect two seconds later, to
 * MainActivity when there is a deep link and to the guide screen otherwise. Rejecting finishes
 * every activity.
 */
package com.dalriro.health.app.ui.home;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.databinding.UserAgreeActivityBinding;
import com.dalriro.health.app.ui.WebViewActivity;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.PrivacyUtils;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.utils.sdkinit.PushInit;
import com.dalriro.health.app.utils.sdkinit.UmengInit;
import com.dalriro.health.app.utils.sdkinit.X5Init;
import com.dalriro.health.app.utils.sdkinit.YouzanInit;
import com.dalriro.health.app.v2.MainActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class UserAgreeActivity extends BaseActivity {

    @Override
    protected ViewModel getMainViewModel() {
        // This screen keeps no ViewModel; its state lives in the views and in redirectTask.
        return null;
    }
    private TextView policyText;
    private AppCompatCheckBox policyCheckBox;
    UserAgreeActivityBinding binding;

    /**
     * policyPosition picks the template: "POLICY_TOP" uses the register tips string, and any other value uses
     * the login privacy string. The placeholders %{var}, %{var2} and %{var3} become the service,
     * privacy and rights term names, so "Read %{var} and %{var2}" becomes "Read <service> and
     * <privacy>".
     */
    private SpannableStringBuilder buildPolicyText(String policyPosition) {
        Resources rs = getResources();
        String ruleString = TextUtils.equals("POLICY_TOP", policyPosition) ?
                rs.getString(R.string.i18n_register_tips_01) :
                rs.getString(R.string.i18n_login_privacy_04);
        String service = rs.getString(R.string.i18n_login_privacy_01);
        String privacy = rs.getString(R.string.i18n_login_privacy_02);
        String rightAndDuty = rs.getString(R.string.i18n_login_privacy_03);
        String contentText = ruleString.replace("%{var}", service)
                .replace("%{var2}", privacy)
                .replace("%{var3}", rightAndDuty);

        // The span offsets below are found in contentText, while the builder holds the half-width
        // text. The two must have the same length for the links to cover the right characters.
        SpannableStringBuilder spanStrB = new SpannableStringBuilder(StringUtils.toHalfWidth(contentText));
        // 用户服务协议，隐私政策，权利义务
        ClickableSpan serviceClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each link opens WebViewActivity with a URL built from the H5 host in EnvConfig,
                // a page path, and the current web language code as lang.
                String url = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host() + "/userAgreement" +
                        "?lang=" + LanguageUtils.getWebCode();
                Intent intent = new Intent(UserAgreeActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", UserAgreeActivity.this.getResources().getString(R.string.i18n_login_privacy_01));
                UserAgreeActivity.this.startActivity(intent);
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host() + "/privacyPolicy" + "?lang=" + LanguageUtils.getWebCode();
                Intent intent = new Intent(UserAgreeActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", UserAgreeActivity.this.getResources().getString(R.string.i18n_login_privacy_02));
                UserAgreeActivity.this.startActivity(intent);
            }
        };
        ClickableSpan rightClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host() + "/rightAndDuty" + "?lang=" + LanguageUtils.getWebCode();
                Intent intent = new Intent(UserAgreeActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                UserAgreeActivity.this.startActivity(intent);
            }
        };

        // indexOf finds only the first occurrence of a term. If the term is missing it returns -1,
        // and setSpan then throws.
        int serviceStart = contentText.indexOf(service);
        int serviceEnd = serviceStart + service.length();

        int privacyStart = contentText.indexOf(privacy);
        int privacyEnd = privacyStart + privacy.length();

        int rightStart = contentText.indexOf(rightAndDuty);
        int rightEnd = rightStart + rightAndDuty.length();

        // A span failure is caught and logged. The text still comes back, carrying only the spans
        // set before the failure, so the screen always shows the wording.
        try {
            spanStrB.setSpan(serviceClick, serviceStart, serviceEnd, 33);
            spanStrB.setSpan(privacyClick, privacyStart, privacyEnd, 33);
            spanStrB.setSpan(rightClick, rightStart, rightEnd, 33);
            spanStrB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), serviceStart, serviceEnd, 33);
            spanStrB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), privacyStart, privacyEnd, 33);
            spanStrB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), rightStart, rightEnd, 33);
        } catch (Exception e) {
            AppLogger.logInfoTagged(LoginActivity.class.getSimpleName(), e.toString());
        }
        return spanStrB;
    }

    /**
     * Back presses are ignored, so the screen can only be left through agree or reject.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Handle to the repeating redirect job, kept so the job can cancel itself after its first run.
     */
    ScheduledFuture redirectTask;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserAgreeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        policyText = findViewById(R.id.tv_policy);
        policyCheckBox = findViewById(R.id.accept_policy);

        policyText.setText(buildPolicyText("POLICY_BOTTOM"));
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the
        // links show but do nothing.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once. The setText below triggers
                // another layout pass, which would otherwise call it again.
                policyText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CharSequence newText = StringUtils.wrapTextToWidth(policyText);
                // The rewrapped text replaces the original only when it is non-empty; otherwise
                // the spanned text stays as set.
                if (!TextUtils.isEmpty(newText)) {
                    policyText.setText(newText);
                }
            }
        });


        binding.commonHeader.hideLeft(true);


        binding.tvAgreeDetail.setText(buildPolicyText("POLICY_TOP"));
        binding.tvAgreeDetail.setMovementMethod(LinkMovementMethod.getInstance());


        binding.tvAgree.setOnClickListener(v -> {
            // Unchecked box: show the hint and a toast, and initialize nothing.
            if (!policyCheckBox.isChecked()) {
                PrivacyUtils.hintUnchecked(this);
                Toast.makeText(this, R.string.i18n_select_privacy_tips_01, Toast.LENGTH_SHORT).show();
                return;
            }
            // The button is locked before anything else so a second tap cannot run the SDK setup
            // again or schedule a second redirect job.
            binding.tvAgree.setEnabled(false);
            binding.tvAgree.setClickable(false);
            binding.tvAgree.setText(R.string.i18n_W47o585r_1627873376783_info);
            showLoading();
            // The SDKs are initialized only here, after the user has checked the box and agreed.
            X5Init.initX5(this);
            YouzanInit.initYouzan(this);
            PushInit.preparePush(this);
            PushInit.initPush();
            UmengInit.initUmeng(this);
            SpUtils.putBoolean("firstIn", true);
            SpUtils.putBoolean("isLaunched", true);


            // The first run comes after 2 seconds. The task cancels itself at the end, so the
            // 2-second repeat never fires again.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            redirectTask = executor.scheduleWithFixedDelay(() -> {
                Uri data = this.getIntent().getData();
                // A deep link whose data starts with "jiahuihealth" is handed to MainActivity; any
                // other link, or no data at all, goes to the guide screen.
                if (data != null && data.toString().startsWith("jiahuihealth")) {
                    // 携带 scheme 链接时交给主页处理
                    Intent intent = new Intent(UserAgreeActivity.this, MainActivity.class);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    //跳转引导页
                    startActivity(new Intent(this, GuideActivity.class));
                }
                dismissLoading();
                finish();
                // Calling cancel from inside the running task stops later runs, and the current
                // run still finishes.
                if (!redirectTask.isCancelled()) {
                    redirectTask.cancel(true);
                }
                executor.shutdown();
            }, 2, 2, TimeUnit.SECONDS);
        });

        // 拒绝并退出
        binding.tvReject.setOnClickListener(v -> {
            // Locked so repeated taps do not call finishAll again while the activities close.
            binding.tvReject.setEnabled(false);
            binding.tvReject.setClickable(false);
            ActivityFinder.finishAll();
        });
    }

}
