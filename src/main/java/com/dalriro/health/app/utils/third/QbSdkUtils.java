/*
 * Sets up Tencent's X5 web engine and keeps WebView data apart per process. initX5 applies TBS
 * settings, asks for X5 to be initialised on first use, and starts an asynchronous init whose
 * callbacks only log. It then gives a secondary process its own WebView data directory suffix.
 */
package com.dalriro.health.app.utils.third;

import android.app.ActivityManager;
import android.content.Context;

import com.dalriro.health.app.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;

public class QbSdkUtils {

    /**
     * Finds this process by pid among the running processes. Example: process "pkg:remote" gets
     * suffix "pkg:remote", while the main process, named exactly as the package, keeps the default
     * directory.
     */
    private static void setWebViewDataDirectorySuffix(Context context){
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
            if (info.pid == pid) {
                if (!context.getPackageName().equals(info.processName)) {
                    WebView.setDataDirectorySuffix(info.processName);// 非主进程使用独立的WebView数据目录
                }
            }
        }
    }

    public static void initX5(Context context){
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("use_speedy_classloader",true);
        map.put("use_dexloader_service",true);
        // The settings map is applied before initX5Environment so that this init uses it.
        QbSdk.initTbsSettings(map);
        QbSdk.setNeedInitX5FirstTime(true);
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.e("Qbsdk","Qbsdk init finish");
            }
            @Override
            public void onViewInitFinished(boolean x5Loaded) {
                // x5Loaded is false when the X5 core did not load.
                LogUtils.e("Qbsdk","Qbsdk init "+(x5Loaded?"success":"failed"));
            }
        });
        setWebViewDataDirectorySuffix(context);
    }
}
