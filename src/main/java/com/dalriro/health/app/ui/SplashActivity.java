/*
 * Splash screen that routes, after a 500 ms delay, either to GuideActivity for a first launch or
 * to MainActivity, forwarding any deep link. The link comes from the intent data or from the
 * "JMessageExtra" extra. When the app is already running and the launcher reopens it, the screen
 * finishes at once and passes the link to AppLinkUtils. For a logged-in user, getMainViewModel
 * sets up the LoginViewModel that reports VIP status, and onCreate fetches that status when the
 * model already exists.
 */
package com.dalriro.health.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.appstatus.AppStatus;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.home.GuideActivity;
import com.dalriro.health.app.ui.login.LoginViewModel;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.StatusBarUtil;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.AppLinkUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Created on the main thread with that thread's looper, so launchRunnable runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    private LoginViewModel loginViewModel;

    final Runnable launchRunnable = () -> {
        // The guide is shown only when neither flag is set and no jumpFromWX extra is present;
        // otherwise MainActivity opens.
        boolean isStandard = SpUtils.getBoolean("firstIn") || SpUtils.getBoolean("isLaunched");

        Intent intent;
        String jumpFromWX = getIntent().getStringExtra("jumpFromWX");
        if (!isStandard && TextUtils.isEmpty(jumpFromWX)) {
            intent = new Intent(SplashActivity.this, GuideActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("isFromSplash", true);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!TextUtils.isEmpty(jumpFromWX)) {
                intent.putExtra("jumpFromWX", jumpFromWX);
            }
        }
        PushStateManager.getInstance().setState(AppStatus.STATUS_NORMAL);

        String dataString = getIntent().getDataString();
        Bundle extras = getIntent().getExtras();

        // Without intent data, the link falls back to the "JMessageExtra" extra.
        if (TextUtils.isEmpty(dataString) && extras != null) {
            dataString = extras.getString("JMessageExtra");
        }

        // A data string containing this return path only closes the splash and starts nothing.
        if (dataString != null && dataString.contains("/backfromalipay")) {
            finish();
            return;
        }

        // The link travels on as the target's data URI, so the next screen can open it.
        if (!TextUtils.isEmpty(dataString)) {
            // 设置外链地址
            intent.setData(Uri.parse(dataString));
        }

        startActivity(intent);
        finish();
    };

    private void scheduleLaunch() {
        // A 500 ms delay keeps the splash visible before routing.
        handler.postDelayed(launchRunnable, 500L);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turned off before super.onCreate, so the splash opens without a login check.
        setLoginCheckEnabled(false);
        super.onCreate(savedInstanceState);

        // Not being task root while started from the launcher means the app is already running.
        // The splash closes and only the link, or null when there is none, goes to AppLinkUtils.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();

                    String dataString = intent.getDataString();
                    Bundle extras = getIntent().getExtras();

                    if (TextUtils.isEmpty(dataString) && extras != null) {
                        dataString = intent.getExtras().getString("JMessageExtra");
                    }

                    Uri uri = TextUtils.isEmpty(dataString) ? null : Uri.parse(dataString);
                    AppLinkUtils.handleAppLink(this, uri, null);
                    return;
                }
            }
        }

        //沉浸式状态
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If a dark status-bar theme cannot be applied, a semi-transparent black status bar is
        // used instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // loginViewModel is set only in getMainViewModel for a logged-in user; otherwise there is
        // no VIP fetch.
        if (loginViewModel != null) {
            loginViewModel.fetchVipStatus();
        }

        scheduleLaunch();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a destroyed splash from starting the next screen.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Only intents that carry data re-run the routing, with no delay.
        if (intent.getData() != null) {
            handler.postDelayed(launchRunnable, 0);
        }
    }

    @Override
    protected ViewModel getMainViewModel() {
        // Logged-out users get no view model. For logged-in users, the observer ignores null,
        // treats 1 as VIP and writes the result to both Session and the "IS_VIP" preference.
        if (Session.INSTANCE.isLoggedIn()) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(this);
            loginViewModel = viewModelProvider.get(LoginViewModel.class);
            loginViewModel.getVipStatus().observe(this, isVip -> {
                if (isVip == null) {
                    return;
                }
                Session.INSTANCE.setVip(isVip.intValue() == 1);
                SpUtils.putBoolean("IS_VIP", isVip.intValue() == 1);
            });
            loginViewModel.setLifecycleOwner(this);
            return loginViewModel;
        }
        return null;
    }
}
