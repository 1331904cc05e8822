/*
 * Initialises the Youzan SDK with the client id and app key from the environment config. It uses
 * the X5 adapter, so Youzan pages render on the X5 web engine.
 */
package com.dalriro.health.app.utils.third;

import android.content.Context;
import android.text.TextUtils;

import com.dalriro.health.app.EnvConfig;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class YouzanUtils {

    //youzan
    public static void initYouzan(Context context){
        if (TextUtils.equals("fat", "release")) {
            YouzanSDK.isDebug(true);
        }

        YouzanSDK.init(context, EnvConfig.INSTANCE.getConfig().getYouzan().getClientId(), EnvConfig.INSTANCE.getConfig().getYouzan().getAppKey(),
                new YouZanSDKX5Adapter());
    }

}
