/*
 * Builds parameter maps for login-related requests, gets LoginApiService through getService and
 * hands each resulting call onward. The four login variants go through LoginHelper.login with the
 * caller's BaseViewModel. Tourist login, the code requests and logout use the inherited execute,
 * executeWithFlag and executeMultiply helpers. Callers get results only through the callbacks they
 * pass; no method returns a value.
 */
package com.dalriro.health.app.data.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.data.bean.TouristLogin;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.data.service.LoginApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.ErrorCallback;
import com.dalriro.health.app.net.RequestCallback;
import com.dalriro.health.app.net.RequestMultiplyCallback;
import com.dalriro.health.app.ui.login.ILoginDataSource;
import com.dalriro.health.app.utils.LogUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginDataSource extends BaseRemoteDataSource implements ILoginDataSource {

    /**
     * Content type for the JSON body built in loginByAlipay; the other requests pass their
     * parameter maps straight to the service methods.
     */
    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.get("application/json; charset=utf-8");

    public LoginDataSource(BaseViewModel provider) {
        super(provider);
    }

    @Override
    public void loginByMobile(BaseViewModel provider, String mobile, String verificationCode, ErrorCallback<UserBean> callback) {
        // Here the code goes under the key code, whereas loginByAlipay sends it as validationCode.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", verificationCode);
        // No try/catch surrounds this, unlike the tourist and code requests, so an exception from
        // building or dispatching the call reaches the caller.
        LoginHelper.login(provider, getService(LoginApiService.class).loginWithValidation(params), callback);
    }

    @Override
    public void loginByWechat(BaseViewModel provider, String authCode, RequestCallback<UserBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", authCode);
        LoginHelper.login(provider, getService(LoginApiService.class).loginWithWeChat(params), callback);
    }

    @Override
    public void loginByAlipayAuthCode(BaseViewModel provider, String authCode, RequestCallback<UserBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", authCode);
        LoginHelper.login(provider, getService(LoginApiService.class).loginWithAlipay(params), callback);
    }

    @Override
    public void loginByAlipay(BaseViewModel provider, String openId, String areaCode, String mobile, String verificationCode, int loginType, RequestCallback<UserBean> callback) {
        // The map holds Object values because loginType is an int while the other values are
        // strings; Gson writes the int as a JSON number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("areaCode", areaCode);
        params.put("phone", mobile);
        params.put("validationCode", verificationCode);
        params.put("loginType", loginType);
        RequestBody requestBody = RequestBody.create(new Gson().toJson(params), JSON_MEDIA_TYPE);
        LoginHelper.login(provider, getService(LoginApiService.class).bindPhone(requestBody), callback);
    }

    @Override
    public void touristLogin(String uuid, String ip, RequestCallback<TouristLogin> callback) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty uuid is sent as an empty string, so deviceId always has a value; ip is
        // put as given, even if null.
        params.put("deviceId", TextUtils.isEmpty(uuid) ? "" : uuid);
        params.put("ip", ip);
        try {
            // Passes false as the extra argument to executeWithFlag; every other request here uses
            // execute, executeMultiply or LoginHelper.login.
            executeWithFlag(getService(LoginApiService.class).touristLogin(params), callback, false);
        } catch (Exception e) {
            LogUtils.e(LoginDataSource.class.getName(), e.getMessage());
        }
    }

    @Override
    public void verifyCode(String mobile, String fullAreaCode, int scene, RequestCallback<BaseResponseBody> verifyCodeRequestCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("areaCode", fullAreaCode);
        // The map holds only strings, so scene is converted; for example, scene 2 is sent as "2".
        params.put("scene", String.valueOf(scene));
        try {
            execute(getService(LoginApiService.class).sendVoiceValidation(params), verifyCodeRequestCallback);
        } catch (Exception e) {
            LogUtils.e(LoginDataSource.class.getName(), e.getMessage());
        }
    }

    @Override
    public void sendVerificationCode(String mobile, String fullAreaCode, int scene, RequestCallback<BaseResponseBody> sendVerificationCodeRequestCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("areaCode", fullAreaCode);
        params.put("scene", String.valueOf(scene));
        try {
            execute(getService(LoginApiService.class).sendValidationSms(params), sendVerificationCodeRequestCallback);
        } catch (Exception e) {
            LogUtils.e(LoginDataSource.class.getName(), e.getMessage());
        }
    }

    @Override
    public void logout(RequestMultiplyCallback<BaseResponseBody<UserBean>> multiplyCallback) {
        // Logout has no try/catch, so any exception from getService or executeMultiply propagates
        // to the caller.
        executeMultiply(getService(LoginApiService.class).logout(), multiplyCallback);
    }
}
