/*
 * Declares the asynchronous login-related requests, each of which reports back through a callback
 * instead of a return value. The account logins take a BaseViewModel as provider alongside the
 * credentials, while tourist login, sending and checking codes, and logout do not. Mobile login
 * alone uses an ErrorCallback. Logout uses a RequestMultiplyCallback wrapping the user in a
 * BaseResponseBody.
 */
package com.dalriro.health.app.ui.login;

import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.data.bean.TouristLogin;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.ErrorCallback;
import com.dalriro.health.app.net.RequestCallback;
import com.dalriro.health.app.net.RequestMultiplyCallback;

/**
 * Source of the login calls that LoginRepository makes (implemented by data/remote/LoginDataSource).
 */
public interface ILoginDataSource {

    void loginByMobile(BaseViewModel provider, String mobile, String verificationCode, ErrorCallback<UserBean> callback);

    void loginByWechat(BaseViewModel provider, String authCode, RequestCallback<UserBean> callback);

    void loginByAlipayAuthCode(BaseViewModel provider, String authCode, RequestCallback<UserBean> callback);

    void loginByAlipay(BaseViewModel provider, String openId, String areaCode, String mobile, String verificationCode, int loginType, RequestCallback<UserBean> callback);

    void touristLogin(String uuid, String ip, RequestCallback<TouristLogin> callback);

    void verifyCode(String mobile, String fullAreaCode, int scene, RequestCallback<BaseResponseBody> callback);

    void sendVerificationCode(String mobile, String fullAreaCode, int scene, RequestCallback<BaseResponseBody> callback);

    void logout(RequestMultiplyCallback<BaseResponseBody<UserBean>> callback);
}
