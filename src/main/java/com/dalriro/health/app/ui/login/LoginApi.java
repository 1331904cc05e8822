/*
 * Contract for the login back end, where each call reports through a callback rather than a return
 * value. User-returning logins take the requesting BaseViewModel, tourist login takes none, and
 * fetchUserInfo receives the whole response body through an ErrorCallback instead of a
 * ResultCallback.
 */
package com.dalriro.health.app.ui.login;

import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.data.bean.TouristLogin;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.ErrorCallback;
import com.dalriro.health.app.net.ResultCallback;

public interface LoginApi {

  void loginByAccount(BaseViewModel viewModel, String loginName, String password, String accountId,
      ResultCallback<UserBean> loginCallback);

  void loginByToken(BaseViewModel viewModel, String token, ResultCallback<UserBean> loginCallback);

  void fetchUserInfo(String id, ErrorCallback<BaseResponseBody<UserBean>> callback);

  void loginAsTourist(String touristId, String appType, ResultCallback<TouristLogin> loginCallback);

  void loginByPhone(BaseViewModel viewModel, String phoneNumber, String verifyCode,
                    String areaCode, String phoneNum, int from, ResultCallback<UserBean> loginCallback);

  void loginByThirdParty(BaseViewModel viewModel, String params,
      ResultCallback<UserBean> loginCallback);
}
