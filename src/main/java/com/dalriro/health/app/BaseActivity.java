/*
 * Base screen class that turns view-model events into UI actions and gates entry on the push
 * state. onCreate first fixes the saved-state class loader. Then, if the login check is on and the
 * state is -1, it opens the splash screen and finishes; otherwise it sets the status bar and
 * subscribes to each view model's event stream. Events drive one lazily created loading dialog,
 * toasts and finishing, and onStart and onStop attach and detach the floating message manager.
 */
package com.dalriro.health.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.core.BaseActionEvent;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.core.EventSource;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.utils.StatusBarUtil;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.KeyboardUtils;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.loading.LoadingDialog;
import com.dalriro.health.app.widget.floatmessage.FloatMessageManager;

import java.util.Collections;
import java.util.List;

/**
 * activity 基类
 */
public abstract class BaseActivity extends BaseLangChangeActivity {

    /**
     * 加载进度对话框
     */
    private LoadingDialog loadingDialog;

    /**
     * Set to false when onCreate redirects to the splash screen; a subclass must check it after
     * super.onCreate returns, because that return leaves only this class's onCreate.
     */
    protected boolean canProceed = true;

    /**
     * A subclass that must open without the check calls setLoginCheckEnabled(false) before
     * super.onCreate runs.
     */
    private boolean loginCheckEnabled = true;

    private void observeViewModel(ViewModel vm) {
        // View models that are not an EventSource are skipped entirely.
        if (!(vm instanceof EventSource)) {
            return;
        }

        // Before subscribing, a BaseViewModel gets its toastMessages filled with the "server_code"
        // values for the current locale.
        if (vm instanceof BaseViewModel) {
            ((BaseViewModel) vm).toastMessages.setValue(LanguageUtils.getLanguageValue("server_code", LanguageUtils.getLocaleLanguage(this)));
        }
        ((EventSource) vm).getEvents().observe(this, baseActionEvent -> {
            if (baseActionEvent == null) return;
            // Event types: 1 shows loading, 2 dismisses it, 3 toasts, 4 finishes, and 5 finishes
            // with RESULT_OK; any other value is only logged.
            switch (baseActionEvent.getType()) {
                case 2:
                    dismissLoading();
                    break;
                case 3:
                    showToast(baseActionEvent.getMessage());
                    break;
                case 4:
                    finish();
                    break;
                case 1:
                    // A null or empty message falls back to the default loading text.
                    if (TextUtils.isEmpty(baseActionEvent.getMessage())) {
                        showLoading();
                    } else {
                        showLoadingWithMessage(baseActionEvent.getMessage());
                    }
                    break;
                case 5:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    AppLogger.logWarn("baseActionEvent is unKnow");
                    break;
            }
        });
    }

    /**
     * A view model returned both by getViewModels and by getMainViewModel is subscribed twice, so
     * each of its events is handled twice.
     */
    private void observeViewModels() {
        List<ViewModel> viewModels = getViewModels();
        if (viewModels != null && !viewModels.isEmpty()) {
            for (ViewModel viewModel : viewModels) {
                observeViewModel(viewModel);
            }
        }

        ViewModel mainViewModel = getMainViewModel();
        if (mainViewModel != null) {
            observeViewModel(mainViewModel);
        }
    }

    protected void setStatusBarLightMode(boolean isLightColor) {
        StatusBarUtil.setLightStatusBar(this, isLightColor);

        // onCreate always passes false; the bar is then made transparent, and if the icon call
        // reports failure a translucent black color is set instead.
        if (!isLightColor) {
            StatusBarUtil.setTransparentStatusBar(this);

            if (!StatusBarUtil.setDarkStatusBarIcons(this, true)) {
                StatusBarUtil.setStatusBarColor(this, 0x55000000);
            }
        }
    }

    public void showToast(String message) {
        // Uses the application context, so the toast does not depend on this activity.
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoadingWithMessage(getString(R.string.i18n_loading_02));
    }

    public void showLoadingWithMessage(String message) {
        // Showing a dialog on a finishing or destroyed activity fails with a window error, so the
        // call is ignored then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The message is updated even while the dialog is visible, so repeated type-1 events only
        // change the text.
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Nullable
    protected abstract ViewModel getMainViewModel();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Must run before super.onCreate so that state restored there uses this class loader.
        fixClassLoader(savedInstanceState);

        super.onCreate(savedInstanceState);

        if (loginCheckEnabled && PushStateManager.getInstance().getState() == -1) {
            canProceed = false;
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }

        setStatusBarLightMode(false);

        observeViewModels();
    }


    @Override
    protected void onDestroy() {
        // Cancelled and cleared before super.onDestroy; a later showLoadingWithMessage returns
        // early on the isDestroyed check.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        FloatMessageManager.getInstance().attachTo(this);

        try {
            // The header back button is rewired on every start; any exception is caught and only
            // its message is logged.
            View header = findViewById(R.id.header);
            if (header instanceof CommonHeader) {
                View imgLeft = header.findViewById(R.id.img_left);
                if (imgLeft != null) {
                    imgLeft.setOnClickListener(view -> onBackPressed());
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatMessageManager.getInstance().detachFrom(this);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupKeyBoardUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so the view still handles it; any touch
            // listener already set on the view is replaced, and ViewGroups get one too because
            // they are not EditText.
            view.setOnTouchListener((v, event) -> {
                KeyboardUtils.INSTANCE.hideKeyboard(BaseActivity.this);
                return false;
            });
        }
        // Recurses into every descendant of the given view.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupKeyBoardUI(innerView);
            }
        }
    }

    /**
     * Resolves the same "pageDef" extra that App releases when this activity is destroyed.
     */
    public String getPageDef() {
        String pageDef = getIntent().getStringExtra("pageDef");
        return ActivityFinder.resolvePage(pageDef);
    }

    protected List<ViewModel> getViewModels() {
        return Collections.emptyList();
    }

    protected void fixClassLoader(Bundle savedInstanceState) {
        // Applies only when state is being restored, and only on API 29.
        if (savedInstanceState != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            savedInstanceState.setClassLoader(getClassLoader());
        }
    }

    protected void setLoginCheckEnabled(boolean loginCheckEnabled) {
        this.loginCheckEnabled = loginCheckEnabled;
    }
}
