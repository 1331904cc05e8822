/*
 * Routes a tapped message-centre message to the screen it refers to. When the class loads, a
 * static block turns many arrays of message template ids into one lookup from each id's decimal
 * string to a group name. openMessageTarget reads the message's msgTempId, finds its group and
 * branches to one of several targets: a React Native route, an H5 URL, a registered web app, a
 * main-tab switch or a dialog. Most branches are fed by the JSON string held in the message's
 * optUri. isCurrentChatMatch uses the same lookup to tell whether a customer-service message
 * belongs to the chat already showing on top. The lookup is filled only during class
 * initialisation and only read after that.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.MessageInfo;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.webapp.WebAppId;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so all callers share the same lookup table and helpers, and no instance
 * is ever needed.
 */
public class MessageUtils {

    // msgTempId -> message group name
    private static final Map<String, String> groupByTempId = new HashMap<>();

    /**
     * Returns the backing array itself, not a copy. A caller that writes into it changes what
     * later callers of this getter see, but not groupByTempId, which was filled once at class
     * load.
     */
    public static int[] getOnlineConsultRemindCodes() {
        return onlineConsultRemindCodes;
    }

    /**
     * Each array below lists msgTempId values that the static block maps to a single group name.
     * An id is routable by openMessageTarget only if it sits in an array that the block passes to
     * buildGroupMap.
     */
    private static final int[] appointmentCodes = new int[]{100007, 100008, 100009, 100010, 100011, 100012,
            100013, 100014, 100015, 100016, 100017, 100018, 100019, 100020, 100021, 100022, 100023, 100024, 200007, 200008
            , 200051, 200052, 200053, 200054, 200055, 200056, 200057, 200058, 200059};
    private static final int[] nucleicAppointmentCodes = new int[]{100118, 100119, 100120, 100121, 100122,
            100123, 100124, 100125, 100126, 100127, 100128, 100129, 100130,
            100131, 100132, 100133, 100134, 100135};

    private static final int[] teethCleanCodes = new int[]{100154, 100155, 100156, 100157, 100158, 100159};

    private static final int[] billCodes = new int[]{100025, 100026, 100027, 100028, 100029, 100030};

    private static final int[] payCodes = new int[]{100033, 100034, 100035, 100036, 100037, 100038};

    private static final int[] waitPayCodes = new int[]{100031, 100032, 100043, 100044};

    private static final int[] healthCheckCodes = new int[]{100061, 100062, 100063, 100064, 100065, 100066,
            100069, 100070, 100067, 100068, 100071, 100072};

    private static final int[] familyCodes = new int[]{100039, 100040, 100059, 100060, 100053, 100054, 100057,
            100058, 100055, 100056};

    private static final int[] couponCodes = new int[]{100051, 100052};

    private static final int[] evaluateCodes = new int[]{100047, 100048, 100185, 100186, 100187, 100188, 100189, 100190};

    private static final int[] declareCodes = new int[]{100041, 100042};

    private static final int[] questionCodes = new int[]{100045, 100046, 200009, 200010, 200011, 200012, 200013, 200014};

    private static final int[] checkInCodes = new int[]{100001, 100002, 100003, 100004, 100005, 100006};
    private static final int[] reportCodes = new int[]{100049, 100050, 100073, 100074, 100075, 100076, 100207, 100208
            , 100209, 100210};
    private static final int[] customerServiceCodes = new int[]{100145, 100146, 100147, 100148};
    private static final int[] outpatientAppointmentListCodes = new int[]{100161, 100162, 100163, 100164,
            100179, 100180, 200006};
    private static final int[] epidemiologicalSurveyListCodes = new int[]{100165, 100166, 100167, 100168,
            100181, 100182};
    private static final int[] reportListCodes = new int[]{100169, 100170, 100171, 100172, 100183, 100184};
    private static final int[] onlineConsultCancelCodes = new int[]{100193, 100194, 100195, 100196};
    private static final int[] onlineConsultRemindCodes = new int[]{100197, 100198, 100199, 100200,
            100203, 100204, 100205, 100206};

    //催缴缴费提醒
    private static final int[] urgingPaymentPushCodes = new int[]{100212, 100213, 100215, 100216, 100218, 100219, 100221, 100222,
            100242, 100241, 100240, 100239};
    private static final int[] urgingPaymentSlCodes = new int[]{100211, 100214};
    //自费缴费提醒
    private static final int[] urgingSelfPaymentSlCodes = new int[]{100237, 100238};
    //红黄单小卡缴费提醒
    private static final int[] redYellowCardSlCodes = new int[]{100217, 100220};
    //预缴费提醒
    private static final int[] preChargeCodes = new int[]{100225, 100226, 100227, 100228, 100229, 100230};
    private static final int[] refillOrderCodes = new int[]{100231, 100232, 100233, 100234, 100235, 100236};
    private static final int[] refillGetMedicineCodes = new int[]{100250, 100249, 100248, 100247, 100246, 100245, 100244, 100243};
    private static final int[] bloodPressureCodes = new int[]{100251, 100252, 100253, 100254, 100255, 100256};
    //用药提醒
    private static final int[] medicationRemindCodes = new int[]{200000, 200001};
    //医生推荐
    private static final int[] doctorRecommendCodes = new int[]{200002, 200003, 200004, 200005};
    //试管储存提醒
    private static final int[] ivfStorageRenewalCodes = new int[]{200015, 200016, 200017, 200018, 200019, 200020};
    private static final int[] vaccinationReminderCodes = new int[]{200021, 200022, 200023, 200024, 200025, 200026};
    private static final int[] surgicalStatusCodes = new int[]{200027, 200028, 200029, 200030, 200031, 200032};
    private static final int[] signReminderCodes = new int[]{200033, 200034, 200035, 200036, 200037, 200038};
    private static final int[] familyAuthCodes = new int[]{200045, 200046, 200047, 200048, 200049, 200050};
    private static final int[] dischargeInstructionCodes = new int[]{200039, 200040, 200041, 200042, 200043, 200044};

