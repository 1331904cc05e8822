/*
 * Handles JPush callbacks; most of them only log. Alias results set the logged-in user's id again
 * after a delete, and connection callbacks drop the alias when no one is logged in. Custom
 * messages are parsed as MessageInfo. For a logged-in user with a current activity, they appear as
 * a floating card on the main thread. The card hides itself after a while, and a tap opens either
 * a report PDF page or the generic push target. Tapped system notifications start the splash
 * screen if MainActivity is absent, then hand the extras' content JSON to PushOpenUtils.
 */
package com.dalriro.health.app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.MessageInfo;
import com.dalriro.health.app.ui.OpenFileActivity;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.utils.Constants;
import com.dalriro.health.app.utils.LiveDataBus;
import com.dalriro.health.app.utils.LogUtils;
import com.dalriro.health.app.utils.MessageRemindUtil;
import com.dalriro.health.app.utils.PushOpenUtils;
import com.dalriro.health.app.utils.ScreenUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SharePreferenceUtils;
import com.dalriro.health.app.utils.third.JPushUtils;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.widget.cardview.CardView;
import com.dalriro.health.app.widget.floatmessage.FloatingMagnetView;
import com.dalriro.health.app.widget.floatmessage.FloatMessageManager;
import com.dalriro.health.app.widget.floatmessage.FloatingMessageListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance state; each callback works from its arguments and app-wide singletons such as
 * Session, App and the floating-message managers.
 */
