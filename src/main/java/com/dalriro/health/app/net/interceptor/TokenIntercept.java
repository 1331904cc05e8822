/*
 * Network interceptor that reads each response's code and, when it signals a bad, expired or
 * invalid token or a user who is not logged in, unbinds the push alias, clears the Session, logs
 * out of the Youzan SDK and starts a debounced login, unless a LoginActivity is already open. The
 * response itself is always returned unchanged.
 */
package com.dalriro.health.app.net.interceptor;

import com.google.gson.JsonParseException;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.CodeContants;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.ui.login.LoginHelper;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.LogUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.third.JPushUtils;
import com.youzan.androidsdk.YouzanSDK;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TokenIntercept implements Interceptor {

    /**
     * Maps the four login-related codes to true and every other code to false.
     */
    private boolean shouldLogout(BaseResponseBody body) {
        switch (body.getCode()) {
            case CodeContants.TOKEN_PARAM_ERROR:
            case CodeContants.TOKEN_EXPIRED:
            case CodeContants.TOKEN_INVALID:
            case CodeContants.USER_NOT_LOGIN:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody copies up to 1 MiB without consuming the body, so the caller can still read the
        // full response; a longer body is cut off and may then fail to parse.
        String responseString = response.peekBody(1024 * 1024).string();
        try {
            // A body that is not valid JSON throws a JsonParseException subtype, which the catch
            // below logs, leaving the response untouched.
            BaseResponseBody body = GsonUtils.INSTANCE.getGson().fromJson(responseString, BaseResponseBody.class);
            // 已经在登录页面的话就不用退出
            if (!ActivityFinder.containsActivity(LoginActivity.class)) {
                // Token过期,清楚账号(1),并自动重新登陆(2).
                if (body != null && shouldLogout(body)) {

                    // 解除推送提醒的账号关联
                    JPushUtils.removeAlias(App.getContext(), String.valueOf( Session.INSTANCE.getUserId()));
                    // 清空用户登录信息
                    Session.INSTANCE.clear();
                    // 退出有赞账号 请求入参：context
                    YouzanSDK.userLogout(App.getContext());
                    // 防抖,然后登录
                    LoginHelper.INSTANCE.debounceLogin();
                }
            }
        } catch (JsonParseException ex) {
            LogUtils.error(ex.getMessage());
        }
        return response;
    }

}
