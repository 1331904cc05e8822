/*
 * Implements LoginApi by building each request's parameters and sending them through LoginService.
 * fetchUserInfo and loginByPhone serialize a map into a JSON body with Gson; the other calls pass
 * the map itself to the service. fetchUserInfo and loginAsTourist go through the RemoteRepository
 * request helpers. The account, phone, token and third-party logins instead hand the service call,
 * the caller's view model and the callback to LoginHelper.login.
 */
package com.dalriro.health.app.data.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalriro.health.app.api.login.LoginService;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.data.bean.TouristLogin;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.ErrorCallback;
import com.dalriro.health.app.net.ResultCallback;
import com.dalriro.health.app.ui.login.LoginApi;
import com.dalriro.health.app.utils.AppLogger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRemoteRepository extends RemoteRepository implements LoginApi {

  /**
   * UTF-8 JSON content type for the Gson-built bodies in fetchUserInfo and loginByPhone.
   */
  public static final MediaType jsonMediaType =
      MediaType.get("application/json; charset=utf-8");

  public LoginRemoteRepository(BaseViewModel viewModel) {
    super(viewModel);
  }

  @Override public void fetchUserInfo(String emasDeviceId,
      ErrorCallback<BaseResponseBody<UserBean>> reponse) {
    Map<String, String> parameter = new HashMap<>();
    parameter.put("emasDeviceId", emasDeviceId);
    String json = new Gson().toJson(parameter);
    RequestBody body = RequestBody.create(json, jsonMediaType);
    // Uses the loading flow, so the repository's view model gets the subscribe message and the
    // hide-loading event.
    requestWithBody(createService(LoginService.class).fetchUserInfo(body), reponse);
  }

  @Override public void loginByAccount(BaseViewModel viewModel, String areaCode, String phoneNum,
      String code, ResultCallback<UserBean> response) {
    Map<String, String> parameter = new HashMap<>();
    parameter.put("areaCode", areaCode);
    parameter.put("phone", phoneNum);
    parameter.put("code", code);
    parameter.put("areaCode", areaCode);
    // The view model passed in, not the one given to the constructor, goes to LoginHelper with the
    // request.
    LoginHelper.login(viewModel, createService(LoginService.class).loginByAccount(parameter),
        response);
  }

  @Override
  public void loginAsTourist(String deviceId, String ip, ResultCallback<TouristLogin> response) {
    Map<String, String> params = new HashMap<>();
    // A null or empty deviceId is sent as an empty string, so the key is always present with a
    // string value.
    params.put("deviceId", TextUtils.isEmpty(deviceId) ? "" : deviceId);
    params.put("ip", ip);
    // Only exceptions thrown while building or subscribing are caught and logged; errors inside
    // the stream reach the ResponseObserver instead, and this silent path posts no repository
    // events.
    try {
      requestWithOptionalLoading(createService(LoginService.class).loginAsTourist(params),
          response, false);
    } catch (Exception ex) {
      AppLogger.logInfoTagged(LoginRemoteRepository.class.getName(), ex.getMessage());
    }
  }

  @Override public void loginByPhone(BaseViewModel viewModel, String openId, String areaCode,
      String phoneNum, String code, int appType, ResultCallback<UserBean> response) {
    Map<String, Object> parameter = new HashMap<>();
    parameter.put("openId", openId);
    parameter.put("areaCode", areaCode);
    parameter.put("phone", phoneNum);
    parameter.put("validationCode", code);
    // The map holds Objects so that Gson writes loginType as a JSON number.
    parameter.put("loginType", appType);
    String json = new Gson().toJson(parameter);
    RequestBody body = RequestBody.create(json, jsonMediaType);
    LoginHelper.login(viewModel, createService(LoginService.class).loginByPhone(body), response);
  }

  @Override public void loginByToken(BaseViewModel viewModel, String token,
      ResultCallback<UserBean> response) {
    Map<String, String> parameter = new HashMap<>();
    // The token goes under the key code, the same key loginByThirdParty uses for its auth code.
    parameter.put("code", token);
    LoginHelper.login(viewModel, createService(LoginService.class).loginByToken(parameter),
        response);
  }

  @Override public void loginByThirdParty(BaseViewModel viewModel, String authCode,
      ResultCallback<UserBean> callback) {
    Map<String, String> parameter = new HashMap<>();
    parameter.put("code", authCode);
    LoginHelper.login(viewModel, createService(LoginService.class).loginByThirdParty(parameter),
        callback);
  }
}