    static {
        // Java runs static initialisers in textual order, so this block must stay below every
        // array it reads; placed above them, it would hand a null array to buildGroupMap and its
        // loop would throw. Because each putAll overwrites existing keys, an id listed in two
        // arrays would end up in whichever group is added later.
        groupByTempId.putAll(buildGroupMap(appointmentCodes, "APPOINTMENT_GROUP"));
        groupByTempId.putAll(buildGroupMap(nucleicAppointmentCodes, "NUCLEIC_APPOINTMENT_GROUP"));
        groupByTempId.putAll(buildGroupMap(teethCleanCodes, "TEETH_CLEAN_GROUP"));
        groupByTempId.putAll(buildGroupMap(billCodes, "BILL_GROUP"));
        groupByTempId.putAll(buildGroupMap(payCodes, "PAY_GROUP"));
        groupByTempId.putAll(buildGroupMap(healthCheckCodes, "HEALTH_CHECK_GROUP"));
        groupByTempId.putAll(buildGroupMap(waitPayCodes, "WAIT_PAY_GROUP"));
        groupByTempId.putAll(buildGroupMap(familyCodes, "FAMILY_GROUP"));
        groupByTempId.putAll(buildGroupMap(couponCodes, "COUPON_GROUP"));
        groupByTempId.putAll(buildGroupMap(evaluateCodes, "EVALUATE_GROUP"));
        groupByTempId.putAll(buildGroupMap(declareCodes, "DECLARE_GROUP"));
        groupByTempId.putAll(buildGroupMap(questionCodes, "QUESTION_GROUP"));
        groupByTempId.putAll(buildGroupMap(checkInCodes, "CHECK_IN_GROUP"));
        groupByTempId.putAll(buildGroupMap(reportCodes, "REPORT_GROUP"));
        groupByTempId.putAll(buildGroupMap(customerServiceCodes, "CUSTOMER_SERVICE_GROUP"));
        groupByTempId.putAll(buildGroupMap(outpatientAppointmentListCodes, "OUTPATIENT_APPOINTMENT_LIST_GROUP"));
        groupByTempId.putAll(buildGroupMap(epidemiologicalSurveyListCodes, "EPIDEMIOLOGICAL_SURVEY_LIST_GROUP"));
        groupByTempId.putAll(buildGroupMap(reportListCodes, "REPORT_LIST_GROUP"));
        groupByTempId.putAll(buildGroupMap(onlineConsultCancelCodes, "ONLINE_CONSULT_CANCEL_AND_REJECT_GROUP"));
        groupByTempId.putAll(buildGroupMap(onlineConsultRemindCodes, "ONLINE_CONSULT_REMIND_GROUP"));
        groupByTempId.putAll(buildGroupMap(urgingPaymentPushCodes, "URGING_PAYMENT_PUSH_GROUP"));
        groupByTempId.putAll(buildGroupMap(urgingPaymentSlCodes, "URGING_PAYMENT_SL_GROUP"));
        groupByTempId.putAll(buildGroupMap(urgingSelfPaymentSlCodes, "URGING_SELF_PAYMENT_SL_GROUP"));
        groupByTempId.putAll(buildGroupMap(redYellowCardSlCodes, "RED_YELLOW_CARD_SL_GROUP"));
        groupByTempId.putAll(buildGroupMap(preChargeCodes, "PRE_CHARGE_GROUP"));
        groupByTempId.putAll(buildGroupMap(refillOrderCodes, "REFILL_ORDER_GROUP"));
        groupByTempId.putAll(buildGroupMap(refillGetMedicineCodes, "REFILL_GET_MEDICINE"));
        groupByTempId.putAll(buildGroupMap(bloodPressureCodes, "HEALTH_MANAGEMENT_BLOOD_PRESSURE"));
        groupByTempId.putAll(buildGroupMap(medicationRemindCodes, "HEALTH_MANAGEMENT_MEDICATION_REMIND"));
        groupByTempId.putAll(buildGroupMap(doctorRecommendCodes, "DOCTOR_RECOMMENDS"));
        groupByTempId.putAll(buildGroupMap(ivfStorageRenewalCodes, "IVF_STORAGE_RENEWAL"));
        groupByTempId.putAll(buildGroupMap(vaccinationReminderCodes, "VACCINATION_REMINDER"));
        groupByTempId.putAll(buildGroupMap(surgicalStatusCodes, "SURGICAL_STATUS"));
        groupByTempId.putAll(buildGroupMap(signReminderCodes, "SIGN_REMINDER"));
        groupByTempId.putAll(buildGroupMap(familyAuthCodes, "FAMILY_AUTH"));
        groupByTempId.putAll(buildGroupMap(dischargeInstructionCodes, "DISCHARGE_INSTRUCTION"));
    }

