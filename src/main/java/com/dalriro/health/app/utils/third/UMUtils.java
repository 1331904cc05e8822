/*
 * Starts Umeng analytics in two steps, both using the statistics key from the environment config
 * and channel "Umeng". preInit is meant to run before init.
 */
package com.dalriro.health.app.utils.third;

import android.content.Context;

import com.dalriro.health.app.EnvConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMUtils {

    public static void preInit(Context context){
        UMConfigure.preInit(context, EnvConfig.INSTANCE.getConfig().getUmeng().getStatisticalKey(), "Umeng");//预初始化
    }

    public static void init(Context context){
        // Registers as a phone device with a null push secret, then turns on automatic page
        // tracking and turns off SDK logs.
        UMConfigure.init(context, EnvConfig.INSTANCE.getConfig().getUmeng().getStatisticalKey(), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//页面自动采集
        UMConfigure.setLogEnabled(false);//关闭日志
    }

}
