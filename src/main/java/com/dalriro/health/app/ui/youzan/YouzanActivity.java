/*
 * Shows a Youzan storefront inside a JHYouzanBrowser and links its shop login to the app's own
 * login. onCreate picks the start URL and binds the browser events, then loads the page. When the
 * page asks for a login, the user either goes through LoginNavigator or is signed in at once. The
 * result of that login comes back on the LiveEventBus "userIsLogin" event. onUserLoggedIn then
 * uses the Youzan auth cached in Session, or fetches it from ApiService.loginYouzan first. yzLogin
 * then syncs the returned token into the browser. Load errors pass through the loadError flag, and
 * reload lets the user recover from the error view.
 */
package com.dalriro.health.app.ui.youzan;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.logger.EventLogger;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.ui.login.LoginNavigator;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.utils.ChannelAndNetworkUtils;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.JHYouzanBrowser;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 有赞商城页面
 */
public class YouzanActivity extends BaseActivity {

    public static final String PARAMS = "parameters";
    public static final String URL = "url";
    /**
     * Holds the string pairs parsed from the PARAMS JSON extra. The "url" and "isTest" entries are
     * read from here first.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * url is the page the activity was opened on, and onBackPressed and shouldOverrideUrlLoading
     * compare against it. testFlag is any non-empty "isTest" value, and it turns off the homepage
     * interception in shouldOverrideUrlLoading.
     */
    String url, testFlag;
    JHYouzanBrowser youzanBrowser;
    EmptyAndErrorView errorView;
    CommonHeader commonHeader;
    /**
     * onReceivedError sets this and onPageFinished reads and clears it, so one failed load shows
     * the error view once and the next clean load hides it.
     */
    private boolean loadError = false;
    private boolean loginEventsObserved = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4096 gets its own handling: any result other than RESULT_OK calls syncNot.
        // Every other code comes from the chooser event's startActivityForResult and is handed to
        // receiveFile, with data possibly null when the picker was cancelled.
        if (4096 == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                youzanBrowser.syncNot();
            }
        } else {
            youzanBrowser.receiveFile(requestCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // When the browser's previous URL is the starting url, the activity finishes at once
            // instead of stepping the page back.
            if (TextUtils.equals(youzanBrowser.getWebViewCompat().getPreviousUrl(), url)) {
                finish();
                return;
            }
            if (youzanBrowser.pageCanGoBack()) {
                youzanBrowser.pageGoBack();
            } else {
                finish();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youzan_activity);

        youzanBrowser = findViewById(R.id.youzan_browser);
        commonHeader = findViewById(R.id.common_header);
        errorView = findViewById(R.id.error_layout);
        Intent intent = getIntent();
        String theParams = intent.getStringExtra(PARAMS);
        // The extra must be a JSON object of string values. Malformed JSON is only logged, so
        // params stays empty and the URL falls through to the other sources.
        try {
            if (!TextUtils.isEmpty(theParams)) {
                Gson gson = new Gson();
                TypeToken<Map<String, String>> token = new TypeToken<Map<String, String>>() {
                };
                Map<String, String> paramMap = gson.fromJson(theParams, token.getType());
                params.putAll(paramMap);
            }
        } catch (JsonParseException e) {
            AppLogger.logError(e.getMessage());
        }
        // URL precedence is the "url" key in the JSON params, then the plain URL extra, then the
        // configured store URL. For example, an empty JSON "url" with a URL extra set uses the
        // extra.
        url = params.get(URL);
        testFlag = params.get("isTest");

        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(URL);
        }
        if (TextUtils.isEmpty(url)) {
            url = EnvConfig.INSTANCE.getConfig().getYouzan().getStoreUrl();
        }
        commonHeader.setCommonHeaderListener(new CommonHeaderListener() {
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

        errorView.setMode(EmptyAndErrorView.CENTER);
        // If the browser can't become ready, the network error is shown, and its reload button
        // calls reload.
        youzanBrowser.setReadyFailureListener(youZanUsingClient -> {
            errorView.showError(R.string.i18n_network_tips_02);
        });
        errorView.setReloadListener(this::reload);

        // Events are bound before loadUrl so the first page load already reports its title, errors
        // and finish to the clients set here.
        bindBrowserEvents();
        youzanBrowser.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The field is set to null after destroy, and the delayed task in reload checks for null
        // before loading.
        if (null != youzanBrowser) {
            youzanBrowser.destroy();
            youzanBrowser = null;
        }
        super.onDestroy();
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }

    private void reload() {
        // The page is rebuilt only when a browser exists and the network is connected. Otherwise
        // the error view and a toast are shown.
        if (null != youzanBrowser && ChannelAndNetworkUtils.isNetworkConnected(this)) {
            showLoading();
            // The Youzan SDK is initialised again with the configured client id and app key before
            // the web view is rebuilt.
            YouzanSDK.init(App.getInstance(), EnvConfig.INSTANCE.getConfig().getYouzan().getClientId(),
                    EnvConfig.INSTANCE.getConfig().getYouzan().getAppKey(), new YouZanSDKX5Adapter());
            errorView.showError(R.string.i18n_network_tips_02);
            youzanBrowser.reloadWebView(this);
            // The reloaded web view needs the SDK subscriptions and the chrome and web view
            // clients attached again.
            bindBrowserEvents();
            // The start URL is loaded only if the SDK reports ready 3000 ms later. If it isn't
            // ready, the loading indicator and error view stay as they are until the next reload.
            youzanBrowser.postDelayed(() -> {
                if (YouzanSDK.isReady()) {
                    if (null != youzanBrowser) {
                        youzanBrowser.loadUrl(url);
                        dismissLoading();
                        errorView.hide();
                    }
                }
            }, 3000);
        } else {
            errorView.setMode(EmptyAndErrorView.CENTER);
            errorView.showError(R.string.i18n_network_tips_02);
            Toast.makeText(YouzanActivity.this, getString(R.string.i18n_network_tips_02), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 登录完成后再次请求有赞授权用户信息
     */
    private void onUserLoggedIn() {
        // Cached Youzan auth goes straight to the SDK login. Without it, the auth is fetched only
        // when the app user is logged in, and otherwise nothing happens.
        if (Session.INSTANCE.hasYouzanAuth()) {
            yzLogin();
        } else if (Session.INSTANCE.checkLogin()) {

            fetchAuthInfo();
        }
    }

    private void bindBrowserEvents() {
        youzanBrowser.needLoading(false);
        // A login result of false steps the page back, away from the page that asked for the
        // login.
        if (!loginEventsObserved) {
            loginEventsObserved = true;
            LiveEventBus.INSTANCE.<Boolean>getEvent("userIsLogin").observe(this, isLogin -> {
                if (isLogin) {
                    onUserLoggedIn();
                } else {
                    youzanBrowser.pageGoBack();
                }
            });
            LiveEventBus.INSTANCE.<Boolean>getEvent("userLoginCancel").observe(this, isCancelLogin -> {
                if (isCancelLogin) {
                    onBackPressed();
                }
            });
        }
        youzanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean isLogin) {
                // When the page asks for a login and the app has no session, the login screen is
                // opened. Its outcome comes back through the "userIsLogin" or "userLoginCancel"
                // events instead of a return value here.
                if (isLogin) {
                    if (!Session.INSTANCE.checkLogin()) {
                        LoginNavigator.startLogin(YouzanActivity.this, null, null);
                    } else {
                        onUserLoggedIn();
                    }
                }
            }
        });
        youzanBrowser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // The requestCode chosen by the SDK comes back in onActivityResult, which sends it
                // to receiveFile.
                startActivityForResult(intent, requestCode);
            }
        }); // 文件选择
        youzanBrowser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
            }
        });

        youzanBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel model) {
                // The product link, title, description and image URL from the share model are
                // passed to WeChatHelper.
                WeChatHelper.getInstance().shareImageFromUrl(0, model.getLink(), model.getTitle(), model.getDesc(), model.getImgUrl(), 0);

            }
        });  // 通用分享

        youzanBrowser.subscribe(new AbsPaymentFinishedEvent() {
            @Override
            public void call(Context context, TradePayFinishedModel args) {
                // 支付完成后的事件
            }
        });
        youzanBrowser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page title from the web view becomes the header's centre text.
                commonHeader.setCenterText(title);
            }
        });
        youzanBrowser.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Loading is dismissed whether or not the load failed. Only the loadError flag
                // decides between the error view and hiding it.
                dismissLoading();
                if (loadError) {
                    errorView.setMode(EmptyAndErrorView.CENTER);
                    errorView.showError(R.string.i18n_network_tips_02);
                    loadError = false;
                } else {
                    errorView.hide();
                }
            }

            @Override
            public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webview, errorCode, description, failingUrl);
                loadError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The parameter url shadows the field, hence YouzanActivity.this.url. If a URL
                // contains "/homepage?" or equals the starting url, and testFlag is empty,
                // navigation is cancelled (true) and the activity goes back. Any other URL, or any
                // URL while testFlag is set, loads normally.
                if (!(url.contains("/homepage?") || YouzanActivity.this.url.equals(url)) || !TextUtils.isEmpty(testFlag)) {
                    return super.shouldOverrideUrlLoading(webView, url);
                } else {
                    onBackPressed();

                    return true;
                }
            }

        });
    }

    /**
     * 有赞API SDK登录
     */
    private void yzLogin() {
        if (Session.INSTANCE.hasYouzanAuth()) {
            // Only the open user id from the cached Session auth is supplied. The other four
            // string arguments are empty.
            YouzanSDK.yzlogin(Session.INSTANCE.getYouzanAuthInfo().getOpenUserId(), "", "", "", "",
                    new YzLoginCallback() {
                        @Override
                        public void onFail(String message) {
                            // A failed SDK login closes the store and records a "failure" event
                            // that carries the SDK's message.
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putString("message", message);
                            EventLogger.trackModuleEvent("youzanStore", "youzanLogin", "failure", bundle);
                        }

                        @Override
                        public void onSuccess(YouzanToken token) {
                            // The token sync is posted to the browser view so that it runs on the
                            // UI thread, whichever thread the callback arrives on.
                            if (null != youzanBrowser) {
                                youzanBrowser.post(() -> {
                                    if (null != youzanBrowser) {
                                        youzanBrowser.sync(token);
                                    }
                                });
                            }
                            Bundle bundle = new Bundle();
                            EventLogger.trackModuleEvent("youzanStore", "youzanLogin", "success", bundle);
                        }
                    });
        }
    }

    private void fetchAuthInfo() {
        showLoading();
        // The auth request is tied to the activity through AutoDispose, so it is disposed at
        // ON_DESTROY and its callbacks don't run after the page is gone.
        HttpManager.getInstance()
                .getService(ApiService.class)
                .loginYouzan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<UserBean.YouzanAuthInfo>>() {
                    @Override
                    public void handleError(Throwable throwable) {
                        dismissLoading();
                        onBackPressed();
                        Log.e("youzanLogin", String.valueOf(throwable.getMessage()));
                    }

                    @Override
                    public void handleValue(BaseResponseBody<UserBean.YouzanAuthInfo> youzanAuthInfoBaseResponseBody) {
                        dismissLoading();
                        // Only code 0 with non-null data is a success. The auth is stored in
                        // Session, so later logins skip this request. A null body or a non-zero
                        // code leaves the page through onBackPressed and logs the reason.
                        if (youzanAuthInfoBaseResponseBody.getCode() == 0) {
                            UserBean.YouzanAuthInfo authInfo = youzanAuthInfoBaseResponseBody.getData();
                            if (authInfo != null) {
                                Session.INSTANCE.setYouzanAuthInfo(authInfo);
                                yzLogin();
                            } else {
                                onBackPressed();
                                Log.e("youzanLogin", "youzan info is null");
                            }
                        } else {
                            onBackPressed();
                            Log.e("youzanLogin", youzanAuthInfoBaseResponseBody.getMsg());
                        }

                    }
                });

    }

}
