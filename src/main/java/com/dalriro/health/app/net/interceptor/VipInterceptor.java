/*
 * Sends a local "checkVip" broadcast after any response to one of four patient endpoints (save,
 * bind, update-bind, remove), so listeners can recheck VIP status. Matching is an exact comparison
 * of the request URL path, whatever the response status. The response is returned untouched.
 */
package com.dalriro.health.app.net.interceptor;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonParseException;
import com.dalriro.health.app.App;
import com.dalriro.health.app.utils.AppLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 就诊人新增、绑定、更新绑定或删除后发送 vip 检测广播
 */
public class VipInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        try {
            String path = response.request().url().url().getPath();
            switch (path) {
                case "/app-rest/v2/app/patient/save":
                case "/app-rest/v2/app/patient/auth/relation/bind":
                case "/app-rest/v2/app/patient/auth/relation/update-bind":
                case "/app-rest/v2/app/patient/remove":
                    // LocalBroadcastManager delivers only to receivers registered inside this app
                    // process.
                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent("checkVip"));
                    break;
            }
        } catch (JsonParseException e) {
            AppLogger.logErrorTagged("VipIntercept", e.getMessage());
        }

        return response;
    }
}