public class MessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";
    /**
     * Passed with MOVE_DOWN and MOVE_UP to startFloatAnimation when the card is shown in
     * onMessage.
     */
    private static final int SHOW_TIME = 8000;
    private static final int MOVE_UP = 500;
    private static final int MOVE_DOWN = 500;
    /**
     * Converted with dp2px and applied as negative left and right margins on the floating card.
     */
    private static final int MARGIN_LR = 8;


    /**
     * Opens the report viewer. It finishes any OpenFileActivity first, then builds the URL as host
     * plus the ReportFile path formatted with patientCode and reportGuid. The caller's map must be
     * mutable, because mailType and params are written into it before it is serialized.
     */
    final void getReportDetail(Map<String, String> extendObject) {
        FragmentActivity openFile = ActivityFinder.findActivity(OpenFileActivity.class);
        // Closing an open viewer first keeps the new report from stacking on top of an old one.
        if (openFile != null) openFile.finish();
        Map map = new HashMap();
        String patientCode = extendObject.get("patientCode");
        String reportGuid = extendObject.get("reportGuid");
        // These keys are added to the caller's map in place and end up inside email_info below.
        extendObject.put("mailType", String.valueOf(3));
        extendObject.put("params", EnvConfig.INSTANCE.get().getHost() +
                String.format(Constants.Path.ReportFile.getPath(), patientCode, reportGuid));

        map.put("url", EnvConfig.INSTANCE.get().getHost() +
                String.format(Constants.Path.ReportFile.getPath(), patientCode, reportGuid));
        map.put("title", App.get().getString(R.string.i18n_my_report));

        // Serialized after the puts, so email_info carries mailType "3" and the same URL under
        // params.
        map.put("email_info", new Gson().toJson(extendObject));
        // Routes to the page named pdfPage, with the map passed as its JSON argument and the
        // application as context.
        RNAppNewModule.startActivityForRouter(App.get(), "pdfPage", new Gson().toJson(map));
    }

    /**
     * Fills the cv_push card, inflated from layout_push, with the title and subtitle from the
     * message's titleInfo.
     */
    private void setContent(CardView cardView, MessageInfo messageInfo) {
        ImageView imageView = cardView.findViewById(R.id.iv_push);
        TextView tvTitle = cardView.findViewById(R.id.tv_push_title);
        TextView tvSubTitle = cardView.findViewById(R.id.tv_push_subtitle);
        tvTitle.setText(messageInfo.getTitleInfo().getTitle());
        tvSubTitle.setText(messageInfo.getTitleInfo().getSubTitle());
    }

    /**
     * The sequence number decides the branch: 1 is handled as an alias set, 2 as an alias delete,
     * and any other value is only logged.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.e(TAG, "[onAliasOperatorResult] " + jPushMessage);

        switch (jPushMessage.getSequence()) {
            case 1:
                if (jPushMessage.getErrorCode() == 0) {
                    LogUtils.e(TAG, "setting Alias success");
                } else {
                    LogUtils.e(TAG, "setting Alias failed");
                }
                break;
            case 2:
                if (jPushMessage.getErrorCode() == 0) {
                    LogUtils.e(TAG, "delete Alias success");
                } else {
                    LogUtils.e(TAG, "delete Alias failed");
                }

                // After a delete, a user who is still logged in gets the alias set again from the
                // stored USER_INFO JSON; for example, {"id":"42"} adds alias "42". A missing id
                // throws JSONException, which is logged.
                if (Session.INSTANCE.checkLogin()) {
                    String result = SharePreferenceUtils.getString("USER_INFO");

                    // An empty stored profile returns here, so this path also skips the super call
                    // at the end.
                    if (result.isEmpty()) return;

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String id = jsonObject.getString("id");
                        JPushUtils.addAlias(context, id);
                    } catch (JSONException jsonException) {
                        LogUtils.e(TAG, "get id for setting Alias failed，id is null");
                    }
                }
                break;
            default:
                break;
        }

        // Reached on every path except the early return for an empty profile.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.e(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * Runs on each connection change; when the session is logged out, the alias for Session's user
     * id is removed.
     */
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.e(TAG, "[onConnected] " + isConnected);
        if (!Session.INSTANCE.checkLogin()) {
            JPushUtils.removeAlias(context, String.valueOf(Session.INSTANCE.getUserId()));
        }
    }

    /**
     * An empty payload stops after logging; otherwise the message JSON is parsed into MessageInfo.
     */
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.e(TAG, "[onMessage] " + new Gson().toJson(customMessage));
        this.processCustomMessage(context, customMessage);
        if (TextUtils.isEmpty(customMessage.message)) return;
        MessageInfo messageInfo = new Gson().fromJson(customMessage.message, MessageInfo.class);
        if (messageInfo != null) {
            // Logged-out users get neither the count refresh nor the floating card.
            if (!Session.INSTANCE.checkLogin()) return;

            // LiveData.setValue and view work must run on the main thread, so everything below is
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Fires before the activity check, so the message count refreshes even when no
                // card can be shown.
                LiveDataBus.INSTANCE.with("refresh_message_count").setValue(new Object());

                // With no current activity there is nothing to attach the card to, so only the
                // count refresh happens.
                if (App.get().getCurrentActivity() == null) return;

                // Layout and params are set before create(), so the new magnet view is built from
                // layout_push with these margins.
                FloatMessageManager.getInstance().setLayoutRes(R.layout.layout_push);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // For example, at a density of 2, MARGIN_LR of 8 dp becomes 16 px, giving margins
                // of -16 on the left and the right.
                params.setMargins(-(int) ScreenUtils.dp2px(MARGIN_LR), 0, -(int) ScreenUtils.dp2px(MARGIN_LR), 0);
                FloatMessageManager.getInstance().setLayoutParams(params);
                FloatMessageManager.getInstance().create();
                // The animation targets the magnet view that create() just built, before its
                // content is filled.
                MessageRemindUtil.getInstance().startFloatAnimation(FloatMessageManager.getInstance().getMagnetView(), 0, MOVE_DOWN, MOVE_UP, SHOW_TIME);

                CardView cardView = FloatMessageManager.getInstance().getMagnetView().findViewById(R.id.cv_push);
                // Steps run in this order: hide, fill the card's text, then start the auto-hide
                // countdown.
                MessageRemindUtil.getInstance().hide();
                setContent(cardView, messageInfo);
                MessageRemindUtil.getInstance().startAutoHideCountdown();

                // The listener captures this message's messageInfo; a tap releases the reminder
                // and dismisses the card before routing.
                FloatMessageManager.getInstance().setListener(new FloatingMessageListener() {
                    @Override
                    public void onMagnetViewRemove(FloatingMagnetView magnetView) {
                        MessageRemindUtil.getInstance().release();
                    }

                    @Override
                    public void onMagnetViewClick(FloatingMagnetView magnetView) {
                        MessageRemindUtil.getInstance().release();
                        FloatMessageManager.getInstance().dismiss();
                        // The template id is looked up as a string key in the report codes'
                        // group map; a miss becomes "" so the switch falls to default and
                        // never gets a null.
                        long temId = messageInfo.getHeadInfo().getMsgTempId();

                        // The template id is a long, so an id of 12 is looked up under the key
                        // "12".
                        Map<String, String> reportMap = PushOpenUtils.buildCodeMap(PushOpenUtils.getReportCodes(),
                                "REPORT_GROUP");
                        String groupCode = reportMap.get(String.valueOf(temId));
                        if (TextUtils.isEmpty(groupCode)) groupCode = "";
                        switch (groupCode) {
                            case "REPORT_GROUP":
                                // The check is on the opt name, but the opt uri is what is parsed;
                                // a null or non-JSON uri is logged and skipped here.
                                if (messageInfo.getOptInfo() != null && !TextUtils.isEmpty(messageInfo.getOptInfo().getOptName())) {
                                    try {
                                        // The uri is read as a flat map of strings, for example
                                        // {"patientCode":"P1","reportGuid":"G1"}, which
                                        // getReportDetail then uses.
                                        Map<String, String> extendObject = new Gson().fromJson(messageInfo.getOptInfo().getOptUri(),
                                                new TypeToken<Map<String, String>>() {
                                                }.getType());
                                        if (extendObject != null) getReportDetail(extendObject);
                                        else LogUtils.e(TAG, "report opt uri is empty");
                                    } catch (JsonSyntaxException e) {
                                        LogUtils.e(TAG, "report opt uri is not valid JSON");
                                    }
                                }
                                break;
                            default:
                                // Other templates open through PushOpenUtils only when the opt uri
                                // is non-empty; otherwise the tap just dismisses the card.
                                if (messageInfo.getOptInfo() != null && !TextUtils.isEmpty(messageInfo.getOptInfo().getOptUri()))
                                    PushOpenUtils.onPushOpen(App.get().getCurrentActivity(), messageInfo);
                                break;
                        }
                        // Runs after either branch, including when nothing was opened.
                        MessageRemindUtil.getInstance().hide();
                    }
                });
            });
        } else {
            // Reached when Gson yields null, for example for a payload that is the literal null.
            LogUtils.e(TAG, "messageInfo is error");
        }
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.e(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Reads the button extra from the intent; my_extra1 to my_extra3 are told apart, and every
     * case only logs.
     */
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            LogUtils.d("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        } else if (nActionExtra.equals("my_extra1")) {
            LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * Extras are parsed as a string map. Because this context is not an activity, the splash
     * screen needs FLAG_ACTIVITY_NEW_TASK to start.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.e(TAG, "[onNotifyMessageOpened] " + new Gson().toJson(notificationMessage));

        try {
            Map<String, String> extendObject = new Gson().fromJson(notificationMessage.notificationExtras,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            // The splash screen starts before the content check, so even a notification without
            // content brings the app up when MainActivity is absent.
            if (!ActivityFinder.containsActivity(MainActivity.class)) {
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            // A null or empty extras string gives a null map, so this get throws and the catch
            // below logs it.
            if (TextUtils.isEmpty(extendObject.get("content"))) return;

            MessageInfo messageInfo = new Gson().fromJson(extendObject.get("content"), MessageInfo.class);
            // The target opens against whatever activity is current at the moment the splash start
            // has only been requested.
            PushOpenUtils.onPushOpen(App.get().getCurrentActivity(), messageInfo);
        } catch (Throwable throwable) {
            LogUtils.e(TAG, throwable.getMessage());
        }
    }

    /**
     * The registration id is only logged here.
     */
    public void onRegister(Context context, String registrationId) {
        LogUtils.e(TAG, "[onRegister] " + registrationId);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.e(TAG, "[onTagOperatorResult] " + jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