    /**
     * Opens the report page through the router using only the route name.
     */
    private static void openMyReportPage(Context from, Map<String, String> params) {
        RNAppNewModule.startActivityForRouter(from, "myReportPage");
    }

    /**
     * True only when the top activity is an H5Activity whose "url" extra contains "/message-im".
     * Any other kind of top activity, or a missing extra, gives false.
     */
    private static boolean isOnMessageImPage() {
        Activity activity = ActivityFinder.getTopActivity();
        if (activity instanceof H5Activity) {
            String url = activity.getIntent().getStringExtra("url");
            return url != null && url.contains("/message-im");
        }
        return false;
    }

    /**
     * Template ids of announcements (they open the message centre on its third tab). No template id
     * of an announcement stands in the code, so none is known and no message counts as one.
     */
    private static final int[] announcementTemplateIds = new int[]{};

    public static int[] getAnnouncementTemplateIds() {
        return announcementTemplateIds;
    }

    public static int[] getReportCodes() {
        return reportCodes;
    }

    /**
     * 判断消息中心点击的消息和当前聊天界面聊天person的id是否相同. 点击相同的消息, 当前正好在这个位置. 不需要跳转.
     * 点击相同的消息, 当前不正好在这个位置 ，需要跳转
     */
    public static boolean isCurrentChatMatch(MessageInfo messageInfo) {
        // All four parts (message, head info, opt info and optUri) must be present; otherwise the
        // method skips every check and returns false.
        if (messageInfo != null && messageInfo.getHeadInfo() != null && messageInfo.getOptInfo() != null && messageInfo.getOptInfo().getOptUri() != null) {
            long msgTempId = messageInfo.getHeadInfo().getMsgTempId();
            // Ids absent from the lookup give null, which is switched on as "". Switching on a
            // null String would throw a NullPointerException, so the empty string stands in for it
            // and simply matches no case.
            String group = groupByTempId.get(String.valueOf(msgTempId));
            boolean onlineCustomerService = false;
            switch (group == null ? "" : group) {
                case "CUSTOMER_SERVICE_GROUP":
                    onlineCustomerService = true;
                    break;
            }
            // Parsing optUri as JSON can throw, and a null parse result makes getString throw as
            // well. The catch turns any such failure into the final false.
            try {
                Activity currentActivity = ActivityFinder.getTopActivity();
                boolean onlineMessageImFlag = false;
                // Only an H5 page is checked. A message counts as the current chat only if it is a
                // customer-service message and the open URL is a message-im page.
                if (currentActivity instanceof H5Activity) {
                    String url = currentActivity.getIntent().getStringExtra("url");
                    onlineMessageImFlag = url != null && url.contains("/message-im");
                    if (onlineCustomerService && onlineMessageImFlag) {
                        //判断当前打开的是否为当前点击的会话
                        Uri uri = Uri.parse(url);
                        String kefuType = uri.getQueryParameter("kefuType");
                        String deptId = uri.getQueryParameter("deptId");
                        String roomId = uri.getQueryParameter("roomId");
                        // The checks go in order: deptId, then roomId, then kefuType. For example,
                        // an open URL carrying deptId=7 and an optUri of {"deptId":7} compare "7"
                        // with "7" and return true. The URL's roomId is not consulted once a
                        // deptId is present.
                        if (!TextUtils.isEmpty(deptId)) {
                            String messageRoomId = JSON.parseObject(messageInfo.getOptInfo().getOptUri()).getString("deptId");
                            if (deptId.equals(messageRoomId)) {
                                return true;
                            }
                        } else if (!TextUtils.isEmpty(roomId)) {
                            String messageRoomId = JSON.parseObject(messageInfo.getOptInfo().getOptUri()).getString("roomId");
                            if (roomId.equals(messageRoomId)) {
                                return true;
                            }
                        } else {
                            // Without deptId or roomId, only kefuType "2" can match. It is
                            // compared with the message's own kefuType, so a URL with kefuType=2
                            // matches an optUri holding kefuType 2.
                            if ("2".equals(kefuType)) {
                                String messageKefuType = JSON.parseObject(messageInfo.getOptInfo().getOptUri()).getString("kefuType");
                                if (kefuType.equals(messageKefuType)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void openMessageTarget(FragmentActivity from, MessageInfo messageInfo) {
        // A null message or missing head info makes the whole method do nothing.
        if (messageInfo != null && messageInfo.getHeadInfo() != null) {
            long msgTempId = messageInfo.getHeadInfo().getMsgTempId();
            // Keys are decimal strings, and String.valueOf on a long gives the same text as on an
            // int. For example, msgTempId 100025L becomes "100025", which the lookup maps to
            // "BILL_GROUP". Unknown ids return here without opening anything.
            if (!groupByTempId.containsKey(String.valueOf(msgTempId))) {
                return;
            }
            String group = groupByTempId.get(String.valueOf(msgTempId));
            // group is non-null at this point, because containsKey passed and every stored value
            // is a group-name literal.
            switch (group) {
                case "APPOINTMENT_GROUP":
                    // The optUri text is passed to the route unchanged; an empty or missing optUri
                    // opens nothing.
                    if (messageInfo.getOptInfo() != null && !TextUtils.isEmpty(messageInfo.getOptInfo().getOptUri())) {
                        RNAppNewModule.startActivityForRouter(from, "outpatientAppointDetailPage", messageInfo.getOptInfo().getOptUri());
                    }
                    break;
                case "NUCLEIC_APPOINTMENT_GROUP":
                    // vaccineOrderId stays null if optUri is missing or its parsing throws. The
                    // check below then skips opening the appointment detail, so a bad payload only
                    // prints a stack trace.
                    String vaccineOrderId = null;
                    try {
                        if (messageInfo.getOptInfo() != null && !TextUtils.isEmpty(messageInfo.getOptInfo().getOptUri())) {
                            HashMap<String, String> optInfo = GsonUtils.INSTANCE.getGson().fromJson(messageInfo.getOptInfo().getOptUri(), new TypeToken<HashMap<String, String>>() {
                            }.getType());
                            vaccineOrderId = optInfo.get("vaccineOrderId");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(vaccineOrderId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vaccineOrderId", vaccineOrderId);
                        bundle.putString("showTitleBar", "NO");
                        WebAppNavigator.startWebApp(WebAppId.PCR_TEST, "/appointmentDetail", bundle);
                    }
                    break;
                case "TEETH_CLEAN_GROUP":
                    // A one-button confirm dialog. Its OK listener is empty, so the only thing a
                    // click does is dismiss the dialog through setDismissOnButtonClick(true).
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    builder.setButtonMode(1);
                    builder.setOkClickListener(v -> {
                    });
                    builder.setContent(App.getInstance().getString(R.string.i18n_operation_tips_01));
                    builder.setOkButtonText(App.getInstance().getString(R.string.i18n_confirm));
                    builder.setDismissOnButtonClick(true);
                    // The dialog is shown on the fragment manager of App's current activity, not
                    // on the activity passed in as from.
                    builder.build().showCentered(App.getInstance().getCurrentActivity().getSupportFragmentManager());
                    break;
                case "BILL_GROUP":
                    // optUri is parsed into a string map. For example, {"episodeType":"IP"} routes
                    // to hospitalizeBillDetailRNPage, while any other or missing episodeType
                    // routes to billDetailRNPage. Both routes receive the raw optUri.
                    if (messageInfo.getOptInfo() != null) {
                        Map<String, String> optInfo = new Gson().fromJson(messageInfo.getOptInfo().getOptUri(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        String episodeType = optInfo.get("episodeType");
                        if (TextUtils.equals(episodeType, "IP")) {
                            RNAppNewModule.startActivityForRouter(from, "hospitalizeBillDetailRNPage", messageInfo.getOptInfo().getOptUri());
                        } else {
                            RNAppNewModule.startActivityForRouter(from, "billDetailRNPage", messageInfo.getOptInfo().getOptUri());
                        }
                    }
                    break;
                case "PAY_GROUP":
                    if (messageInfo.getOptInfo() != null) {
                        Map<String, String> optInfo = new Gson().fromJson(messageInfo.getOptInfo().getOptUri(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        String episodeType = optInfo.get("episodeType");
                        if (TextUtils.equals(episodeType, "IP")) {
                            // Unlike BILL_GROUP, this branch passes the parsed map re-serialised
                            // by Gson instead of the original optUri text.
                            RNAppNewModule.startActivityForRouter(from, "hospitalizePayDetailRNPage", new Gson().toJson(optInfo));
                        } else {
                            RNAppNewModule.startActivityForRouter(from, "payDetailRNPage", new Gson().toJson(optInfo));
                        }
                    }
                    break;
                case "WAIT_PAY_GROUP":
                    if (messageInfo.getOptInfo() != null) {
                        RNAppNewModule.startActivityForRouter(from, "payRNPage", messageInfo.getOptInfo().getOptUri());
                    }
                    break;
                case "HEALTH_CHECK_GROUP":
                    if (messageInfo.getOptInfo() != null) {
                        // The target URL is the configured H5 host plus a fixed path, and optUri
                        // travels as the second argument.
                        RNAppNewModule.startActivity(from, EnvConfig.Companion.getInstance().getWeb().getH5Host() + "/healthCheck/orderDeatil", messageInfo.getOptInfo().getOptUri());
                    }
                    break;
                case "H5_AUTH":
                    fetchFamilyList(from, messageInfo);
                    break;
                case "FAMILY_GROUP":
                    if (messageInfo.getOptInfo() != null && !TextUtils.isEmpty(messageInfo.getOptInfo().getOptUri())) {
                        Map<String, String> optInfo = new Gson().fromJson(messageInfo.getOptInfo().getOptUri(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        // A payload without a non-empty patientCode ends the whole method, so no
                        // family detail page opens.
                        if (!optInfo.containsKey("patientCode") || TextUtils.isEmpty(optInfo.get("patientCode"))) {
                            return;
                        }
                        RNAppNewModule.startActivityForRouter(from, "familyDetail", messageInfo.getOptInfo().getOptUri());
                    }
                    break;
                case "COUPON_GROUP":
                    if (messageInfo.getOptInfo() != null) {
                        RNAppNewModule.startActivity(from, EnvConfig.Companion.getInstance().getWeb().getH5Host() + "/coupon/list", messageInfo.getOptInfo().getOptUri());
                    }
                    break;
                case "EVALUATE_GROUP":
                    RNAppNewModule.startActivityForRouter(from, "myEvaluateRNPage");
                    break;
                case "DECLARE_GROUP":
                    if (messageInfo.getOptInfo() != null) {
                        RNAppNewModule.startActivity(from, EnvConfig.Companion.getInstance().getWeb().getH5Host() + "/declaration/declarationForm", messageInfo.getOptInfo().getOptUri());
                    }
                    break;
                case "QUESTION_GROUP":
                    if (messageInfo.getOptInfo() != null) {
                        Map<String, String> optInfo = new Gson().fromJson(messageInfo.getOptInfo().getOptUri(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        // The page to open is whatever linkUrl the payload carries. An empty or
                        // missing linkUrl ends the method without navigating.
                        String linkUrl = optInfo.get("linkUrl");
                        if (TextUtils.isEmpty(linkUrl)) {
                            return;
                        }
                        RNAppNewModule.startActivity(from, linkUrl, messageInfo.getOptInfo().getOptUri());
                    }
                    break;
                case "CHECK_IN_GROUP":
                    // getOptUri turns a missing or empty optUri into null, and that null is what
                    // the route then receives.
                    RNAppNewModule.startActivityForRouter(from, "selfSignRNPage", getOptUri(messageInfo));
                    break;
                case "CUSTOMER_SERVICE_GROUP":
                    if (messageInfo.getOptInfo() != null) {
                        JSONObject optUriObject = JSON.parseObject(messageInfo.getOptInfo().getOptUri());
                        String webAppServerHost = EnvConfig.Companion.getInstance().getWeb().getWebAppHost();
                        // A payload that is not a JSON object, or has no kefuType, leaves this
                        // case without opening a chat.
                        if (optUriObject == null || optUriObject.getInteger("kefuType") == null) {
                            break;
                        }
                        int kefuType = optUriObject.getInteger("kefuType");

                        // For example, kefuType 1 with chatType 1 and roomId 42 gives
                        // ".../message-im?accountId=<user>&lang=<code>&kefuType=1&roomId=42".
                        // kefuType 1 with any other chatType appends deptId instead, and other
                        // kefuTypes append neither. isCurrentChatMatch reads back exactly this
                        // layout.
                        String url = webAppServerHost + "/message-im?accountId=" + Session.INSTANCE.getUserId() + "&lang="
                                + LanguageUtils.getWebCode() + "&kefuType=" + kefuType;
                        if (kefuType == 1) {
                            if (optUriObject.getIntValue("chatType") == 1) {
                                url = url + "&roomId=" + optUriObject.getInteger("roomId");
                            } else {
                                url = url + "&deptId=" + optUriObject.getInteger("deptId");
                            }
                        }
                        // When a message-im page is already on top, finishTopActivities(1) is
                        // called before the new chat URL is opened.
                        if (isOnMessageImPage()) {
                            ActivityFinder.finishTopActivities(1);
                        }
                        WebAppNavigator.openUrl(url, null);
                    }
                    break;
                case "OUTPATIENT_APPOINTMENT_LIST_GROUP":
                    RNAppNewModule.startActivityForRouter(from, "myApptPage", getOptUri(messageInfo));
                    break;
                case "EPIDEMIOLOGICAL_SURVEY_LIST_GROUP":
                    RNAppNewModule.startActivityForRouter(from, "selfDeclarationRNPage", getOptUri(messageInfo));
                    break;
                case "REPORT_LIST_GROUP":
                    RNAppNewModule.startActivityForRouter(from, "myReportPage", getOptUri(messageInfo));
                    break;
                case "REPORT_GROUP":
                    Map<String, String> params = new HashMap<>();
                    try {
                        params = new Gson().fromJson(messageInfo.getOptInfo().getOptUri(), new TypeToken<Map<String, String>>() {
                        }.getType());
                    } catch (Exception e) {
                        AppLogger.logError(e.getMessage());
                    }
                    openMyReportPage(from, params);
                    break;
                case "ONLINE_CONSULT_CANCEL_AND_REJECT_GROUP":
                    Bundle bundle = new Bundle();
                    bundle.putString("showTitleBar", "NO");
                    WebAppNavigator.startWebApp(WebAppId.ONLINE_HEALTH_ADVISORY, "/mine/consultation", bundle);
                    break;
                case "ONLINE_CONSULT_REMIND_GROUP":
                    // Tab 5 is selected directly on the main activity. From any other screen, the
                    // homePage route is opened with tabIndex 5 instead.
                    if (ActivityFinder.isMainActivity(from)) {
                        ActivityFinder.selectMainTab(from, 5);
                    } else {
                        ActivityFinder.openRoutePage("homePage", "{\"tabIndex\":5}");
                    }
                    // After the main tab is chosen, the message centre is told to show tab index
                    // 2. The urging-payment branch below follows the same steps but posts index 0.
                    WebAppNavigator.postEvent("MessageCenterTabIndex", JSON.parseObject("{\"tabIndex\":2}"));
                    break;
                case "URGING_PAYMENT_PUSH_GROUP":
                    if (ActivityFinder.isMainActivity(from)) {
                        ActivityFinder.selectMainTab(from, 5);
                    } else {
                        ActivityFinder.openRoutePage("homePage", "{\"tabIndex\":5}");
                    }
                    WebAppNavigator.postEvent("MessageCenterTabIndex", JSON.parseObject("{\"tabIndex\":0}"));
                    break;
                case "IVF_STORAGE_RENEWAL":
                    if (messageInfo.getOptInfo() != null) {
                        // ivfType is read as an Integer and unboxed into the helper's int
                        // parameter. Only the values 1, 2 and 3 open a page.
                        openIvfStorageRenewal(JSON.parseObject(messageInfo.getOptInfo().getOptUri()).getInteger("ivfType"));
                    }
                    break;
                case "URGING_PAYMENT_SL_GROUP":
                    // These three cases pass optUri or null; each helper ignores empty input and
                    // catches its own parsing errors.
                    openUrgingPaymentSl(getOptUri(messageInfo));
                    break;
                case "RED_YELLOW_CARD_SL_GROUP":
                    openRedYellowCardSl(getOptUri(messageInfo));
                    break;
                case "URGING_SELF_PAYMENT_SL_GROUP":
                    openSelfPaymentSl(getOptUri(messageInfo));
                    break;
                case "PRE_CHARGE_GROUP":
                    try {
                        // Each plain route call in these branches is wrapped so that a failure is
                        // logged through AppLogger instead of propagating.
                        RNAppNewModule.startActivityForRouter(from, "preChargeList");
                    } catch (Exception e) {
                        AppLogger.logError(e.getMessage());
                    }
                    break;
                case "REFILL_ORDER_GROUP":
                    openRefillOrderDetail(messageInfo);
                    break;
                case "REFILL_GET_MEDICINE":
                    try {
                        RNAppNewModule.startActivityForRouter(from, "refillOrderApptList");
                    } catch (Exception e) {
                        AppLogger.logError(e.getMessage());
                    }
                    break;
                case "HEALTH_MANAGEMENT_BLOOD_PRESSURE":
                    try {
                        RNAppNewModule.startActivityForRouter(from, "bloodPressureManagement");
                    } catch (Exception e) {
                        AppLogger.logError(e.getMessage());
                    }
                    break;
                case "HEALTH_MANAGEMENT_MEDICATION_REMIND":
                    openMedicationRemind(messageInfo);
                    break;
                case "DOCTOR_RECOMMENDS":
                    openDoctorRecommend();
                    break;
                case "VACCINATION_REMINDER":
                case "SURGICAL_STATUS":
                    // Here tab 5 is selected on from directly, with no main-activity check and no
                    // message-centre tab event.
                    ActivityFinder.selectMainTab(from, 5);
                    break;
                case "SIGN_REMINDER":
                    try {
                        RNAppNewModule.startActivityForRouter(from, "mySign");
                    } catch (Exception e) {
                        AppLogger.logError(e.getMessage());
                    }
                    break;
                case "FAMILY_AUTH":
                    if (messageInfo.getOptInfo() != null) {
                        JSONObject jsonObject = JSON.parseObject(messageInfo.getOptInfo().getOptUri());
                        // A missing or empty authSn shows a parameters-error toast and returns
                        // without navigating.
                        String authSn = jsonObject.getString("authSn");
                        if (TextUtils.isEmpty(authSn)) {
                            ToastUtils.showToast(from, App.getInstance().getString(R.string.i18n_parameters_error));
                            return;
                        }
                        String url = EnvConfig.Companion.getInstance().getWeb().getESignHost() + "/?authSn=" + authSn;
                        // JSON.toJSONString quotes and escapes the localised string. A title of
                        // Sign therefore yields {"title":"Sign"}, and any quotes inside the text
                        // stay valid JSON.
                        String title = "{\"title\":" + JSON.toJSONString(App.getInstance().getString(R.string.i18n_sign_authorization)) + "}";
                        RNAppNewModule.startActivity(from, url, title);
                    }
                    break;
                case "DISCHARGE_INSTRUCTION":
                    if (messageInfo.getOptInfo() != null) {
                        JSONObject jsonObject = JSON.parseObject(messageInfo.getOptInfo().getOptUri());
                        String patientCode = jsonObject.getString("patientCode");
                        // A missing patientCode is passed on as "" rather than null.
                        openDischargeInstruction(TextUtils.isEmpty(patientCode) ? "" : patientCode);
                    }
                    break;
            }
        }
    }

    /**
     * Folds a null opt info, a null optUri and an empty optUri into a single null result.
     */
    private static String getOptUri(MessageInfo messageInfo) {
        if (messageInfo.getOptInfo() == null || TextUtils.isEmpty(messageInfo.getOptInfo().getOptUri())) {
            return null;
        }
        return messageInfo.getOptInfo().getOptUri();
    }

    /**
     * Chooses between an H5 collection-letter page and the MY_BILLS web app based on episodeCode
     * alone. Parse failures are printed and open nothing.
     */
    private static void openUrgingPaymentSl(String opt) {
        if (!TextUtils.isEmpty(opt)) {
            try {
                Map<String, String> optMap = new Gson().fromJson(opt, new TypeToken<Map<String, String>>() {
                }.getType());
                String episodeCode = optMap.get("episodeCode");
                // The match ignores case. For example, "IP2301" lowercases to "ip2301", contains
                // "ip", and opens the collection letter; "OP77" falls through to the waiting-pay
                // bill page.
                if (!TextUtils.isEmpty(episodeCode) && episodeCode.toLowerCase().contains("ip")) {
                    String path = "/wechat-offline/collection-letter";
                    Uri.Builder uriBuilder = Uri.parse(EnvConfig.Companion.getInstance().getWeb().getWebAppHost() + path).buildUpon();
                    // Uri.Builder percent-encodes each appended value. lang is copied from the
                    // payload, not from the app's language setting.
                    uriBuilder.appendQueryParameter("episodeCode", episodeCode).appendQueryParameter("lang", optMap.get("lang"));
                    String url = uriBuilder.build().toString();
                    WebAppNavigator.openUrl(url, null);
                } else {
                    // The bill page receives billCode, patientCode and episodeCode through a
                    // Bundle, with the title bar flag set to "NO".
                    Bundle bundle = new Bundle();
                    bundle.putString("showTitleBar", "NO");
                    bundle.putString("billCode", optMap.get("billCode"));
                    bundle.putString("patientCode", optMap.get("patientCode"));
                    bundle.putString("episodeCode", episodeCode);
                    WebAppNavigator.startWebApp(WebAppId.MY_BILLS, "/bill/waitingPay", bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has the same two targets as openUrgingPaymentSl, but the choice depends on episodeType
     * containing "ip", ignoring case. The collection-letter URL also carries bill, patient, site
     * and type fields.
     */
    private static void openSelfPaymentSl(String opt) {
        if (!TextUtils.isEmpty(opt)) {
            try {
                Map<String, String> optMap = new Gson().fromJson(opt, new TypeToken<Map<String, String>>() {
                }.getType());
                String episodeCode = optMap.get("episodeCode");
                String episodeType = optMap.get("episodeType");
                // For example, episodeType "IP" opens the collection letter, while "OP" or a
                // missing value opens the waiting-pay bill page.
                if (!TextUtils.isEmpty(episodeType) && episodeType.toLowerCase().contains("ip")) {
                    String path = "/wechat-offline/collection-letter";
                    Uri.Builder uriBuilder = Uri.parse(EnvConfig.Companion.getInstance().getWeb().getWebAppHost() + path).buildUpon();
                    uriBuilder.appendQueryParameter("episodeCode", episodeCode)
                            .appendQueryParameter("billCode", optMap.get("billCode"))
                            .appendQueryParameter("episodeType", optMap.get("episodeType"))
                            .appendQueryParameter("patientCode", optMap.get("patientCode"))
                            .appendQueryParameter("siteId", optMap.get("siteId"))
                            .appendQueryParameter("billType", optMap.get("billType"))
                            .appendQueryParameter("lang", optMap.get("lang"));
                    String url = uriBuilder.build().toString();
                    WebAppNavigator.openUrl(url, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("showTitleBar", "NO");
                    bundle.putString("billCode", optMap.get("billCode"));
                    bundle.putString("patientCode", optMap.get("patientCode"));
                    bundle.putString("episodeCode", episodeCode);
                    WebAppNavigator.startWebApp(WebAppId.MY_BILLS, "/bill/waitingPay", bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always opens the collection-letter page, copying fourteen payload fields into query
     * parameters. An empty input or a parse failure opens nothing.
     */
    private static void openRedYellowCardSl(String optUri) {
        if (!TextUtils.isEmpty(optUri)) {
            try {
                Map<String, String> optMap = new Gson().fromJson(optUri, new TypeToken<Map<String, String>>() {
                }.getType());
                String path = "/wechat-offline/collection-letter";
                Uri.Builder uriBuilder = Uri.parse(EnvConfig.Companion.getInstance().getWeb().getWebAppHost() + path).buildUpon();
                String gender = optMap.get("gender");
                // gender is swapped for "" when it is missing or empty, so that parameter is
                // always written with a string value.
                uriBuilder.appendQueryParameter("lang", optMap.get("lang"))
                        .appendQueryParameter("startTime", optMap.get("startTime"))
                        .appendQueryParameter("endTime", optMap.get("endTime"))
                        .appendQueryParameter("patientCode", optMap.get("patientCode"))
                        .appendQueryParameter("patientName", optMap.get("patientName"))
                        .appendQueryParameter("gender", TextUtils.isEmpty(gender) ? "" : gender)
                        .appendQueryParameter("episodeDate", optMap.get("episodeDate"))
                        .appendQueryParameter("selfPayInvAmt", optMap.get("selfPayInvAmt"))
                        .appendQueryParameter("selfBalance", optMap.get("selfBalance"))
                        .appendQueryParameter("billCode", optMap.get("billCode"))
                        .appendQueryParameter("billType", optMap.get("billType"))
                        .appendQueryParameter("siteName", optMap.get("siteName"))
                        .appendQueryParameter("siteId", optMap.get("siteId"))
                        .appendQueryParameter("paContact", optMap.get("paContact"));
                String url = uriBuilder.build().toString();
                WebAppNavigator.openUrl(url, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Keys are the decimal form of each code, so a code listed twice in one array yields a single
     * entry. An empty array yields an empty map.
     */
    public static Map<String, String> buildGroupMap(int[] codes, String group) {
        Map<String, String> map = new HashMap<>();
        for (int code : codes) {
            map.put(String.valueOf(code), group);
        }
        return map;
    }


    /**
     * Shows a loading indicator, but only when the activity is a BaseActivity; both callbacks
     * below hide it again under the same check.
     */
    private static void fetchFamilyList(FragmentActivity activity, MessageInfo messageInfo) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }

        // The request runs on the io scheduler, its result is delivered on the main thread, and
        // AutoDispose ties the subscription to the activity's lifecycle.
        ApiService apiService = HttpManager.getInstance().getService(ApiService.class);
        ((ObservableSubscribeProxy<BaseResponseBody<List<PatientInfo>>>) apiService.getMergedRelationList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))))
                .subscribe(new SimpleObserver<BaseResponseBody<List<PatientInfo>>>() {
                    @Override
                    public void handleValue(BaseResponseBody<List<PatientInfo>> value) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissLoading();
                        }

                        // Only response code 0 is searched for patients; any other code is just
                        // logged with the serialised response.
                        if (value.getCode() == 0) {
                            for (PatientInfo curPatientInfo : value.getData()) {
                                // The first patient with authRelation 1 opens the e-sign host with
                                // the message's optUri, and the method returns. Later patients are
                                // not examined.
                                if (curPatientInfo.getAuthRelation() == 1 && messageInfo.getOptInfo() != null) {
                                    RNAppNewModule.startActivity(activity, EnvConfig.Companion.getInstance().getWeb().getESignHost(), messageInfo.getOptInfo().getOptUri());
                                    return;
                                }
                            }
                            // Reached when no patient qualifies, including when the list is empty.
                            // A short toast is shown and the response is logged.
                            Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.i18n_add_family_tips_17), Toast.LENGTH_SHORT).show();
                            AppLogger.logErrorTagged("getFamilyList", new Gson().toJson(value));
                        } else {
                            AppLogger.logErrorTagged("getFamilyList", new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissLoading();
                        }
                        AppLogger.logErrorTagged("getFamilyList", e.getMessage());
                    }
                });
    }

    /**
     * Opens the discharge-instruction list of the common H5 web app for the given patient code.
     * Exceptions are printed.
     */
    private static void openDischargeInstruction(String patientCode) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("showTitleBar", "no");
            bundle.putString("patientCode", patientCode);
            WebAppNavigator.startWebApp(WebAppId.H5_APP_COMMON, "dischargeInstruction/list", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the medication-remind path of the health-management web app with the title bar flag
     * set to "no"; any exception is printed.
     */
    private static void openMedicationRemind(MessageInfo messageInfo) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("showTitleBar", "no");
            WebAppNavigator.startWebApp(WebAppId.HEALTH_MANAGEMENT, "/medication/remind", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First returns to the main activity, then acts only if the top activity really is the main
     * one. The discovery tab event is posted before tab 3 is selected.
     */
    private static void openDoctorRecommend() {
        ActivityFinder.backToMainActivity();
        Activity activity = ActivityFinder.getTopActivity();
        if (ActivityFinder.isMainActivity(activity)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channelId", -1);
            jsonObject.put("subTab", "recommend");
            WebAppNavigator.postEvent("DiscoveryTabIndex", jsonObject);
            ActivityFinder.selectMainTab(activity, 3);
        }
    }

    /**
     * Maps ivfType 1, 2 and 3 to the embryo, semen and ovum paths of one web app. Any other value
     * opens nothing.
     */
    private static void openIvfStorageRenewal(int ivfType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("showTitleBar", "no");
            if (ivfType == 1) {
                WebAppNavigator.startWebApp(WebAppId.IVF_STORAGE_RENEWAL, "embryo", bundle);
            } else if (ivfType == 2) {
                WebAppNavigator.startWebApp(WebAppId.IVF_STORAGE_RENEWAL, "semen", bundle);
            } else if (ivfType == 3) {
                WebAppNavigator.startWebApp(WebAppId.IVF_STORAGE_RENEWAL, "ovum", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-empty optUri. The orderCode read from it goes into the Bundle, and parsing
     * errors are printed without navigating.
     */
    private static void openRefillOrderDetail(MessageInfo messageInfo) {
        if (messageInfo.getOptInfo() != null && !TextUtils.isEmpty(messageInfo.getOptInfo().getOptUri())) {
            try {
                JSONObject jsonObject = JSON.parseObject(messageInfo.getOptInfo().getOptUri());
                Bundle bundle = new Bundle();
                bundle.putString("showTitleBar", "no");
                bundle.putString("orderCode", jsonObject.getString("orderCode"));
                WebAppNavigator.startWebApp(WebAppId.H5_APP_COMMON, "/refill-order/detail", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
