/*
 * Network interceptor that watches for responses to the patient add, bind, update-bind and remove
 * endpoints and sends a local "checkVip" broadcast so listeners recheck membership. The response
 * is returned unchanged.
 */
package com.dalriro.health.app.net.interceptor;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonParseException;
import com.dalriro.health.app.App;
import com.dalriro.health.app.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class VipIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            // 成员信息变更后发送广播重新检查vip
            String url = response.request().url().url().getPath();
            boolean shouldUpdate = false;
            switch (url) {
                case "/app-rest/v2/app/patient/save": // 新增
                case "/app-rest/v2/app/patient/auth/relation/bind": // 申请亲友绑定
                case "/app-rest/v2/app/patient/auth/relation/update-bind": // 更新绑定
                case "/app-rest/v2/app/patient/remove": // 删除成员
                    shouldUpdate = true;
                    break;
                default:
            }
            if (shouldUpdate) {
                // Sent whatever the HTTP status or response code, as soon as one of these paths
                // answers.
                Intent intent = new Intent("checkVip");
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
            }
        } catch (JsonParseException ex) {
            LogUtils.errorWithTag("VipIntercept", ex.getMessage());
        }
        return response;
    }

}
