/*
 * Drives the account-security settings screen. It shows the masked phone number, the WeChat
 * binding state and the real-name authentication state, and routes taps to phone change, WeChat
 * bind or unbind, authentication, account deletion and privacy withdrawal. getViewModels fetches
 * the two view models and registers every observer. Those observers fill userBean, authInfo and
 * authComplete, which onClick later reads to choose destinations and extras. onResume refetches
 * user and auth info whenever the session is logged in. Account deletion finishes in a web app,
 * which reports back through a "WebAppEvent" of type "deleteUser"; that event logs out locally and
 * returns to MainActivity.
 */
package com.dalriro.health.app.ui.mine.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.AuthInfo;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.databinding.ActivityAccountSecurityBinding;
import com.dalriro.health.app.ui.login.LoginNavigator;
import com.dalriro.health.app.ui.mine.PersonalModel;
import com.dalriro.health.app.ui.mine.settings.v2.SettingViewModel;
import com.dalriro.health.app.ui.mine.settings.v2.WithdrawPrivacyBottomSheetDialogFragment;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.utils.sdkinit.PushInit;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.webapp.WebAppEvent;
import com.dalriro.health.app.webapp.WebAppId;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.youzan.androidsdk.YouzanSDK;

import java.util.ArrayList;
import java.util.List;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAccountSecurityBinding binding;
    private PersonalModel personalModel;
    private SettingViewModel settingViewModel;
    private UserBean userBean;
    private AuthInfo authInfo;
    /**
     * Set only by the auth-info observer. It stays false until the first response arrives, so an
     * early tap opens the authentication flow.
     */
    private boolean authComplete = false;


    /**
     * Decides by the loaded user's WeChat bind time. A null bind time starts the WeChat login,
     * whose code comes back through the "weChatAuth" event observed in getViewModels. A non-null
     * bind time asks for confirmation before unbinding. The method does nothing while the user
     * info value has not arrived yet.
     */
    private void handleWechatBinding() {
        UserBean user = personalModel.getUserInfoData().getValue();
        if (user == null) return;
        if (user.getWechatBindTime() == null) {
            WeChatHelper.getInstance().loginWeChat();
        } else {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder(this);
            builder.setTitle(getString(R.string.i18n_unbind_wechat_tips_01));
            builder.setContent(getString(R.string.i18n_unlink_tips_01));
            builder.setRightButtonText(getString(R.string.i18n_continue));
            // Only the right button triggers the unbind. Leaving the dialog any other way keeps
            // the binding as it is.
            builder.setRightClickListener(view -> personalModel.unBindWeChat());
            builder.build().show(getSupportFragmentManager());
        }
    }

    /**
     * The rows are wired to this activity's onClick, which tells them apart by view id.
     */
    private void bindListeners() {
        binding.phoneLayout.setOnClickListener(this);
        binding.wechatLayout.setOnClickListener(this);
        binding.authLayout.setOnClickListener(this);
        binding.deleteAccountLayout.setOnClickListener(this);
        binding.withdrawPrivacyLayout.setOnClickListener(this);
        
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
        
        LiveEventBus.INSTANCE.<WebAppEvent>getEvent("WebAppEvent").observe(this, o -> {
            if ("deleteUser".equals(o.getType())) {
                // The push alias is removed with the session's user id before Session.logout runs,
                // and then the YouzanSDK user is logged out.
                PushInit.removeAlias(AccountSecurityActivity.this, String.valueOf(Session.INSTANCE.getUserId()));
                Session.INSTANCE.logout();
                YouzanSDK.userLogout(AccountSecurityActivity.this);
                Intent intent = new Intent(AccountSecurityActivity.this, MainActivity.class);
                // CLEAR_TOP finishes any activities above an existing MainActivity in the task,
                // including this one, and selectedItemId 4 is passed along with the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("selectedItemId", 4);
                startActivity(intent);
            }
        });
    }


    private void showWithdrawPrivacyDialog() {
        // The first callback does nothing. Only the second one logs out and leaves the screen.
        WithdrawPrivacyBottomSheetDialogFragment.show(
                getSupportFragmentManager(),
                getString(R.string.i18n_withdraw_privacy_agreement),
                getString(R.string.i18n_withdraw_privacy_agreement_content),
                () -> {
                    
                },
                () -> {
                    logoutAndExit();
                }
        );
    }

    /**
     * Clears the YouzanSDK user and the session, and posts false on "userIsLogin" so its observers
     * see the logout. It opens login before calling finishAffinity, which then closes this
     * activity and the ones below it that share its affinity.
     */
    private void logoutAndExit() {
        YouzanSDK.userLogout(this);
        Session.INSTANCE.logout();
        LiveEventBus.INSTANCE.getEvent("userIsLogin").setValue(false);
        LoginNavigator.startLogin(this, 0, null);
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        // View binding maps layout_phone to phoneLayout, and so on for the other rows, so these
        // ids match the rows wired in bindListeners.
        int id = view.getId();
        if (id == R.id.layout_phone) {
            Bundle bundle = new Bundle();
            bundle.putString("showTitleBar", "NO");
            // Falls back to "86" and to the session phone when user info has not arrived yet.
            bundle.putString("areaCode", userBean != null ? userBean.getAreaCode() : "86");
            bundle.putString("phone", userBean != null ? userBean.getPhone() : Session.INSTANCE.getPhone());
            //调换手机页面
            WebAppNavigator.startWebApp(WebAppId.USER_PROFILE, "/phoneChange/originPhone", bundle);
        } else if (id == R.id.layout_wechat) {
            handleWechatBinding();
        } else if (id == R.id.layout_auth) {
            // When authComplete is true, the success page opens with the cached authInfo.
            // Otherwise AuthenticActivity receives userBean and authInfo, and either one may still
            // be null.
            if (authComplete) {
                Intent intent = new Intent(this, AuthenticationSuccessActivity.class);
                intent.putExtra("authInfo", authInfo);
                intent.putExtra("isAuthComplete", authComplete);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AuthenticActivity.class);
                intent.putExtra("userBean", userBean);
                intent.putExtra("authInfo", authInfo);
                startActivity(intent);
            }
        } else if (id == R.id.layout_delete_account) {
            Bundle bundle = new Bundle();
            bundle.putString("showTitleBar", "NO");
            bundle.putString("areaCode", userBean != null ? userBean.getAreaCode() : "86");
            bundle.putString("phone", userBean != null ? userBean.getPhone() : Session.INSTANCE.getPhone());
            //注销账号
            WebAppNavigator.startWebApp(WebAppId.USER_PROFILE, "/deleteAccount", bundle);
        } else if (id == R.id.layout_withdraw_privacy_agreement) {
            showWithdrawPrivacyDialog();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountSecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        bindListeners();
        initData();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made in web apps or other screens are
        // shown. showLoading is matched by the dismissLoading call in the auth-info observer.
        if (Session.INSTANCE.isLoggedIn()){
            personalModel.requestUserInfo(true);
            showLoading();
            settingViewModel.requestAuthInfo(this);
        }
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }

    @Override
    protected List<ViewModel> getViewModels() {
        personalModel = ViewModelProviders.of(this).get(PersonalModel.class);
        settingViewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        // An "updateUserInfo" event triggers a refetch. personalModel's update data in turn posts
        // that same event, so an update both refreshes this screen and notifies any other
        // observers of the event.
        LiveEventBus.INSTANCE.getEvent("updateUserInfo").observe(this, b -> {
           personalModel.requestUserInfo(true);
        });
        personalModel.getUpdateLiveData().observe(this,o->{
            LiveEventBus.INSTANCE.getEvent("updateUserInfo").setValue("true");
        });

        LiveEventBus.INSTANCE.<String>getEvent("weChatAuth").observe(this, code -> {
            // A null or empty code is ignored and nothing is bound.
            if (TextUtils.isEmpty(code)) return;
            personalModel.bindWeChat(code);
        });

        personalModel.getUserInfoData().observe(this, it -> {
            if (it == null) return;
            this.userBean = it;
            // For example, a null area code gives "+86 " followed by the StringUtils.maskCode form
            // of the phone.
            String areaCode = it.getAreaCode() != null ? it.getAreaCode() : "86";
            binding.phoneNumberText.setText("+" + areaCode + " " + StringUtils.maskCode(it.getPhone()));
            if (it.getWechatBindTime() != null) {
                binding.bindingStatusText.setText(R.string.i18n_unlink);
            } else {
                binding.bindingStatusText.setText(R.string.i18n_bind);
            }
        });
        settingViewModel.authInfoLiveData.observe(this, it -> {
            dismissLoading();
            // The user counts as certified only when code is 0, data is non-null and the
            // authentication flag is true. Any other response shows uncertified but still stores
            // the data, which may be null.
            if (it.getCode() == 0 && it.getData() !=null && it.getData().isAuthenticationFlag()) {
                this.authInfo = it.getData();
                binding.authStatusText.setText(R.string.i18n_certified);
                authComplete = true;
            } else {
                this.authInfo = it.getData();
                binding.authStatusText.setText(R.string.i18n_uncertified);
                authComplete = false;
            }
        });
        List<ViewModel> viewModels = new ArrayList<>();
        viewModels.add(personalModel);
        viewModels.add(settingViewModel);
        return viewModels;
    }
    private void initData() {}

    private void initView() {}
}
