/*
 * Hosts the app's main screen: a bottom navigation menu drives a ViewPager2 whose pages are
 * created from whichever menu was inflated, a two-item menu for logged-in VIP users or the regular
 * menu otherwise. onCreate registers receivers, inflates the layout, restores the selected tab and
 * then calls init, which chooses the menu, styles the bar, builds the pager, logs in a tourist or
 * reports push use, and starts the update and key fetches. Deep links, notification clicks, login
 * intents and bus events later steer tab selection or open other screens. The selected tab index,
 * the paused flag and the handler's delayed tasks are shared across these paths, and onDestroy
 * removes the receivers, forever-observers and queued handler tasks.
 */
package com.dalriro.health.app.v2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.react.ReactInstanceManager;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalriro.app.proxy.ProxyConfigurator;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.remote.api.LoginApi;
import com.dalriro.health.app.bean.DialogContentBean;
import com.dalriro.health.app.bean.MessageInfo;
import com.dalriro.health.app.bean.UpdateVersionBean;
import com.dalriro.health.app.data.bean.HisInfoEncodeKeyIvModel;
import com.dalriro.health.app.data.bean.TouristLogin;
import com.dalriro.health.app.databinding.ActivityMainV2Binding;
import com.dalriro.health.app.databinding.LayoutNotificationTipsBinding;
import com.dalriro.health.app.delegate.DownloadController;
import com.dalriro.health.app.helper.CustomServiceHelp;
import com.dalriro.health.app.helper.LangUpdateHelper;
import com.dalriro.health.app.logger.AppLogger;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.ui.appointment.fragment.DoubleBookApplyFragment;
import com.dalriro.health.app.ui.dashboard.StoreFragment;
import com.dalriro.health.app.ui.discovery.DiscoveryViewModel;
import com.dalriro.health.app.ui.discovery.dialog.InterestBottomDialog;
import com.dalriro.health.app.ui.discovery.v2.DiscoveryFragment;
import com.dalriro.health.app.ui.discovery.video.bean.ChannelBean;
import com.dalriro.health.app.ui.home.v2.vip.HomeVipFragment;
import com.dalriro.health.app.ui.home.v3.HomeFragment;
import com.dalriro.health.app.ui.login.LoginIntent;
import com.dalriro.health.app.ui.login.LoginViewModel;
import com.dalriro.health.app.ui.message.v2.MessageCenterFragment;
import com.dalriro.health.app.ui.mine.update.UpdateDialogFragment;
import com.dalriro.health.app.ui.mine.v2.FamilyFragment;
import com.dalriro.health.app.ui.mine.v2.FamilyVIPFragment;
import com.dalriro.health.app.utils.AppLinkUtils;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.ChannelAndNetworkUtils;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.MessageUtils;
import com.dalriro.health.app.utils.PermissionHelper;
import com.dalriro.health.app.utils.ReactHelper;
import com.dalriro.health.app.utils.RxSchedulers;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.StatusBarUtil;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.utils.sdkinit.PushInit;
import com.dalriro.health.app.v2.vip.VipLoginSuccessActivity;
import com.dalriro.health.app.webapp.WebAppEvent;
import com.dalriro.health.app.webapp.WebAppEventBus;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.DisplayDialogFragment;
import com.dalriro.health.app.widget.treasurebox.RedPointTreasure;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    public ActivityMainV2Binding binding;
    /**
     * Holds a page index (0 home, 1 store, 2 message, 3 discovery, 4 family, matching tabName),
     * not a menu item id; it is restored from the intent or saved state and written back in
     * onSaveInstanceState and into restart intents.
     */
    private int selectedTabIndex = 0;
    private boolean isFirstLaunch;
    private LoginViewModel loginViewModel;
    private String selectedFamilyMember;
    private FamilyFragment familyFragment;
    private final DownloadController downloadController = new DownloadController();
    private DiscoveryViewModel discoveryViewModel;
    private String deviceChannel = "";
    /**
     * Set in onPause and cleared in showPendingUpdate from onResume; while true, showUpdateDialog
     * stores the update instead of showing it.
     */
    private boolean isPaused = false;
    /**
     * Holds at most one deferred update dialog; a newer update received while paused replaces it.
     */
    private PendingUpdateTask pendingUpdateTask;
    /**
     * Read once from preferences when the activity is constructed, then kept in sync with the
     * stored flag when the guide overlay is tapped.
     */
    private boolean familyGuideDisplayed = SpUtils.getBoolean("familyGuideDisplayed");
    ReactInstanceManager reactInstanceManager;
    /**
     * Created on the thread that builds the activity, so posted tasks run on the UI thread; all of
     * its queued tasks are dropped in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Set only by the checkVip broadcast so that the next VIP status change it triggers restarts
     * or reroutes the screen once.
     */
    private boolean pendingVipCheck = false;
    private Observer<LoginIntent> loginIntentObserver;
    /**
     * Initial tab passed to the message center page when it is created; it stays -1 unless a
     * launching notification matches an announcement template, which sets it to 2.
     */
    private int messageCenterTab = -1;

    /**
     * Runs a deferred update dialog once the activity is back in front and clears it so it is not
     * shown twice; it is skipped when the activity is finishing.
     */
    final void showPendingUpdate() {
        isPaused = false;
        if (pendingUpdateTask != null && !isFinishing()) {
            pendingUpdateTask.run();
            pendingUpdateTask = null;
        }
    }

    @Override
    protected @Nullable
    ViewModel getMainViewModel() {
        return null;
    }

    @Override
    protected List<ViewModel> getViewModels() {
        // The discovery model drives the first-visit interest dialog and follow events; it is
        // created here so the observers below can be attached before init runs.
        discoveryViewModel = ViewModelProviders.of(this).get(DiscoveryViewModel.class);

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // A tourist login result stores the returned token and login type in the session and then
        // reports push usage; a null result is ignored.
        Observer<TouristLogin> touristViewObserver = new Observer<TouristLogin>() {
            @Override
            public void onChanged(TouristLogin touristLoginResponseBody) {
                if (touristLoginResponseBody == null) {
                    return;
                }
                Session.INSTANCE.setToken(touristLoginResponseBody.getToken());
                Session.INSTANCE.onUserIdChanged(touristLoginResponseBody.getLoginType());
                if (loginViewModel != null) {
                    loginViewModel.reportPushUse();
                }
            }
        };
        loginViewModel.getTouristLiveData().observe(this, touristViewObserver);

        // The VIP observer is attached only if the user is logged in when the models are created,
        // and it observes forever, so onDestroy must remove it.
        if (Session.INSTANCE.isLoggedIn()) {
            vipObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer vip) {
                    if (vip == null) {
                        return;
                    }
                    // Caches the VIP flag on every non-null update, but the screen is only rebuilt
                    // when a checkVip broadcast asked for it and the value differs from the
                    // session, for example session false, server 1, pendingVipCheck true leads to
                    // setVip(true) and navigateAfterLogin.
                    SpUtils.putBoolean("IS_VIP", vip == 1);
                    boolean vipChanged = (Session.INSTANCE.isVip() ? 1 : 0) != vip;
                    if (pendingVipCheck && vipChanged) {
                        pendingVipCheck = false;
                        Session.INSTANCE.setVip(vip == 1);
                        navigateAfterLogin(false);
                    }
                }
            };
            loginViewModel.getVipStatus().observeForever(vipObserver);
        }
        discoveryViewModel.getChannelData().observe(this, new Observer<ChannelBean>() {
            @Override
            public void onChanged(@Nullable ChannelBean channelBean) {
                // getIfFirst may be null, in which case nothing happens; when true the per-user
                // first-enter flag is cleared so the discovery tab does not fetch the channel list
                // again.
                if (channelBean != null && channelBean.getIfFirst() != null) {
                    boolean ifFirst = channelBean.getIfFirst();
                    if (ifFirst) {
                        SpUtils.putBoolean(Session.INSTANCE.getUserId() + "discovery_first_enter", false);

                        InterestBottomDialog bottomDialog = new InterestBottomDialog(channelBean.getChooseFollowChannelList());
                        // The callback gets the channels the user picked and hands them to
                        // enterDiscovery; returning null satisfies the Kotlin function type.
                        bottomDialog.setEnterProcess(channelList -> {
                            discoveryViewModel.enterDiscovery(channelList);
                            return null;
                        });
                        bottomDialog.show(getSupportFragmentManager(), "video_recommend");
                    }
                }
            }
        });

        // Any follow result, whatever its value, is forwarded to web pages as an interest-selected
        // event with no payload.
        discoveryViewModel.getFollowResult().observe(this, s -> {
            WebAppNavigator.postEvent("JHDiscoveryInterestSelected", null);
        });

        loginViewModel.setLifecycleOwner(this);

        // BaseActivity receives both models; getMainViewModel returns null so neither is treated
        // as the main one.
        List<ViewModel> viewModels = new ArrayList<>();
        viewModels.add(loginViewModel);
        viewModels.add(discoveryViewModel);
        return viewModels;
    }

    Observer<Integer> vipObserver;

    /**
     * A VIP user is sent to the VIP login success screen with the isLogin flag and this activity
     * finishes; otherwise the activity restarts itself so the non-VIP menu and pages are rebuilt.
     */
    private void navigateAfterLogin(boolean isLogin) {
        if (Session.INSTANCE.isVip()) {
            Intent intent = new Intent(this, VipLoginSuccessActivity.class);
            if (!Session.INSTANCE.isVip()) {
                intent.putExtra("selectedItemId", selectedTabIndex);
            }
            intent.putExtra("isLogin", isLogin);
            startActivity(intent);
            finish();
        } else {
            restartActivity();
        }
    }

    /**
     * Starts a fresh instance and finishes this one with no transition so the swap looks like an
     * in-place refresh; the current page index is carried only for non-VIP users.
     */
    private void restartActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (!Session.INSTANCE.isVip()) {
            intent.putExtra("selectedItemId", selectedTabIndex);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void observeLiveEvents() {
        // The bus value is cast straight to boolean, so the event must carry a non-null Boolean.
        LiveEventBus.INSTANCE.with("userIsLogin").observe(this, isLogin -> {
            navigateAfterLogin((boolean) isLogin);
        });
        // A language change relaunches the screen with the current page index so new strings are
        // loaded without losing the selected tab.
        LiveEventBus.INSTANCE.with("changeLanguage").observe(this, t -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedItemId", selectedTabIndex);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        });
        LiveEventBus.INSTANCE.<WebAppEvent>with("WebAppEvent").observe(this, e -> {
            // Only the unread-count event is handled; a count of zero or less passes 0 to the
            // message dot, a positive count passes the count itself, with a different last
            // argument for each case, and any exception from reading the payload or updating the
            // dot is printed.
            if ("MessageCenterUpdateUnreadCount".equals(e.getType())) {
                try {
                    int count = e.getData().getIntValue("count");
                    if (count <= 0) {

                        messageDotView.addRedPos(0, R.id.message_dot, -10, 0, 25);
                    } else {

                        messageDotView.addRedPos(count, R.id.message_dot, -10, 0, 4);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    BroadcastReceiver checkVipReceiver;
    BroadcastReceiver sysNotifyReceiver;

    /**
     * Two receivers are registered: a local one for checkVip and a non-exported one for
     * notification clicks; both are kept in fields so onDestroy can unregister them.
     */
    private void registerReceivers() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(App.getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("checkVip");
        mLocalBroadcastManager.registerReceiver(checkVipReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A checkVip broadcast is ignored for guests; for logged-in users it marks the
                // check as pending and refreshes VIP status, whose result is handled by
                // vipObserver.
                if (Session.INSTANCE.isLoggedIn()) {
                    pendingVipCheck = true;
                    loginViewModel.fetchVipStatus();
                }
            }
        }, intentFilter);


        IntentFilter sysNotifyFilter = new IntentFilter("action_sys_notify_clicked");

        registerReceiver(sysNotifyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("action_sys_notify_clicked".equals(intent.getAction())) {

                    // The notification payload is passed to the app-link handler, which both
                    // routes and returns the message; a null result means nothing is logged.
                    MessageInfo messageInfo = AppLinkUtils.handleAppLink(context, null, intent.getStringExtra("extra_sys_notify_data"));
                    if (messageInfo != null) {
                        // The click is reported with the source tag notification, while clicks
                        // handled in init and onNewIntent use the tag system.
                        AppLogger.reportEventPairs("msg_notificationClicked", new Pair<>("serialNumber", messageInfo.getHeadInfo().getSerialNumber()),
                                new Pair<>("businessCode", messageInfo.getHeadInfo().getBusinessCode()),
                                new Pair<>("msgTempId", messageInfo.getHeadInfo().getMsgTempId()),
                                new Pair<>("title", messageInfo.getTitleInfo().getTitle()),
                                new Pair<>("subTitle", messageInfo.getTitleInfo().getSubTitle()),
                                new Pair<>("source", "notification")
                        );
                    }
                }
            }
        }, sysNotifyFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private DisplayDialogFragment notificationDialog;

    /**
     * The check result is always logged; the tips dialog appears only when notifications are off
     * and the weekly throttle allows it.
     */
    private void showNotificationTipsIfNeeded() {
        boolean enabled = isNotificationEnabled();
        AppLogger.trackEvent("checkNotificationPermission", String.valueOf(enabled), null);
        if (!enabled && shouldShowNotificationTips()) {
            // The time is saved in seconds before the dialog is shown, so the dialog is throttled
            // even if the user dismisses it without acting.
            SpUtils.putLong("SHOW_NOTIFICATION_TIME", System.currentTimeMillis() / 1000);
            LayoutNotificationTipsBinding binding = LayoutNotificationTipsBinding.inflate(getLayoutInflater(), null, false);
            DisplayDialogFragment.DisplayDialogBuilder builder = new DisplayDialogFragment.DisplayDialogBuilder();
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.setDimEnabled(true);
            builder.setContentView(binding.getRoot());
            notificationDialog = builder.build();
            notificationDialog.show(Gravity.CENTER);
            // Opens this app's system details settings page in a new task after closing the
            // dialog; onResume closes the dialog if notifications became enabled.
            binding.mOpenNotificationText.setOnClickListener(v -> {
                notificationDialog.dismissAllowingStateLoss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
        }
    }


    /**
     * Shows a non-cancelable single-button notice listing the needed permissions; only its OK
     * button starts the runtime request.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPhonePermissions() {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setDialogStyle(ConfirmDialogFragment.BUTTON_MODE_OK);
        builder.setOnConfirmClickListener(view -> {
            // The phone and storage permission groups are expanded into individual permission
            // names before being requested, and the result goes to PermissionCallback.
            String[] permissionNames = PermissionHelper.INSTANCE.expandPermissionGroups(new String[]{
                    Manifest.permission_group.PHONE,
                    Manifest.permission_group.STORAGE
            });
            PermissionHelper.INSTANCE.requestPermissionsWithNamesForActivity(MainActivity.this,
                    permissionNames,
                    new String[]{Manifest.permission_group.PHONE},
                    new PermissionCallback(MainActivity.this));
        });
        builder.setContentType(1);
        builder.setContentList(DialogContentBean.getPermissionList());
        builder.setTitle(getString(R.string.i18n_home_notice_access_07));
        builder.setConfirmText(getString(R.string.i18n_ok));
        builder.setSingleButton(true);
        ConfirmDialogFragment confirmDialogFragment = builder.build();
        confirmDialogFragment.setCancelable(false);
        confirmDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Wraps an update so it can be shown later from showPendingUpdate; the dialog is shown with
     * its last argument false, as in showUpdateDialog.
     */
    private class PendingUpdateTask implements Runnable {
        private UpdateVersionBean updateInfo;

        PendingUpdateTask(UpdateVersionBean updateInfo) {
            this.updateInfo = updateInfo;
        }

        @Override
        public void run() {

            UpdateDialogFragment.Companion.show(MainActivity.this.getSupportFragmentManager(), updateInfo, false);
        }
    }

    /**
     * Returns the menu item id at a menu position; a position beyond the current menu size makes
     * Menu.getItem throw.
     */
    private int getMenuItemId(int itemIndex) {
        return binding.navView.getMenu().getItem(itemIndex).getItemId();
    }

    private void startHelperService() {
        LangUpdateHelper.requestLangUpdate(this);
    }

    /**
     * Waits 500 ms before reading the clipboard; a text of the form jhcmd@name@arg is sent as a
     * command to web apps, for example jhcmd@open@x gives sendCommand("open", "x") and jhcmd@open
     * gives sendCommand("open", null).
     */
    private void checkClipboardCommand() {
        handler.postDelayed(() -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = cm.getPrimaryClip();
            if (data != null && data.getItemCount() > 0) {
                ClipData.Item item = data.getItemAt(0);
                if (item != null && item.getText() != null) {
                    String clipboardContent = item.getText().toString();
                    if (clipboardContent.startsWith("jhcmd@")) {
                        // String.split drops trailing empty strings, so jhcmd@ alone yields one
                        // part and is neither sent nor cleared.
                        String[] parts = clipboardContent.split("@");
                        if (parts.length > 1) {
                            WebAppNavigator.sendCommand(parts[1], (parts.length > 2 ? parts[2] : null));
                            // The clip is cleared after a command is sent so the same command does
                            // not run again on the next resume; older platforms lack
                            // clearPrimaryClip and get an empty plain-text clip instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                cm.clearPrimaryClip();
                            } else {
                                cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                            }
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Shows the family guide overlay until it is tapped once; the tap hides it, stops the
     * animation, stores the flag and lets the family page show its guide entry.
     */
    private void showFamilyGuide() {
        if (familyGuideDisplayed) {
            return;
        }
        binding.lottieLayout.setVisibility(View.VISIBLE);
        binding.lottieLayout.setOnClickListener(v -> {
            binding.lottieLayout.setVisibility(View.GONE);
            binding.guideAnimation.cancelAnimation();
            familyGuideDisplayed = true;
            SpUtils.putBoolean("familyGuideDisplayed", true);
            if (familyFragment != null) {
                familyFragment.showGuideEntry();
            }
        });
    }

    /**
     * Guests are logged in as tourists with the device id and the channel read in init, which must
     * be set before this runs; logged-in users only report push usage.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void syncUserData() {
        if (loginViewModel == null) return;
        if (!Session.INSTANCE.isLoggedIn()) {
            loginViewModel.loginAsTourist(Session.INSTANCE.getDeviceId(), this.deviceChannel);
        } else {
            loginViewModel.reportPushUse();
        }
    }

    private boolean isNotificationEnabled() {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        return managerCompat.areNotificationsEnabled();
    }

    private boolean shouldShowNotificationTips() {
        long time = SpUtils.getLong("SHOW_NOTIFICATION_TIME", 0L);
        // Allows the tips when they were never shown or more than 604800 seconds (seven days) ago;
        // for example, saved 1000 and now 605001 gives 604001, so the tips stay hidden.
        return time == 0 || (System.currentTimeMillis() / 1000 - time > 60 * 60 * 24 * 7L);
    }

    /**
     * Converts an external tab number to the menu id at its page position, so navView and
     * viewPager are driven from the same mapping.
     */
    private int menuIdForPosition(int position) {
        return getMenuItemId(viewPagerPosition(position));
    }

    // Maps an external tab index to the page index of the current menu
    private int viewPagerPosition(int menuPosition) {
        // For the two-item VIP menu only tab 4 maps to page 1; every other tab, including 5, lands
        // on page 0.
        if (Session.INSTANCE.isLoggedIn() && Session.INSTANCE.isVip()) {
            switch (menuPosition) {
                case 4:
                    return 1;
                default:
                    return 0;
            }
        }
        // Regular menu: 2 to page 1, 3 to page 3, 4 to page 4, 5 to page 2, anything else, such as
        // 0, 1 or -1, to page 0.
        switch (menuPosition) {
            case 3:
                return 3;
            case 2:
                return 1;
            case 4:
                return 4;
            case 5:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Both dot views are set only by addRedDots, which is skipped for the VIP menu, so they stay
     * null there.
     */
    RedPointTreasure messageDotView;
    RedPointTreasure discoveryDotView;

    private void addRedDots() {

        // The first child of the bottom navigation view is its menu view, whose children are the
        // item views in menu order.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView)
                binding.navView.getChildAt(0);
        // The message item is the third from the end, so with five items it is at index 2 and the
        // discovery item at index 3, matching page indices 2 and 3.
        BottomNavigationItemView messageItem = (BottomNavigationItemView)
                menuView.getChildAt(binding.navView.getMenu().size() - 3);
        View messageDotLayout = LayoutInflater.from(this).inflate(R.layout.message_dot_layout, menuView, false);
        messageItem.addView(messageDotLayout);
        messageDotView = messageDotLayout.findViewById(R.id.red_controll_view);

        BottomNavigationItemView discoveryItem = (BottomNavigationItemView)
                menuView.getChildAt(binding.navView.getMenu().size() - 2);
        View discoveryDotLayout = LayoutInflater.from(this).inflate(R.layout.discovery_dot_layout, menuView, false);
        discoveryItem.addView(discoveryDotLayout);
        discoveryDotView = discoveryDotLayout.findViewById(R.id.red_controll_view);
    }

    /** The step of fetchHisInfoKey's map (ResponseBodyMapper): the body passes on as it is. */
    static void handleBindingResponse(BaseResponseBody<?> body) {
    }

    /**
     * The key response carries a JSON string in its data, which is parsed into a key and IV model
     * and both values are stored in preferences; an error is only logged and a null data field
     * stores nothing.
     */
    private void fetchHisInfoKey() {
        HttpManager.getInstance().getApiService().getHisInfoEncodeKey()
                .map(message -> message)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(HttpManager.checkResult())
                .subscribe(new SimpleObserver<BaseResponseBody<String>>() {
                    @Override
                    public void handleError(Throwable e) {
                        AppLogger.logErrorTagged("initHisInfoDecKey", e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<String> info) {
                        if (info.getData() != null) {
                            HisInfoEncodeKeyIvModel keyIvModel = GsonUtils.INSTANCE.getGson().fromJson(info.getData(), HisInfoEncodeKeyIvModel.class);
                            SpUtils.putString("HIS_INFO_ENC_Key", keyIvModel.getDataSecret());
                            SpUtils.putString("HIS_INFO_ENC_Iv", keyIvModel.getDataSecretIv());
                        }
                    }
                });
    }

    /**
     * The menu must be inflated before applyBottomNavStyle and setupViewPager, because both read
     * the menu's items and size.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void init() {
        // A logged-in user's VIP status is refreshed early; its result reaches vipObserver, which
        // acts only if a checkVip request is pending.
        if (loginViewModel != null && Session.INSTANCE.isLoggedIn()) {
            loginViewModel.fetchVipStatus();
        }
        getIntent().putExtra("pageDef", "homePage");
        if (Session.INSTANCE.isVip() && Session.INSTANCE.isLoggedIn()) {
            binding.navView.inflateMenu(R.menu.bottom_nav_menu_one);
        } else {
            binding.navView.inflateMenu(R.menu.bottom_nav_menu);
        }
        // Posting defers link handling until onCreate has finished and the pager exists; a
        // homePage link selects its tab query value, other links and notification extras go to the
        // app-link handler.
        handler.post(() -> {
            Uri uri = getIntent().getData();
            if (uri != null && "homePage".equals(uri.getLastPathSegment())) {

                try {
                    // A missing tab parameter makes parseInt(null) throw NumberFormatException,
                    // which is caught, leaving the current tab.
                    int tab = Integer.parseInt(uri.getQueryParameter("tab"));
                    binding.viewPager.setCurrentItem(viewPagerPosition(tab), false);
                    binding.navView.setSelectedItemId(menuIdForPosition(tab));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                MessageInfo messageInfo = AppLinkUtils.handleAppLink(this, uri, getIntent().getStringExtra("extra_sys_notify_data"));
                if (messageInfo != null && messageInfo.getHeadInfo() != null) {
                    long msgId = messageInfo.getHeadInfo().getMsgTempId();
                    int[] initAnnouncementIds = MessageUtils.getAnnouncementTemplateIds();
                    // A notification whose template id is one of the announcement templates opens
                    // the message center on its tab 2.
                    for (int id :
                            initAnnouncementIds) {
                        if (id == msgId) {
                            messageCenterTab = 2;
                            break;
                        }
                    }
                    AppLogger.reportEventPairs("msg_notificationClicked", new Pair<>("serialNumber", messageInfo.getHeadInfo().getSerialNumber()),
                            new Pair<>("businessCode", messageInfo.getHeadInfo().getBusinessCode()),
                            new Pair<>("msgTempId", messageInfo.getHeadInfo().getMsgTempId()),
                            new Pair<>("title", messageInfo.getTitleInfo().getTitle()),
                            new Pair<>("subTitle", messageInfo.getTitleInfo().getSubTitle()),
                            new Pair<>("source", "system")
                    );
                }
            }
        });
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // The VIP screen gets a white status bar color; otherwise dark status-bar icons are
        // requested, with a translucent dark color as a fallback when that is not supported.
        if (Session.INSTANCE.isVip() && Session.INSTANCE.isLoggedIn()) {
            StatusBarUtil.setStatusBarColor(this, 0xffffff);
        } else {

            if(!StatusBarUtil.setStatusBarDarkTheme(this, true)){
                StatusBarUtil.setStatusBarColor(this, 0x55000000);
            }
        }
        this.deviceChannel = ChannelAndNetworkUtils.getChannel(this);

        syncUserData();

        WeChatHelper.getInstance().registerApi(getApplication());

        applyBottomNavStyle();

        setupViewPager();

        observeLiveEvents();

        checkAppUpdate();

        fetchHisInfoKey();

        // When a download-complete event carries true, the downloaded package is installed;
        // installation errors are only logged.
        LiveEventBus.INSTANCE.with("DOWNLOAD_APK_COMPLETE").observe(this, value -> {

            if ((boolean) value) {

                try {

                    downloadController.installApk(this, null);
                } catch (Exception e) {
                    AppLogger.logError(e.getMessage());
                }
            }
        });
        ProxyConfigurator.init(this, "http://", "proxy-console.example", "80");
        startHelperService();
    }

    /**
     * VIP and regular users get different text colors and backgrounds; icon tint is cleared so
     * icons keep their own colors.
     */
    private void applyBottomNavStyle() {
        boolean isVip = Session.INSTANCE.isLoggedIn() && Session.INSTANCE.isVip();
        binding.navView.setItemTextColor(ContextCompat.getColorStateList(this,
                isVip ? R.color.nav_text_vip_selector : R.color.nav_text_selector));
        binding.navView.setBackgroundColor(ContextCompat.getColor(this, isVip ? R.color.color_FF17161B : R.color.white));
        binding.navView.setItemTextAppearanceActive(R.style.bottom_selected_text);
        binding.navView.setItemTextAppearanceInactive(R.style.bottom_normal_text);
        binding.navView.setItemIconSize((int) DensityUtils.dp2px(36f));

        disableTabLongClick(binding.navView);
        binding.navView.setItemIconTintList(null);

        // Dots are added only to the regular menu, since addRedDots reaches the items third and
        // second from the end.
        if (!Session.INSTANCE.isLoggedIn() || !Session.INSTANCE.isVip()) {

            addRedDots();
        }
    }

    /**
     * 控制底部导航
     */
    public void toggleBottomBar() {
        // Showing makes the bar visible at the start of a 150 ms slide up; hiding slides it down
        // by its height and sets GONE only at the end, so the visibility check reflects the state
        // after the animation.
        if (binding.bottomNav.getVisibility() == View.GONE) {
            binding.bottomNav.animate()
                    .setDuration(150)

                    .translationY(0)
                    .withStartAction(() -> binding.bottomNav.setVisibility(View.VISIBLE))
                    .start();
        } else {
            binding.bottomNav.animate()
                    .setDuration(150)

                    .translationY(binding.bottomNav.getHeight())
                    .withEndAction(() -> binding.bottomNav.setVisibility(View.GONE))
                    .start();
        }
    }

    @SuppressLint("WrongConstant")
    private void handleLoginIntent(LoginIntent loginIntent) {

        // The intent type selects the target: 0 route, 1 activity class, 2 web URL, 3 mini
        // program, 4 web app, 5 app link, 6 customer service page, 7 double booking dialog; any
        // other type shows an unrecognized-link toast.
        if (loginIntent.getType() == 0) {

            String routeUrl = loginIntent.getLocation();
            // A valid route starts directly, an unknown route shows a toast, and otherwise the
            // router resolves it.
            if (RNAppNewModule.isRouteUrlValid(routeUrl)) {
                RNAppNewModule.startActivity(this, routeUrl, loginIntent.getAppId());
            } else if (RNAppNewModule.getRoute(this, routeUrl) == null) {

                Toast.makeText(this, getString(R.string.i18n_1QJuqBy8_1631701806807_info),
                        Toast.LENGTH_SHORT).show();
            } else {

                RNAppNewModule.startActivityForRouter(this, routeUrl, loginIntent.getAppId());
            }
        } else if (loginIntent.getType() == 1) {

            try {
                // The activity class is loaded by name, so a missing class or failed start shows
                // the same toast as an unknown route.
                Class<?> activityClassType = Class.forName(loginIntent.getActivityName());
                Intent intent = new Intent(this, activityClassType);
                if (loginIntent.getExtras() != null) {
                    intent.putExtras(loginIntent.getExtras());
                }
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.i18n_1QJuqBy8_1631701806807_info),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (loginIntent.getType() == 2) {

            String webUrl = loginIntent.getLocation();
            // Only http and https addresses are opened; anything else shows an invalid-page toast
            // and returns.
            if (!webUrl.startsWith("http://") && !webUrl.startsWith("https://")) {
                Toast.makeText(this, getString(R.string.i18n_invalid_page_tips_01),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            runOnUiThread(() -> RNAppNewModule.startActivity(this, webUrl));
        } else if (loginIntent.getType() == 3) {

            WeChatHelper.getInstance().launchMiniProgram(loginIntent.getLocation(), loginIntent.getAppId());
        } else if (loginIntent.getType() == 4) {

            WebAppNavigator.startWebApp(loginIntent.getWebAppId(), loginIntent.getLocation(), loginIntent.getExtras());
        } else if (loginIntent.getType() == 5) {

            AppLinkUtils.handleAppLink(this, loginIntent.getUri(), null);
        } else if (loginIntent.getType() == 6) {

            CustomServiceHelp.INSTANCE.openIMWebPage();

        } else if (loginIntent.getType() == 7) {

            try {
                // For type 7 the appId holds JSON naming an activity class and booking fields; the
                // dialog is shown on a running activity of that class, and parse or lookup errors
                // are printed.
                JSONObject paramObj = new JSONObject(loginIntent.getAppId());
                Class<?> activityType = Class.forName(paramObj.getString("activityClassName"));
                FragmentActivity activity = ActivityFinder.findActivity(activityType.asSubclass(FragmentActivity.class));
                if (activity != null) {
                    DoubleBookApplyFragment.newInstance(
                            paramObj.getString("receiver"),
                            paramObj.getString("date"),
                            paramObj.getInt("cmsDepartmentId"),
                            paramObj.getString("doctorCode"),
                            paramObj.getString("siteCode"),
                            paramObj.getString("hcDeptCategorySn"),
                            paramObj.getString("fromPage")).show(activity.getSupportFragmentManager(), "doubleBookApply");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            Toast.makeText(this, getString(R.string.i18n_unrecognized_url),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * While paused, the update is kept and shown from onResume through showPendingUpdate.
     */
    public void showUpdateDialog(UpdateVersionBean updateVersionBean) {
        if (!isPaused) {
            UpdateDialogFragment.Companion.show(getSupportFragmentManager(), updateVersionBean, false);
        } else {
            pendingUpdateTask = new PendingUpdateTask(updateVersionBean);
        }
    }

    /**
     * Moves the pager without animation and selects the matching menu item; the selection listener
     * then recomputes selectedTabIndex from the item id.
     */
    public void selectTab(int index) {
        binding.viewPager.setCurrentItem(viewPagerPosition(index), false);
        binding.navView.setSelectedItemId(menuIdForPosition(index));
    }

    /**
     * The request is disposed when the activity is destroyed; a response with null data shows
     * nothing.
     */
    public void checkAppUpdate() {
        (HttpManager.getInstance().getApiService().getNewestVersion()
                .compose(RxSchedulers.<BaseResponseBody<UpdateVersionBean>>schedulersTransformer())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe(new SimpleObserver<BaseResponseBody<UpdateVersionBean>>() {
                    @Override
                    public void handleError(Throwable e) {
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<UpdateVersionBean> updateVersionBeanBaseResponseBody) {
                        if (updateVersionBeanBaseResponseBody != null && updateVersionBeanBaseResponseBody.getData() != null) {
                            showUpdateDialog(updateVersionBeanBaseResponseBody.getData());
                        }
                    }
                });
    }

    /**
     * Reads a JSON page definition with a tabIndex and selects that tab; an empty definition does
     * nothing and invalid JSON is printed.
     */
    public void applyPendingTab() {
        String pageDef = getPageDef();
        if (!TextUtils.isEmpty(pageDef)) {
            try {
                int tab = new JSONObject(pageDef).getInt("tabIndex");
                selectTab(tab);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setupViewPager() {
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Pages are built from the menu item at each position, so the page order follows
                // whichever menu was inflated; unknown ids get an empty Fragment.
                switch (binding.navView.getMenu().getItem(position).getItemId()) {
                    case R.id.navigation_home:
                        if (Session.INSTANCE.isLoggedIn() && Session.INSTANCE.isVip()) {
                            return new HomeVipFragment();
                        } else {
                            return new HomeFragment();
                        }
                    case R.id.navigation_family:
                        if (Session.INSTANCE.isLoggedIn() && Session.INSTANCE.isVip()) {
                            return new FamilyVIPFragment();
                        } else {
                            // The regular family page is kept in a field so the guide overlay can
                            // tell it to show its guide entry, and a member passed in the launch
                            // intent is preset.
                            familyFragment = new FamilyFragment();
                            if (!TextUtils.isEmpty(selectedFamilyMember)) {
                                familyFragment.setPresetPatientCode(selectedFamilyMember);
                            }
                            return familyFragment;
                        }
                    case R.id.navigation_store:
                        return new StoreFragment();
                    case R.id.navigation_discovery:
                        return new DiscoveryFragment();
                    case R.id.navigation_message:
                        return new MessageCenterFragment(messageCenterTab);
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return binding.navView.getMenu().size();
            }
        });

        // Swiping is disabled so pages change only through the bottom bar and selectTab.
        binding.viewPager.setUserInputEnabled(false);
        // Keeps all but two pages offscreen, for example five items give a limit of 3; menus of
        // one or two items use 1, since the limit must be at least 1.
        binding.viewPager.setOffscreenPageLimit(binding.navView.getMenu().size() > 2 ? binding.navView.getMenu().size() - 2 : 1);

        // The item id is mapped to a page index which is passed straight to setCurrentItem, so
        // this mapping assumes the regular menu order home, store, message, discovery, family.
        binding.navView.setOnNavigationItemSelectedListener(item -> {
            int oldTab = selectedTabIndex;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    selectedTabIndex = 0;
                    break;
                case R.id.navigation_family:
                    selectedTabIndex = 4;
                    break;
                case R.id.navigation_store:
                    selectedTabIndex = 1;
                    WebAppNavigator.postEvent("switchToMall", null);

                    break;
                case R.id.navigation_discovery:
                    selectedTabIndex = 3;

                    // Visiting discovery clears the first-visit dot for good; for logged-in users
                    // whose first-enter flag is still true, the channel list is fetched, which may
                    // open the interest dialog.
                    SpUtils.putBoolean("discovery_first_red", false);
                    discoveryDotView.addRedPos(0, R.id.discovery_dot, -10, 3, 4);

                    if (Session.INSTANCE.isLoggedIn()) {
                        boolean isDiscoveryFirstEnter = SpUtils.getBoolean(Session.INSTANCE.getUserId() + "discovery_first_enter", true);
                        if (isDiscoveryFirstEnter) {

                            discoveryViewModel.getChannelList();
                        }

                    }
                    break;
                case R.id.navigation_message:
                    selectedTabIndex = 2;
                    break;
                default:
                    selectedTabIndex = 0;
                    break;
            }
            binding.viewPager.setCurrentItem(selectedTabIndex, false);

            // The family guide is offered only to non-VIP users and shows only until it has been
            // tapped once.
            if (selectedTabIndex == 4 && !Session.INSTANCE.isVip()) {
                showFamilyGuide();
            }
            // A tab selection is reported only when the page index changes, so reselecting the
            // current tab is not logged.
            if (oldTab != selectedTabIndex) {
                AppLogger.reportEventPairs("main_tabSelected", new Pair<>("tab", tabName(selectedTabIndex)));
            }
            return true;
        });

        // A restored non-zero index is reselected; Math.min keeps the menu lookup in range for a
        // smaller menu, for example index 4 with two items uses menu position 1.
        if (selectedTabIndex != 0) {
            binding.viewPager.setCurrentItem(selectedTabIndex, false);
            binding.navView.setSelectedItemId(getMenuItemId(Math.min(selectedTabIndex, binding.navView.getMenu().size() - 1)));
        }
        AppLogger.reportEventPairs("main_tabSelected", new Pair<>("tab", tabName(selectedTabIndex)));

        // The discovery dot stays marked with -1 until the discovery tab is first opened; it is
        // null for the VIP menu.
        if (SpUtils.getBoolean("discovery_first_red", true)) {
            if (discoveryDotView != null) {
                discoveryDotView.addRedPos(-1, R.id.discovery_dot, -10, 3, 4);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing, so this activity stays in
        // the task.
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);

        mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mHomeIntent.addCategory(Intent.CATEGORY_HOME);

        startActivity(mHomeIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Advance the generated view id counter before any layout is inflated
        for (int i = 0; i < 1000; i++) {
            View.generateViewId();
        }
        super.onCreate(savedInstanceState);

        // Receivers are registered before the layout is created; the matching unregistration is in
        // onDestroy.
        registerReceivers();

        binding = ActivityMainV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The intent supplies the initial tab, but saved state wins when the activity is
        // recreated.
        selectedTabIndex = getIntent().getIntExtra("selectedItemId", 0);
        if (savedInstanceState != null) {
            selectedTabIndex = savedInstanceState.getInt("selectedItemId");
        }
        isFirstLaunch = getIntent().getBooleanExtra("isFirst", false);
        if (isFirstLaunch) {
            AppLogger.reportEventPairs("start");
            // isPaused is still false here, so a first launch always shows the permission notice.
            if (!isPaused) {
                requestPhonePermissions();
            }
        }

        this.selectedFamilyMember = getIntent().getStringExtra("selectedFamilyMember");

        init();

        // Launches from the splash screen or first launches request notification permission on
        // Android 13 and later and may show the weekly tips dialog.
        if (getIntent().getBooleanExtra("isFromSplash", false) || isFirstLaunch) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
            showNotificationTipsIfNeeded();
        }

        // The React context is started in the background so React pages open faster later.
        reactInstanceManager = ReactHelper.INSTANCE.getReactInstanceManager();
        reactInstanceManager.createReactContextInBackground();

        WebAppEventBus.INSTANCE.register();

        // Login intents are handled 100 ms later on the UI thread and ignored for VIP users; the
        // observer is forever-scoped and removed in onDestroy.
        loginIntentObserver = loginIntent -> handler.postDelayed(() -> {
            if (Session.INSTANCE.isVip()) {
                return;
            }
            handleLoginIntent(loginIntent);
        }, 100L);

        LiveEventBus.INSTANCE.<LoginIntent>with("userLoginWithIntent").observeForever(loginIntentObserver);

        PushInit.createNotificationChannel(this);

        // Five seconds after creation, a logged-in user gets a push alias and, if the push service
        // already has a device id, that id is stored and bound on the server; if the activity is
        // destroyed first, onDestroy drops this task.
        handler.postDelayed(() -> {
            if (Session.INSTANCE.isLoggedIn()) {
                PushInit.addAlias(this, String.valueOf(Session.INSTANCE.getUserId()));
                CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
                if (!TextUtils.isEmpty(cloudPushService.getDeviceId())) {
                    Session.INSTANCE.setEmasDeviceId(cloudPushService.getDeviceId());
                    (HttpManager.getInstance().getService(LoginApi.class).bindEmasAlias(cloudPushService.getDeviceId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                            .subscribe(new AliasBindingCallback(this));
                }
            }
        }, 5000L);
    }

    /**
     * Names the page indices used by selectedTabIndex for analytics; any other index gives an
     * empty string.
     */
    private String tabName(int viewPagerItemId) {
        switch (viewPagerItemId) {
            case 0:
                return "home";
            case 1:
                return "estore";
            case 2:
                return "message";
            case 3:
                return "health";
            case 4:
                return "me";
            default:
                return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the delayed clipboard, login-intent and push-alias tasks
        // from running after destruction.
        handler.removeCallbacksAndMessages(null);

        if (sysNotifyReceiver != null)
            unregisterReceiver(sysNotifyReceiver);

        if (checkVipReceiver != null) {
            LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(App.getContext());
            mLocalBroadcastManager.unregisterReceiver(checkVipReceiver);
        }
        if (loginIntentObserver != null)
            LiveEventBus.INSTANCE.<LoginIntent>with("userLoginWithIntent").removeObserver(loginIntentObserver);
        // vipObserver exists only if the user was logged in when the models were created, so the
        // null check covers guests.
        if (vipObserver != null)
            loginViewModel.getVipStatus().removeObserver(vipObserver);
        WebAppEventBus.INSTANCE.unregister();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handled after posting, like init: a homePage link selects its tab and may forward a
        // message center tab name to web pages, a homePage extra with JSON parameters does the
        // same, and anything else goes to the app-link handler.
        handler.post(() -> {
            Uri uri = intent.getData();
            if (uri != null && "homePage".equals(uri.getLastPathSegment())) {

                try {
                    // A link without a tab parameter throws NumberFormatException, which is caught
                    // before any message center tab is posted.
                    int tab = Integer.parseInt(uri.getQueryParameter("tab"));
                    binding.viewPager.setCurrentItem(viewPagerPosition(tab), false);
                    binding.navView.setSelectedItemId(menuIdForPosition(tab));

                    String messageCenterTab = uri.getQueryParameter("messageCenterTab");
                    if (!TextUtils.isEmpty(messageCenterTab)) {
                        com.alibaba.fastjson.JSONObject postJson = new com.alibaba.fastjson.JSONObject();
                        postJson.put("tabName", messageCenterTab);
                        WebAppNavigator.postEvent("MessageCenterTabIndex", postJson);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // This branch needs both a null URI and the homePage extra; missing parameters do
                // nothing and a missing tab key throws JSONException, which is printed.
                if (uri == null && "homePage".equals(intent.getStringExtra("pageDef"))) {

                    try {
                        String parameters = intent.getStringExtra("parameters");
                        if (!TextUtils.isEmpty(parameters)) {
                            JSONObject json = new JSONObject(parameters);
                            int tab = json.getInt("tab");
                            binding.viewPager.setCurrentItem(viewPagerPosition(tab), false);
                            binding.navView.setSelectedItemId(menuIdForPosition(tab));

                            String messageCenterTab = json.optString("messageCenterTab");
                            if (!TextUtils.isEmpty(messageCenterTab)) {
                                com.alibaba.fastjson.JSONObject postJson = new com.alibaba.fastjson.JSONObject();
                                postJson.put("tabName", messageCenterTab);
                                WebAppNavigator.postEvent("MessageCenterTabIndex", postJson);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    MessageInfo messageInfo = AppLinkUtils.handleAppLink(this, uri, intent.getStringExtra("extra_sys_notify_data"));
                    if(messageInfo!=null) {
                        AppLogger.reportEventPairs("msg_notificationClicked", new Pair<>("serialNumber", messageInfo.getHeadInfo().getSerialNumber()),
                                new Pair<>("businessCode", messageInfo.getHeadInfo().getBusinessCode()),
                                new Pair<>("msgTempId", messageInfo.getHeadInfo().getMsgTempId()),
                                new Pair<>("title", messageInfo.getTitleInfo().getTitle()),
                                new Pair<>("subTitle", messageInfo.getTitleInfo().getSubTitle()),
                                new Pair<>("source", "system")
                        );
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as paused so update dialogs are deferred, and pauses the guide
        // animation if the overlay is showing.
        isPaused = true;
        if (binding.lottieLayout.getVisibility() == View.VISIBLE) {
            binding.guideAnimation.pauseAnimation();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the guide animation paused in onPause when the overlay is still visible.
        if (binding.lottieLayout.getVisibility() == View.VISIBLE) {
            binding.guideAnimation.resumeAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows any update deferred while paused, and closes the notification tips once the user
        // has enabled notifications in settings.
        showPendingUpdate();

        if (notificationDialog != null && notificationDialog.isVisible()) {
            if (isNotificationEnabled()) {
                notificationDialog.dismiss();
            }
        }

        LiveEventBus.INSTANCE.with("guideLineUpdate").setValue(true);

        // Brings back a bottom bar that was hidden with toggleBottomBar.
        if (binding.bottomNav.getVisibility() == View.GONE) {
            toggleBottomBar();
        }
        applyPendingTab();

        // The clipboard is checked on every resume except on first launch, where one device brand
        // is still checked.
        if (!isFirstLaunch || Build.BRAND.equalsIgnoreCase("huawei")) {

            checkClipboardCommand();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedItemId", selectedTabIndex);
    }

    /**
     * Marks each menu item's long press as consumed; the VIP menu is assumed to have two items and
     * the regular one five, and each item view is found by its menu item id inside the matching
     * child of the menu view.
     */
    public static void disableTabLongClick(BottomNavigationView tabHost) {
        Menu mMenu = tabHost.getMenu();
        List<Integer> items = new ArrayList<>();
        if (Session.INSTANCE.isLoggedIn() && Session.INSTANCE.isVip()) {
            items.add(mMenu.getItem(0).getItemId());
            items.add(mMenu.getItem(1).getItemId());
        } else {
            items.add(mMenu.getItem(0).getItemId());
            items.add(mMenu.getItem(1).getItemId());
            items.add(mMenu.getItem(2).getItemId());
            items.add(mMenu.getItem(3).getItemId());
            items.add(mMenu.getItem(4).getItemId());
        }
        ViewGroup mMenuView = (ViewGroup) tabHost.getChildAt(0);
        for (int i = 0; i < items.size(); i++) {
            mMenuView.getChildAt(i).findViewById(items.get(i)).setOnLongClickListener(v -> true);
        }
    }
}
