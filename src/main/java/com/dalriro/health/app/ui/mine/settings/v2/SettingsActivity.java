/*
 * Shows the user settings screen (profile name and avatar, cache size, version, language) and
 * sends each row tap to another activity, web app or dialog. getViewModels creates the three view
 * models and wires their LiveData, so those fields stay null until it has run. Cache size is
 * measured and cleared on a background scheduler, shown on the main thread, and each subscription
 * is disposed on ON_DESTROY. Logout and switch-account share one path: the dialog sets
 * isSwitchingAccount, then the logout LiveData observer clears the session and either opens login
 * or signs in as a tourist. Changing the language restarts this activity in the new locale.
 */
package com.dalriro.health.app.ui.mine.settings.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import autodispose2.ObservableSubscribeProxy;

import com.bumptech.glide.Glide;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.LanguageAdapter;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.databinding.LayoutDialogClearCacheBinding;
import com.dalriro.health.app.databinding.UserSettingsActivityBinding;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.ui.login.LoginViewModel;
import com.dalriro.health.app.ui.login.LoginNavigator;
import com.dalriro.health.app.ui.mine.PersonalModel;
import com.dalriro.health.app.ui.mine.settings.AboutUsActivity;
import com.dalriro.health.app.ui.mine.v2.AccountSecurityActivity;
import com.dalriro.health.app.ui.mine.PersonalActivity;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.RnUtil;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.utils.CacheUtils;
import com.dalriro.health.app.utils.ChannelAndNetworkUtils;
import com.dalriro.health.app.utils.AppUtil;
import com.dalriro.health.app.utils.AssetUtils;
import com.dalriro.health.app.utils.RxSchedulers;
import com.dalriro.health.app.utils.third.JPushUtils;
import com.dalriro.health.app.viewmodel.OssViewModel;
import com.dalriro.health.app.webapp.WebAppId;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.youzan.androidsdk.YouzanSDK;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every clickable row registered in bindClickListeners funnels into the single onClick below,
 * which dispatches by view id.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private UserSettingsActivityBinding settingsBinding;
    private LoginViewModel loginViewModel;
    private OssViewModel ossViewModel;
    private PersonalModel personalModel;
    /**
     * Set true only when a switch-account dialog is confirmed and false when it is cancelled; the
     * logout observer reads it to decide whether to open the login screen.
     */
    private boolean isSwitchingAccount;
    /**
     * Latest value from the user info LiveData; it may be null, in which case the header is left
     * unchanged.
     */
    private UserBean userBean;

    /**
     * Sums the sizes of the image, app cache and movie directories as display text.
     */
    private String getCacheSize() {
        // Image disk cache folder under the external cache directory; it is counted alongside the
        // other two locations below.
        String imageCacheDir = getExternalCacheDir() + File.separator + "image_manager_disk_cache";
        // The three byte counts are added first and formatted once, so the label shows one combined
        // total rather than three sizes. The app cache dir already contains the image cache folder.
        return AssetUtils.formatSize(AssetUtils.getPathSize(imageCacheDir) + AssetUtils.getPathSize(getCacheDir().getPath())
                + AssetUtils.getPathSize(AssetUtils.getExternalDir(SettingsActivity.this, Environment.DIRECTORY_MOVIES).getAbsolutePath()));
    }

    /**
     * Clears the caches, then re-measures with CacheUtils.calculateCacheSize rather than
     * getCacheSize, and writes that text to the cache label.
     */
    private void clearCache() {
        ((ObservableSubscribeProxy) Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // Clearing runs inside map so it executes on the subscribeOn scheduler instead
                    // of the main thread; the empty string only carries the chain on to the next
                    // step.
                    CacheUtils.INSTANCE.clearCache();
                    return "";
                })
                .map((d) -> CacheUtils.INSTANCE.calculateCacheSize())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(new SimpleObserver<String>() {
                    // Errors are swallowed, so on failure the label keeps its old text and no
                    // toast appears.
                    @Override
                    public void handleError(Throwable e) {
                    }

                    @Override
                    public void handleValue(String s) {
                        settingsBinding.cacheSizeText.setText(s);
                        // The success toast follows the label update and appears only when
                        // clearing and re-measuring both completed.
                        showToast(getString(R.string.i18n_clean_cache_tips_02));
                    }
                });
    }

    /**
     * Cache info currently amounts to one asynchronous size refresh at creation.
     */
    private void initCacheInfo() {
        refreshCacheSize();
    }

    /**
     * Only views registered here reach onClick; a view with an id branch in onClick but no
     * registration never fires it.
     */
    private void bindClickListeners() {
        settingsBinding.accountSecurityLayout.setOnClickListener(this);
        settingsBinding.addressManagerLayout.setOnClickListener(this);
        settingsBinding.messageSettingLayout.setOnClickListener(this);
        settingsBinding.languageSettingLayout.setOnClickListener(this);
        settingsBinding.aboutUsLayout.setOnClickListener(this);
        settingsBinding.clearCacheLayout.setOnClickListener(this);
        settingsBinding.customerServiceLayout.setOnClickListener(this);
        settingsBinding.btnSwitchAccount.setOnClickListener(this);
        settingsBinding.btnLogout.setOnClickListener(this);
        settingsBinding.editName.setOnClickListener(this);
        settingsBinding.userHead.setOnClickListener(this);
        settingsBinding.userInfoTopLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a matching branch fall through and do nothing.
        int viewId = v.getId();
        if (viewId == R.id.layout_about_us) {
            startActivity(new Intent(SettingsActivity.this, AboutUsActivity.class));
        } else if (viewId == R.id.layout_message_setting) {
            WebAppNavigator.startWebApp(WebAppId.MESSAGE_CENTER, "/message-center/settings", null);
        } else if (viewId == R.id.iv_user_head) {
            showAvatarPicker();
        } else if (viewId == R.id.layout_userinfo_top || viewId == R.id.iv_edit_name) {
            openPersonalPage();
        } else if (viewId == R.id.layout_account_security) {
            startActivity(new Intent(SettingsActivity.this, AccountSecurityActivity.class));
        } else if (viewId == R.id.layout_clear_cache) {
            showClearCacheDialog();
        } else if (viewId == R.id.layout_address_manager) {
            Bundle extras = new Bundle();
            // Both extras are strings; the address web app receives "NO" as text, not as a
            // boolean.
            extras.putString("showTitleBar", "NO");
            extras.putString("fromPage", "settings");
            WebAppNavigator.startWebApp(WebAppId.ADDRESS_MANAGEMENT, null, extras);
        } else if (viewId == R.id.layout_language_setting) {
            showLanguagePicker();
        } else if (viewId == R.id.btn_switch_account) {
            showSwitchAccountDialog();
        } else if (viewId == R.id.btn_logout) {
            showLogoutDialog();
        } else if (viewId == R.id.layout_customer_service) {
            RnUtil.getInstance().openConsultationDel();
        }
    }

    private void openPersonalPage() {
        startActivity(new Intent(SettingsActivity.this, PersonalActivity.class));
    }

    /**
     * Shared by the logout and switch-account dialogs; the left-button lambdas dismiss whichever
     * dialog was assigned here last.
     */
    ConfirmDialogFragment confirmDialog;

    private void showLogoutDialog() {
        confirmDialog = new ConfirmDialogFragment();
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setLeftClickListener(v -> confirmDialog.dismiss());
        // Logging out leaves isSwitchingAccount untouched, so the logout observer takes the plain
        // logout path unless a switch was confirmed earlier.
        builder.setRightClickListener(v -> loginViewModel.logout(Session.INSTANCE.getEmasDeviceId()));
        builder.setContent(getString(R.string.i18n_logout_tips_01));
        builder.setRightButtonText(getString(R.string.i18n_ok));
        confirmDialog = builder.build();
        confirmDialog.showCentered(getSupportFragmentManager());
    }

    private void clearLoginSession() {
        // The push alias is removed using the user id read before Session.logout runs, so the id
        // still belongs to the departing user.
        JPushUtils.removeAlias(SettingsActivity.this, String.valueOf(Session.INSTANCE.getUserId()));
        Session.INSTANCE.logout();
        // Tells other screens listening on "userIsLogin" that the user is now logged out.
        LiveEventBus.INSTANCE.getEvent("userIsLogin").setValue(Boolean.FALSE);
    }

    private void showAvatarPicker() {
        PickerBottomSheetDialogFragment.Companion.showAvatarChooser(SettingsActivity.this, new PickerBottomSheetDialogFragment.OnResultListener() {
            @Override
            public void onResult(@NonNull String path) {
                // The upload result arrives in the ossViewModel result observer, which then saves
                // the new avatar to the profile.
                ossViewModel.uploadFile(path, "avatar", false, true);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Directory walks run off the main thread; auto-disposal on ON_DESTROY stops the result from
     * touching the binding after the activity is gone.
     */
    private void refreshCacheSize() {
        ((ObservableSubscribeProxy) Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> getCacheSize())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void handleError(Throwable e) {
                    }

                    @Override
                    public void handleValue(String s) {
                        settingsBinding.cacheSizeText.setText(s);
                    }
                });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The name stays blank until the user info observer fills it in.
        settingsBinding.userNameText.setText("");
        // The version name is appended directly to the label text with no separator added here.
        String versionText = getString(R.string.i18n_version) + AppUtil.getVersionName(App.getInstance());
        settingsBinding.appVersionText.setText(versionText);
        settingsBinding.phoneNumberText.setText("400 000 0000");
        settingsBinding.languageText.setText(R.string.i18n_language_expression);
        settingsBinding.addressManagerLayout.setVisibility(View.VISIBLE);

        settingsBinding.commonHeader.setCenterText(R.string.i18n_setting);
        settingsBinding.commonHeader.setCommonHeaderListener(new CommonHeaderListener() {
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
    }

    private void showClearCacheDialog() {
        String text = settingsBinding.cacheSizeText.getText().toString();
        // A size label beginning with "0" counts as an empty cache and gets an information dialog
        // with no clear action; any other text opens a confirmation whose right button runs
        // clearCache.
        if (text.startsWith("0")) {
            ConfirmDialogFragment emptyCacheDialog = ConfirmDialogFragment
                    .createSimpleDialog(getString(R.string.i18n_empty_cache_tips_03), null);
            emptyCacheDialog.showCentered(getSupportFragmentManager());
        } else {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.setCustomContent(Boolean.TRUE);
            builder.setContent(getString(R.string.i18n_empty_cache_tips_01));
            builder.setRightClickListener(v -> clearCache());
            ConfirmDialogFragment clearCacheDialog = builder.build();
            // Replaces the dialog's default content with the cache size layout
            clearCacheDialog.setOnShowListener(dialog -> {
                // This runs once the dialog's view exists, so getView is expected to be non-null
                // and to contain the content container.
                ConfirmDialogFragment dialogFragment = (ConfirmDialogFragment) dialog;
                View view = dialogFragment.getView();
                ViewGroup dialogContent = view.findViewById(R.id.content);
                dialogContent.removeAllViews();
                LayoutDialogClearCacheBinding binding = LayoutDialogClearCacheBinding.inflate(getLayoutInflater());
                // The dialog copies the label text as it is now and does not re-measure.
                binding.cacheSizeText.setText(settingsBinding.cacheSizeText.getText());
                dialogContent.addView(binding.getRoot());
            });
            clearCacheDialog.showCentered(getSupportFragmentManager());
        }
    }

    private void showSwitchAccountDialog() {
        confirmDialog = new ConfirmDialogFragment();
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setLeftClickListener(v -> {
            confirmDialog.dismiss();
            isSwitchingAccount = false;
        });
        builder.setRightClickListener(v -> {
            // The flag is set before logout is called so the logout observer, which fires
            // afterwards, sees it as true.
            isSwitchingAccount = true;
            loginViewModel.logout(Session.INSTANCE.getEmasDeviceId());
        });
        builder.setContent(getString(R.string.i18n_switch_account_tips_01));
        builder.setRightButtonText(getString(R.string.i18n_ok));
        confirmDialog = builder.build();
        confirmDialog.showCentered(getSupportFragmentManager());
    }

    private void showLanguagePicker() {
        // The click listener is attached after the dialog is shown; the lambda captures that
        // dialog so it can dismiss it.
        LanguageAdapter languagePickAdapter = new LanguageAdapter();
        PickerBottomSheetDialogFragment.Builder builder = new PickerBottomSheetDialogFragment.Builder(this);
        builder.setAdapter(languagePickAdapter);
        builder.setTitleWithBold(getString(R.string.i18n_select_language_tips), true);
        builder.setTitleColorAndSize(R.color.black_90, 18);
        PickerBottomSheetDialogFragment dialog = builder.build();
        dialog.showDialog();
        languagePickAdapter.setOnItemClickListener((position, language) -> {
            // The chosen locale is saved first so it persists, then applied to the current
            // context.
            SpUtils.putString("LocalLanguageKey", language.getString("local"));
            LanguageUtils.setLanguage(this, language.getString("local"));
            dialog.dismiss();

            // Sync the language when logged in, then restart this page in the new locale
            Handler handler = new Handler();
            handler.post(() -> {
                // The server language sync is only attempted when logged in; its result is
                // ignored, and it is not tied to this activity, which finishes right after.
                if (Session.INSTANCE.isLoggedIn()) {
                    HttpManager.getInstance().getApiService().updateUserLang()
                            .compose(RxSchedulers.schedulersTransformer())
                            .subscribe();
                }
                Intent intent = new Intent(this, SettingsActivity.class);
                // The changeLanguage event is published before the new instance starts, so
                // observers elsewhere can refresh in the new locale.
                LiveEventBus.INSTANCE.getEvent("changeLanguage").setValue(Boolean.TRUE);
                startActivity(intent);
                finish();
                // Zero animations make the finish-and-restart look like an in-place refresh.
                overridePendingTransition(0, 0);
            });
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsBinding = UserSettingsActivityBinding.inflate(getLayoutInflater());
        View layoutView = settingsBinding.getRoot();
        setContentView(layoutView);
        initView();
        bindClickListeners();
        // Click listeners and the first cache-size refresh are set up only after the binding and
        // header exist.
        initCacheInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is requested on every resume, so edits made on the personal page show up when
        // returning here.
        personalModel.requestUserInfo(true);
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }

    @Override
    protected List<ViewModel> getViewModels() {
        // ViewModelProviders.of(this) scopes each view model to this activity, so the same
        // instances survive configuration changes.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        ossViewModel = ViewModelProviders.of(this).get(OssViewModel.class);
        personalModel = ViewModelProviders.of(this).get(PersonalModel.class);

        // Together with the update observer below this forms a loop: avatar upload, then
        // updateUserInfo, then the "updateUserInfo" event, then requestUserInfo, then the header
        // refreshes.
        LiveEventBus.INSTANCE.getEvent("updateUserInfo").observe(this, o -> {
            personalModel.requestUserInfo(true);
        });

        ossViewModel.getResultLiveData().observe(this, o -> {
            Map<String, String> params = new HashMap<>();
            // Only the avatar key from the upload result is forwarded as the profile update
            // parameter.
            params.put("avatar", o.get("avatar"));
            personalModel.updateUserInfo(params);
        });
        personalModel.getUpdateLiveData().observe(this, o -> {
            LiveEventBus.INSTANCE.getEvent("updateUserInfo").setValue("true");
        });
        loginViewModel.getTouristLiveData().observe(this, o -> {
            // A null result or an empty token is ignored; a valid tourist token is stored, the
            // login type is reported to the session, and the screen closes.
            if (o != null && !TextUtils.isEmpty(o.getToken())) {
                Session.INSTANCE.setToken(o.getToken());
                Session.INSTANCE.onUserIdChanged(o.getLoginType());
                finish();
            }
        });
        loginViewModel.getLogoutState().observe(this, o -> {
            // Runs for both logout and switch-account: it signs out of the shop SDK and clears the
            // local session before branching.
            YouzanSDK.userLogout(this);
            clearLoginSession();
            // When switching, login is started in a new task and this activity finishes; execution
            // then continues into the device id check below.
            if (isSwitchingAccount) {
                LoginNavigator.startLogin(SettingsActivity.this, Intent.FLAG_ACTIVITY_NEW_TASK, null);
                finish();
            }
            // With a stored device id a tourist login follows, and its observer finishes this
            // screen; without one the screen finishes at once.
            if (!TextUtils.isEmpty(Session.INSTANCE.getDeviceId())) {
                loginViewModel.loginAsTourist(Session.INSTANCE.getDeviceId(), ChannelAndNetworkUtils.getDeviceInfo(this));
            } else {
                finish();
            }
        });
        personalModel.getUserInfoData().observe(this, userBean -> {
            this.userBean = userBean;
            if (userBean == null) {
                return;
            }
            // If the nickname equals the phone number, for example both "13800001234", the masked
            // form from StringUtils.maskCode is shown instead of the raw number.
            if (TextUtils.equals(userBean.getPhone(), userBean.getNickName())) {
                settingsBinding.userNameText.setText(StringUtils.maskCode(userBean.getNickName()));
            } else {
                settingsBinding.userNameText.setText(userBean.getNickName());
            }
            // The default avatar drawable is used as the placeholder while the portrait URL loads.
            GlideUtil.loadImageWithPlaceholder(this, userBean.getPortraitUrl(), settingsBinding.userHead, R.drawable.ic_avatar);
        });
        // Each view model receives this activity as its lifecycle owner before the list is handed
        // back.
        loginViewModel.setLifecycleOwner(this);
        ossViewModel.setLifecycleOwner(this);
        personalModel.setLifecycleOwner(this);
        // The returned list order is login, OSS, then personal.
        List<ViewModel> viewModelList = new ArrayList<>();
        viewModelList.add(loginViewModel);
        viewModelList.add(ossViewModel);
        viewModelList.add(personalModel);
        return viewModelList;
    }
}
