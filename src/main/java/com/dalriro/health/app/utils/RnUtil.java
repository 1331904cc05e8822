/*
 * Keeps one lazily created instance that both bridge calls and native code use. Methods that take
 * a Promise accept null and then just do their work. With a promise, dismissLoading and callPhone
 * resolve null straight away, and showDefaultAlertWithMessage resolves only when a button is
 * tapped. Dialogs and pages go to the activity App reports as current, and the page openers fall
 * back to the application context.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Promise;
import com.dalriro.health.app.App;
import com.dalriro.health.app.helper.CustomServiceHelp;
import com.dalriro.health.app.logger.Logger;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;

import org.json.JSONObject;

/**
 * RN 与原生页面共用的原生能力：加载框、支付中标记、拨号、在线客服、确认弹窗、分享埋点。
 * 以 (String params, Promise promise) 为参数的方法也可由 JS 按方法名反射调用。
 */
public class RnUtil {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile RnUtil instance;

    /**
     * 1 表示已拉起支付、等待回到页面时处理结果；0 表示没有。
     */
    private int isPaying = 0;

    private RnUtil() {
    }

    public static RnUtil getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RnUtil.class) {
                if (instance == null) {
                    instance = new RnUtil();
                }
            }
        }
        return instance;
    }

    public int getIsPaying() {
        return isPaying;
    }

    public void setIsPaying(int isPaying) {
        this.isPaying = isPaying;
    }

    public void startLoading() {
        LoadingDialogManager.getInstance().showDefaultLoading();
    }

    public void dismissLoading(String params, Promise promise) {
        // Resolves with null after the dialog is dismissed, so JS can wait for the close.
        LoadingDialogManager.getInstance().dismissLoading();
        if (promise != null) {
            promise.resolve(null);
        }
    }

    /**
     * 打开拨号界面并填好号码（不直接拨出）。
     */
    public void callPhone(String phone, Promise promise) {
        // The number goes into a tel: URI as given, e.g. 4001234567 becomes tel:4001234567.
        // ACTION_DIAL only fills in the dialer, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
        if (promise != null) {
            promise.resolve(null);
        }
    }

    /**
     * 在线咨询（IM，需登录）。
     */
    public void openOnlineConsultation() {
        CustomServiceHelp.INSTANCE.openIMPage(currentContext());
    }

    /**
     * 客服页面。
     */
    public void openConsultationDel() {
        CustomServiceHelp.INSTANCE.openCustomService(currentContext(), 0, null, null);
    }

    /**
     * params 为 JSON：title、subtitle、content（\n 分行）、hideTitle、leftText、rightText、
     * leftButtonColor、rightButtonColor。点左键 resolve "0"，点右键 resolve "1"。
     */
    public void showDefaultAlertWithMessage(String params, Promise promise) {
        FragmentActivity activity = App.getInstance().getCurrentActivity();
        // Rejects with code "1" when no activity is in front, because the dialog needs that
        // activity's fragment manager.
        if (activity == null) {
            if (promise != null) promise.reject("1", "no activity");
            return;
        }
        JSONObject json;
        try {
            // JSON that fails to parse rejects with code "1" and the parser's message.
            json = new JSONObject(params);
        } catch (Exception e) {
            if (promise != null) promise.reject("1", e.getMessage());
            return;
        }
        // Missing text keys fall back to optString's default, and hideTitle falls back to false.
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder()
                .setTitle(json.optString("title"))
                .setSubtitle(json.optString("subtitle"))
                .setContent(json.optString("content"))
                .setHideTitle(json.optBoolean("hideTitle", false))
                .setLeftButtonText(json.optString("leftText"))
                .setRightButtonText(json.optString("rightText"))
                .setLeftClickListener(v -> {
                    if (promise != null) promise.resolve("0");
                })
                .setRightClickListener(v -> {
                    if (promise != null) promise.resolve("1");
                });
        // Colours are set only when their key is present, so otherwise the builder keeps its own
        // defaults.
        if (json.has("leftButtonColor")) builder.setLeftButtonColor(json.optString("leftButtonColor"));
        if (json.has("rightButtonColor")) builder.setRightButtonColor(json.optString("rightButtonColor"));
        // "RnUtilAlert" is the tag the dialog fragment gets in the activity's fragment manager.
        builder.build().show(activity.getSupportFragmentManager(), "RnUtilAlert");
    }

    /**
     * 分享埋点：scene 从 1 起（1 微信好友，2 朋友圈）。
     */
    public void shareBuryingPoint(int scene, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("scene", scene);
        bundle.putString("contentType", contentType);
        // contentType is sent both as the event's third argument and inside the bundle.
        Logger.INSTANCE.logWithBundle("share", "share_click", contentType, bundle);
    }

    private Context currentContext() {
        FragmentActivity activity = App.getInstance().getCurrentActivity();
        // Prefers the activity in front and falls back to the application context when there is
        // none.
        return activity != null ? activity : App.getInstance();
    }
}
