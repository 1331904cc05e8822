/*
 * Rebuilds each outgoing OkHttp request with the shared headers and passes the new request down
 * the chain.
 */
package com.dalriro.health.app.net.interceptor;

import android.text.TextUtils;

import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.Session;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：登录后带上 token；请求未指定 lang 时带上当前语言。
 */
public class CommonHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String token = Session.INSTANCE.getToken();
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any token header the caller already set.
            builder.header("token", token);
        }
        // A non-empty lang set by the caller is kept; a missing or empty one is replaced by the
        // current language's server code.
        if (TextUtils.isEmpty(request.header("lang"))) {
            builder.header("lang", LanguageUtils.getServerCode());
        }
        return chain.proceed(builder.build());
    }
}
