package com.dalriro.health.app.ui.dashboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseFragment;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.ui.login.LoginNavigator;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.ChannelAndNetworkUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.JHYouzanBrowser;
import com.dalriro.health.app.widget.header.CommonHeader;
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
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts a Youzan store page in a JHYouzanBrowser and shows an error view while the SDK or network
 * is down. initView binds the views, then wires the error and ready-failure listeners and
 * subscribes the SDK events and WebViewClient. onResume calls initYouzanSdk, which initializes the
 * SDK only when online and not yet ready, then rebuilds the web view. Store login goes through
 * syncYouzanLogin: it uses cached Youzan auth info, or fetches it from the server first. The
 * browser field is nulled in onDestroy, so delayed runnables and callbacks check it before use.
 */
public class StoreFragment extends BaseFragment {

  JHYouzanBrowser youzanBrowser;
  EmptyAndErrorView errorView;
  /**
   * Set to true by the SDK state event and never reset here. Once it is true,
   * shouldOverrideUrlLoading sends every navigation to a separate router screen.
   */
  boolean sdkStateReady = false;
  /**
   * Set by onReceivedError and read by the next onPageFinished, which shows the error and clears
   * it.
   */
  private boolean loadFailed = false;

  @Override
  protected ViewModel createViewModel() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_store;
  }

  private void setupListeners() {
    // At setup, no network or an SDK that is not ready puts the error view into mode 1 with the
    // network message.
    if (!ChannelAndNetworkUtils.isNetworkAvailable(getContext()) || !YouzanSDK.isReady()) {
      errorView.setMode(1);
      errorView.showError(R.string.i18n_network_tips_02);
    }

    youzanBrowser.setReadyFailureListener(context -> {
      AppLogger.logErrorTagged("youzan", "readyFailure");
      if (ChannelAndNetworkUtils.isNetworkAvailable(getContext()) && youzanBrowser != null) {
        // When online, the error shows after 1 s, and reloadBrowser then waits another 2 s, so the
        // rebuild starts about 3 s after the failure. When offline, only a toast is shown.
        youzanBrowser.postDelayed(() -> {
          errorView.showError(R.string.i18n_network_tips_02);
          reloadBrowser();
        }, 1000);
      } else {
        Toast.makeText(context, getString(R.string.i18n_network_tips_02), Toast.LENGTH_SHORT).show();
      }
    });

    errorView.setReloadListener(() -> {
      // 初始化有赞 SDK 并配置使用 X5 内核
      initYouzanSdk();
      subscribeEvents();
      youzanBrowser.loadUrl(EnvConfig.EnvConfigHolder.getInstance().getYouzan().getStoreUrl());
    });
  }

  @Override
  public void loadData() {
    String storeUrl = EnvConfig.EnvConfigHolder.getInstance().getYouzan().getStoreUrl();
    youzanBrowser.loadUrl(storeUrl);
  }

  @Override
  public void initView(View root) {

    youzanBrowser = root.findViewById(R.id.youzan_browser);
    errorView = root.findViewById(R.id.error_layout);
    CommonHeader header = root.findViewById(R.id.header);
    header.hideLeft(true);
    header.setCenterText(R.string.i18n_mem3lm36_1632915351644_info);

    setupListeners();
    subscribeEvents();
  }

  /**
   * 同步有赞登录
   */
  private void syncYouzanLogin() {
    // Cached Youzan auth info is used directly; otherwise, when logged in, it is fetched first and
    // the login follows once it arrives.
    if (Session.INSTANCE.hasYouzanAuthInfo()) {
      // 有赞免登
      loginYouzan();
    } else if (Session.INSTANCE.isLogin()) {
      fetchYouzanAuthInfo();
    }
  }

  /**
   * 延迟重建浏览器并重新加载商城页
   */
  private void reloadBrowser() {
    // The browser can be nulled by onDestroy, so it is checked both before posting and again
    // inside the delayed runnable.
    if (youzanBrowser == null) {
      return;
    }

    youzanBrowser.postDelayed(() -> {
      if (youzanBrowser == null) {
        return;
      }
      // After the rebuild, the handlers are subscribed again before the store URL loads. Loading
      // is force-dismissed after 3 s in case onPageFinished never fires.
      youzanBrowser.reloadWebView(getContext());
      youzanBrowser.postDelayed(() -> dismissLoading(), 3000);
      subscribeEvents();
      youzanBrowser.loadUrl(EnvConfig.EnvConfigHolder.getInstance().getYouzan().getStoreUrl());
    }, 2000);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // For 4096, a non-OK result tells the browser the login was not synced, and an OK result does
    // nothing. Every other code is taken as a chooser result and handed to receiveFile.
    if (4096 == requestCode) {
      if (resultCode != Activity.RESULT_OK) {
        youzanBrowser.syncNot();
      }
    } else {
      // 处理文件上传的 activityRequestCode
      youzanBrowser.receiveFile(requestCode, data);
    }
  }

  /**
   * 监听事件
   */
  private void subscribeEvents() {
    // Subscribes every event handler and sets the WebViewClient. It is called again after each
    // reload or rebuild.
    youzanBrowser.needLoading(false);
    // 授权回调
    youzanBrowser.subscribe(new AbsAuthEvent() {
      @Override
      public void call(Context context, boolean userLogin) {
        // When the page asks for a login, a user not logged in to the app is sent to the login
        // screen, and a logged-in user is synced to Youzan. A false flag is only logged.
        if (userLogin) {
          if (!Session.INSTANCE.isLogin()) {
            LoginNavigator.startLogin(requireContext(), null, null);
          } else {
            syncYouzanLogin();
          }
        }
        AppLogger.logErrorTagged("StoreFragment", "----------------");
      }
    });

    // 拍照、选择照片回调
    youzanBrowser.subscribe(new AbsChooserEvent() {
      @Override
      public void call(Context context, Intent intent, int activityRequestCode)
        throws ActivityNotFoundException {
        // The chooser intent is started from the fragment so its result arrives in
        // onActivityResult with the SDK's request code.
        startActivityForResult(intent, activityRequestCode);
      }
    });

    // 有赞 SDK 准备就绪
    youzanBrowser.subscribe(new AbsStateEvent() {
      @Override
      public void call(Context context) {
        sdkStateReady = true;
      }
    });

    // 分享回调
    youzanBrowser.subscribe(new AbsShareEvent() {

      @Override
      public void call(Context context, GoodsShareModel goodsShareModel) {
        // Shares the goods' link, title, description and image URL through WeChatHelper.
        WeChatHelper.getInstance().shareImageFromUrl(0, goodsShareModel.getLink(), goodsShareModel.getTitle(), goodsShareModel.getDesc(), goodsShareModel.getImgUrl(), 0);
      }
    });

    // 订单支付结果回调
    youzanBrowser.subscribe(new AbsPaymentFinishedEvent() {
      @Override
      public void call(Context context, TradePayFinishedModel model) {
        AppLogger.logInfoTagged("AbsPaymentFinishedEvent", model.toString());
      }
    });

    youzanBrowser.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissLoading();
        // A page that finished after an error still shows the error view, and the flag is cleared
        // for the next load. A clean load hides the view.
        if (loadFailed) {
          errorView.setMode(1);
          errorView.showError(R.string.i18n_network_tips_02);
          loadFailed = false;
        } else {
          errorView.hide();
        }
      }

      @Override
      public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        loadFailed = true;
      }


      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String newUrl) {
        // Once the SDK is ready, each in-page navigation opens the "youzanPage" router screen with
        // {"url": newUrl}. Returning true stops the load in this view. Before that, default
        // handling applies.
        if (sdkStateReady) {
          Map<String, String> title = new HashMap<>();
          title.put("url", newUrl);
          RNAppNewModule
            .startActivityForRouter(getContext(), "youzanPage", new Gson().toJson(title));
          return true;
        }
        return super.shouldOverrideUrlLoading(webView, newUrl);
      }

    });

  }


  @Override
  public void onDestroy() {
    if (youzanBrowser != null) {
      // Nulling the field after destroy lets pending postDelayed runnables and login callbacks see
      // that the browser is gone.
      youzanBrowser.destroy();
      youzanBrowser = null;
    }
    super.onDestroy();
  }

  /**
   * 通过账号同步有赞登录
   */
  private void loginYouzan() {
    // Only cached auth info is used here, so fetchYouzanAuthInfo must store the info before
    // calling this.
    if (!Session.INSTANCE.hasYouzanAuthInfo()) {
      return;
    }
    YzLoginCallback yzLoginCallback = new YzLoginCallback() {
      @Override
      public void onSuccess(YouzanToken youzanToken) {
        // 使用 Token 同步页面
        if (youzanBrowser != null) {
          // The token arrives asynchronously and may come after onDestroy, hence the null check.
          youzanBrowser.sync(youzanToken);
        }
      }

      @Override
      public void onFail(String message) {
        youzanBrowser.syncNot();
      }
    };
    // Logs in with the cached open user id, passing empty strings for the other four arguments.
    YouzanSDK.yzlogin(Session.INSTANCE.getYouzanAuthInfo().getOpenUserId(), "", "", "", "", yzLoginCallback);
  }

  /**
   * 从服务端获取有赞授权信息
   */
  private void fetchYouzanAuthInfo() {
    HttpManager.getInstance()
      .getService(ApiService.class)
      .loginYouzan()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
      .subscribe(new SimpleObserver<BaseResponseBody<UserBean.YouzanAuthInfo>>() {
        @Override
        public void handleError(Throwable e) {
          AppLogger.logErrorTagged("StoreFragment", e.getMessage());
        }

        @Override
        public void handleValue(BaseResponseBody<UserBean.YouzanAuthInfo> value) {
          // Only code 0 with non-null data is cached and used for login. A null payload or a
          // non-zero code is only logged, with no retry.
          if (value.getCode() == 0) {
            if (value.getData() != null) {
              // The info is cached here, then the Youzan login is performed with it.
              Session.INSTANCE.setYouzanAuthInfo(value.getData());
              loginYouzan();
            } else {
              AppLogger.logErrorTagged("StoreFragment", "youzan info is null");
            }
          } else {
            AppLogger.logErrorTagged("StoreFragment", value.getMsg());
          }
        }
      });
  }


  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the SDK is retried whenever the user comes back to the tab.
    initYouzanSdk();
  }


  private void initYouzanSdk() {
    if (!ChannelAndNetworkUtils.isNetworkAvailable(getContext())) {
      Toast.makeText(getContext(), getString(R.string.i18n_network_tips_02), Toast.LENGTH_SHORT).show();
      return;
    }
    if (YouzanSDK.isReady()) {
      return;
    }
    // The loading indicator shown here is dismissed by onPageFinished or by the timer in
    // reloadBrowser.
    showDefaultLoading();
    YouzanSDK.init(App.getInstance(), EnvConfig.EnvConfigHolder.getInstance().getYouzan().getClientId(), EnvConfig.EnvConfigHolder.getInstance().getYouzan().getAppKey(), new YouZanSDKX5Adapter());

    // The error message is shown before the web view is rebuilt, and it stays until a successful
    // onPageFinished hides it.
    errorView.showError(R.string.i18n_network_tips_02);
    youzanBrowser.reloadWebView(getContext());
  }


}
