/*
 * Watches network responses for token or login failures and forces a logout when one appears.
 * HttpManager registers it as a network interceptor. It reads a copy of the body and parses it as
 * BaseResponseBody. If the code is one of the four token-related codes and the login screen is not
 * already open, it clears the push alias, the session and the SDK user, then opens the login
 * screen. The response is returned unchanged.
 */
package com.dalriro.health.app.net.interceptor;

import com.google.gson.JsonParseException;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.CodeContants;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.ui.login.LoginNavigator;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.sdkinit.PushInit;
import com.youzan.androidsdk.YouzanSDK;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 验证用户状态
 */
public class LoginInterceptor implements Interceptor {

    private boolean isTokenInvalid(BaseResponseBody baseResponseBody) {
        switch (baseResponseBody.getCode()) {
            case CodeContants.TOKEN_PARAM_ERROR:
            case CodeContants.TOKEN_EXPIRED:
            case CodeContants.TOKEN_INVALID:
            case CodeContants.USER_NOT_LOGIN:
                return true;
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // peekBody copies up to 1 MiB, so the original body stays unread for later stages; a
        // longer body is cut at that size.
        ResponseBody body = response.peekBody(1024 * 1024);
        String rep = body.string();
        try {
            BaseResponseBody baseResponseBody = GsonUtils.INSTANCE.getGson().fromJson(rep, BaseResponseBody.class);
            if (!ActivityFinder.containsActivity(LoginActivity.class) && baseResponseBody != null && isTokenInvalid(baseResponseBody)) {
                // The user id is read here, before Session.logout() is called.
                PushInit.removeAlias(App.getInstance(), String.valueOf(Session.INSTANCE.getUserId()));
                Session.INSTANCE.logout();
                YouzanSDK.userLogout(App.getInstance());
                LoginNavigator.instance.navigateToLogin();
            }
        } catch (JsonParseException e) {
            AppLogger.logError(e.getMessage());
        }

        return response;
    }
}
