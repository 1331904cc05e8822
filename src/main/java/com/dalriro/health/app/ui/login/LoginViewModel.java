/*
 * Runs login, logout and membership lookups for the login screens and publishes their results as
 * LiveData. Each login method calls one LoginPresenter method, observes what it returns with
 * lifecycleOwner, and copies the user into userLiveData, adding a push alias when the user has an
 * id. fetchVipStatus and reportPushUse call the HTTP services directly and end their subscriptions
 * at ON_DESTROY through AutoDispose. touristLiveData and logoutState are written with postValue;
 * the other fields use setValue.
 */
package com.dalriro.health.app.ui.login;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.dalriro.health.app.App;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.data.bean.TouristLogin;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.data.remote.LoginDataSource;
import com.dalriro.health.app.data.repository.LoginRepository;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.remote.api.LoginApi;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.LiveDataBus;
import com.dalriro.health.app.utils.RxSchedulers;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.third.JPushUtils;
import com.youzan.androidsdk.YouzanSDK;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LoginViewModel extends BaseViewModel {
  /**
   * Exposed only through getLoginState; nothing in this class writes it, so any value comes from
   * callers that hold the returned MutableLiveData.
   */
  private MutableLiveData<Boolean> loginState = new MutableLiveData<>();
  private MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();
  /**
   * Built once per view model. The repository receives this view model, and every login call also
   * passes this, so results are tied to this instance.
   */
  private LoginRepository loginRepository = new LoginRepository(new LoginDataSource(this));
  private MutableLiveData<TouristLogin> touristLiveData = new MutableLiveData<>();
  private MutableLiveData<Boolean> logoutState = new MutableLiveData<>();
  private MutableLiveData<Integer> vipStatus = new MutableLiveData<>();
  /** Set true by the verification screen when a code was sent again. */
  private MutableLiveData<Boolean> isSendCodeSuccess = new MutableLiveData<>();

  public MutableLiveData<Boolean> getIsSendCodeSuccess() {
    return isSendCodeSuccess;
  }

  /**
   * Phone login path. Unlike the token, account and third-party paths, it sets no push alias, and
   * it marks the user as logged in on the bus.
   */
  public void loginByPhone(String payAccount, String checkCode, String payChannel, String ssoId, int department) {
    loginRepository.loginByAlipay(this, payAccount, checkCode, payChannel, ssoId, department)
        .observe(lifecycleOwner, userBean -> {
          userLiveData.setValue(userBean);
          // Set after userLiveData is updated, and even when userBean is null, so bus listeners
          // see true for every result of this call.
          LiveDataBus.INSTANCE.getEvent("userIsLogin").setValue(Boolean.TRUE);
        });
  }

  public void fetchVipStatus() {
    // vipStatus ends up as the server value on success, 0 when the response is null, or a cached
    // flag on error.
    HttpManager.getInstance().getService(LoginApi.class).getPatientJhone()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
        .subscribe(new SimpleObserver<BaseResponseBody<Integer>>() {
          @Override
          public void handleValue(BaseResponseBody<Integer> response) {
            if (response != null) {
              vipStatus.setValue(response.getData());
            } else {
              vipStatus.setValue(0);
            }
          }

          @Override
          public void handleError(Throwable e) {
            // Falls back to the cached IS_VIP preference, which is false if unset: a stored true
            // gives 1, and false or missing gives 0.
            vipStatus.setValue(SpUtils.getBoolean("IS_VIP", Boolean.FALSE) ? 1 : 0);
            AppLogger.logError(e.getMessage());
          }
        });
  }

  public MutableLiveData<Integer> getVipStatus() {
    return vipStatus;
  }

  public MutableLiveData<Boolean> getLoginState() {
    return loginState;
  }

  public MutableLiveData<TouristLogin> getTouristLiveData() {
    return touristLiveData;
  }

  public MutableLiveData<Boolean> getLogoutState() {
    return logoutState;
  }

  public MutableLiveData<UserBean> getUserLiveData() {
    return userLiveData;
  }

  public void loginByToken(String token) {
    loginRepository.loginByAlipayAuthCode(this, token).observe(lifecycleOwner, userBean -> {
      // The alias is the id as text, so id 1024 becomes "1024". A null user or id skips the alias,
      // but the user is still published below.
      if (userBean != null && userBean.getId() != null) {
        setPushAlias(String.valueOf(userBean.getId()));
      }
      userLiveData.setValue(userBean);
    });
  }

  public void loginByAccount(String phone, String password, String code) {
    loginRepository.loginByMobile(this, password, code).observe(lifecycleOwner, userBean -> {
      if (userBean != null && userBean.getId() != null) {
        setPushAlias(String.valueOf(userBean.getId()));
      }
      userLiveData.setValue(userBean);
    });
  }

  public void loginByThirdParty(String params) {
    loginRepository.loginByWechat(this, params).observe(lifecycleOwner, userBean -> {
      AppLogger.logInfoTagged(LoginViewModel.class.getName(), String.valueOf(userBean));
      if (userBean != null && userBean.getId() != null) {
        setPushAlias(String.valueOf(userBean.getId()));
      }
      userLiveData.setValue(userBean);

    });
  }


  public void loginAsTourist(String touristID, String sourceRegion) {
    //游客登录
    loginRepository.touristLogin(touristID, sourceRegion).observe(lifecycleOwner, touristLogin -> {
      // Uses postValue, so observers receive the value on a later main-thread pass rather than
      // inside this callback.
      touristLiveData.postValue(touristLogin);
    });
  }


  /** ------------------------ 以下是检验用户的 相关方法---------------------------- */
  /**
   * 检验当前用户是否合法存在
   */
  public void logout(String token) {

    // Named logout but runs the presenter's verifyAccount. Every result, true or false, is posted.
    // The departing user's push alias is then removed (the session still holds the user id, since
    // logoutState observers run later), and the Youzan SDK user is logged out.
    loginRepository.logout().observe(lifecycleOwner, isSuccess -> {
      logoutState.postValue(isSuccess);
      //用户注销，删除别名
      JPushUtils.removeAlias(App.getInstance(), String.valueOf(Session.INSTANCE.getUserId()));
      YouzanSDK.userLogout(getApplication());
    });
  }

  /**
   * 设置推送别名
   */
  private void setPushAlias(String alias) {
    // Null and empty aliases return without touching push registration.
    if (!TextUtils.isEmpty(alias)) {
      JPushUtils.addAlias(App.getInstance(), alias);
    }
  }

  /**
   * 上报推送使用次数
   */
  public void reportPushUse() {
    // The outcome is only logged: success logs when a body arrives, errors are logged, and no
    // LiveData changes either way.
    HttpManager.getInstance().getApiService().getVersionUseCount()
            .compose(RxSchedulers.schedulersTransformer())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(new SimpleObserver<BaseResponseBody>() {
              @Override
              public void handleValue(BaseResponseBody body) {
                if (body != null){
                  AppLogger.logInfoTagged("PushUseCount", "success");
                }
              }

              @Override
              public void handleError(Throwable e) {
                AppLogger.logError(e.getMessage());
              }
            });
  }
}
