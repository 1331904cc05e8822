/*
 * Routes a tapped push message to the screen it concerns. When the class loads, a static table is
 * filled that maps each message template code, as a decimal string, to a group name. onPushOpen
 * looks up the message's template code, switches on the group, and opens a React Native route, an
 * H5 page, a web app URL or a dialog. Most branches pass the message's optUri JSON string on,
 * either as it is or after parsing fields out of it. Private helpers handle the groups whose
 * payload needs parsing, URL building or a server call before navigating.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.dalriro.health.app.net.ResultObserver;
import com.dalriro.health.app.net.RetrofitHelper;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.webapp.WebAppId;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushOpenUtils {
    /**
     * Keys are String.valueOf(code), so any lookup has to turn the numeric template id into a
     * string the same way. The map is written only in the static block below. If a code appeared
     * in two arrays, the later putAll would replace the earlier group.
     */
    private static final Map<String, String> groupNameByCode = new HashMap<>();
    /**
     * Each code array lists the template codes that share one navigation target. The order inside
     * an array does not matter, because the arrays only feed buildCodeMap.
     */
    private static final int[] appointmentCodes = new int[]{
            100007, 100008, 100009, 100010, 100011, 100012, 100013, 100014,
            100015, 100016, 100017, 100018, 100019, 100020, 100021, 100022,
            100023, 100024};
    private static final int[] nucleicAppointmentCodes = new int[]{100118,
            100119, 100120, 100121, 100122, 100123, 100124, 100125, 100126, 100127, 100128, 100129, 100130, 100131, 100132, 100133, 100134, 100135};

    private static final int[] teethCleanCodes = new int[]{100154,
            100155, 100156, 100157, 100158, 100159};
    private static final int[] billCodes = new int[]{100025, 100026, 100027, 100028, 100029, 100030};
    private static final int[] payCodes = new int[]{100033, 100034,
            100035, 100036, 100037, 100038};
    private static final int[] waitPayCodes = new int[]{100031, 100032, 100043, 100044};

    private static final int[] healthCheckCodes = new int[]{100061,
            100062, 100063, 100064, 100065, 100066, 100069, 100070, 100067, 100068, 100071, 100072};

    private static final int[] familyCodes = new int[]{100039, 100040, 100059, 100060, 100053, 100054, 100057, 100058, 100055, 100056};

    private static final int[] couponCodes = new int[]{100051, 100052};

    private static final int[] evaluateCodes = new int[]{100047, 100048, 100185, 100186, 100187, 100188, 100189, 100190};

    private static final int[] declareCodes = new int[]{100041, 100042};

    private static final int[] questionCodes = new int[]{100045, 100046};

    private static final int[] checkInCodes = new int[]{100001, 100002, 100003, 100004, 100005, 100006};

    private static final int[] reportCodes = new int[]{100049, 100050, 100073, 100074, 100075, 100076, 100207, 100208, 100209, 100210};

    private static final int[] customerServiceCodes = new int[]{100145, 100146, 100147, 100148};

    private static final int[] outpatientAppointmentListCodes = new int[]{100161, 100162, 100163, 100164, 100179, 100180};
    private static final int[] epidemiologicalSurveyListCodes = new int[]{100165, 100166, 100167, 100168, 100181, 100182};
    private static final int[] reportListCodes = new int[]{100169, 100170, 100171, 100172, 100183, 100184};
    private static final int[] onlineConsultCancelCodes = new int[]{100193, 100194, 100195, 100196};
    private static final int[] onlineConsultRemindCodes = new int[]{100197, 100198, 100199, 100200, 100203, 100204, 100205, 100206};
    /**
     * Codes in this group open the message center tab rather than a detail page.
     */
    private static final int[] urgingPaymentPushCodes = new int[]{100212, 100213, 100215, 100216, 100218, 100219, 100221, 100222, 100242, 100241, 100240, 100239};

    // 催款SL代码
    private static final int[] urgingPaymentSlCodes = new int[]{100211, 100214};

    // 自费缴费SL
    private static final int[] urgingSelfPaymentSlCodes = new int[]{100237, 100238};

    // 红黄牌SL
    private static final int[] redYellowCardSlCodes = new int[]{100217, 100220};
    // 预缴费
    private static final int[] preChargeCodes = new int[]{100225, 100226, 100227, 100228, 100229, 100230};
    // 续方消息通知
    private static final int[] refillOrderCodes = new int[]{100231, 100232, 100233, 100234, 100235, 100236};

    // 续方取药提醒
    private static final int[] refillGetMedicineCodes = new int[]{100250, 100249, 100248, 100247, 100246, 100245, 100244, 100243};

    // 健康管理-血压管理
    private static final int[] healthManagementBloodPressureCodes = new int[]{100251, 100252, 100253, 100254, 100255,  100256};
    // 健康管理-用药提醒
    private static final int[] healthManagementMedicationRemindCodes = new int[]{200000, 200001};

    /**
     * Returns the array itself, not a copy. Changing its elements would not change
     * groupNameByCode, which was already built from it at class load.
     */
    public static int[] getOnlineConsultRemindCodes() {
        return onlineConsultRemindCodes;
    }

    static {
        // Static initializers run in textual order, so this block sees the arrays already filled.
        // If it were moved above the array fields, buildCodeMap would receive null and fail while
        // the class initializes.
        groupNameByCode.putAll(buildCodeMap(appointmentCodes, "APPOINTMENT_GROUP"));
        groupNameByCode.putAll(buildCodeMap(nucleicAppointmentCodes, "NUCLEIC_APPOINTMENT_GROUP"));
        groupNameByCode.putAll(buildCodeMap(teethCleanCodes, "TEETH_CLEAN_GROUP"));
        groupNameByCode.putAll(buildCodeMap(billCodes, "BILL_GROUP"));
        groupNameByCode.putAll(buildCodeMap(payCodes, "PAY_GROUP"));
        groupNameByCode.putAll(buildCodeMap(healthCheckCodes, "HEALTH_CHECK_GROUP"));
        groupNameByCode.putAll(buildCodeMap(waitPayCodes, "WAIT_PAY_GROUP"));
        groupNameByCode.putAll(buildCodeMap(familyCodes, "FAMILY_GROUP"));
        groupNameByCode.putAll(buildCodeMap(couponCodes, "COUPON_GROUP"));
        groupNameByCode.putAll(buildCodeMap(evaluateCodes, "EVALUATE_GROUP"));
        groupNameByCode.putAll(buildCodeMap(declareCodes, "DECLARE_GROUP"));
        groupNameByCode.putAll(buildCodeMap(questionCodes, "QUESTION_GROUP"));
        groupNameByCode.putAll(buildCodeMap(checkInCodes, "CHECK_IN_GROUP"));
        groupNameByCode.putAll(buildCodeMap(reportCodes, "REPORT_GROUP"));
        groupNameByCode.putAll(buildCodeMap(customerServiceCodes, "CUSTOMER_SERVICE_GROUP"));
        groupNameByCode.putAll(buildCodeMap(outpatientAppointmentListCodes, "OUTPATIENT_APPOINTMENT_LIST_GROUP"));
        groupNameByCode.putAll(buildCodeMap(epidemiologicalSurveyListCodes, "EPIDEMIOLOGICAL_SURVEY_LIST_GROUP"));
        groupNameByCode.putAll(buildCodeMap(reportListCodes, "REPORT_LIST_GROUP"));
        groupNameByCode.putAll(buildCodeMap(onlineConsultCancelCodes, "ONLINE_CONSULT_CANCEL_AND_REJECT_GROUP"));
        groupNameByCode.putAll(buildCodeMap(onlineConsultRemindCodes, "ONLINE_CONSULT_REMIND_GROUP"));
        groupNameByCode.putAll(buildCodeMap(urgingPaymentPushCodes, "URGING_PAYMENT_PUSH_GROUP"));
        groupNameByCode.putAll(buildCodeMap(urgingPaymentSlCodes, "URGING_PAYMENT_SL_GROUP"));
        groupNameByCode.putAll(buildCodeMap(urgingSelfPaymentSlCodes, "URGING_SELF_PAYMENT_SL_GROUP"));
        groupNameByCode.putAll(buildCodeMap(redYellowCardSlCodes, "RED_YELLOW_CARD_SL_GROUP"));
        groupNameByCode.putAll(buildCodeMap(preChargeCodes, "PRE_CHARGE_GROUP"));
        groupNameByCode.putAll(buildCodeMap(refillOrderCodes, "REFILL_ORDER_GROUP"));
        groupNameByCode.putAll(buildCodeMap(refillGetMedicineCodes, "REFILL_GET_MEDICINE"));
        groupNameByCode.putAll(buildCodeMap(healthManagementBloodPressureCodes, "HEALTH_MANAGEMENT_BLOOD_PRESSURE"));
        groupNameByCode.putAll(buildCodeMap(healthManagementMedicationRemindCodes, "HEALTH_MANAGEMENT_MEDICATION_REMIND"));
    }

    /**
     * Shows a loading indicator and fetches the merged relation list on an IO thread, with the
     * result delivered on the main thread. It then opens the e-sign host with the message's optUri
     * for the first patient whose authRelation is 1. If no patient matches, it shows a tip toast
     * instead. The loading indicator is shown and dismissed only when the activity is a
     * BaseActivity.
     */
    private static void handleH5Auth(FragmentActivity activity, MessageInfo optInfo) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }

        // AutoDispose ties the subscription to the activity's lifecycle, so these callbacks do not
        // run after the activity reaches the matching end event.
        RetrofitHelper.getInstance().getService(ApiService.class)
                .getMergedRelationList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(new ResultObserver<BaseResponseBody<List<PatientInfo>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Both outcomes dismiss the loading indicator, to balance the showLoading
                        // call made before the request.
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissLoading();
                        }
                        LogUtils.logWithTag("getFamilyList", e.getMessage());
                    }

                    @Override
                    public void onData(BaseResponseBody<List<PatientInfo>> data) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissLoading();
                        }
                        // A nonzero business code counts as failure: the response is logged and no
                        // toast or navigation follows.
                        if (data.getCode() != 0) {
                            LogUtils.logWithTag("getFamilyList", new Gson().toJson(data));
                            return;
                        }
                        List<PatientInfo> patientInfos = data.getData();
                        // The first patient with authRelation 1 and a non-null optInfo wins and
                        // returns at once. If optInfo is null, the loop runs to the end and falls
                        // through to the toast.
                        for (PatientInfo patientInfo : patientInfos) {
                            if (patientInfo.getAuthRelation() == 1) {
                                if (optInfo.getOptInfo() != null) {
                                    RNAppNewModule.startActivity(activity, EnvConfig.INSTANCE.getCurrent().getWeb().getESignHost(),
                                            optInfo.getOptInfo().getOptUri());
                                    return;
                                }
                            }
                        }

                        // Reached when no authorized patient led to navigation. The toast uses the
                        // application context, so it does not depend on the activity.
                        Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.i18n_add_family_tips_17), Toast.LENGTH_SHORT).show();
                        LogUtils.logWithTag("getFamilyList", new Gson().toJson(data));
                    }
                });

    }

    /**
     * With null or empty extras, the route opens with no parameters. Otherwise the map is
     * serialized back to JSON, so {"reportId":"7"} arrives at the route as that same JSON string.
     */
    private static void openMyReportPage(Context context, Map<String, String> extras) {
        if (extras == null || extras.isEmpty()) {
            RNAppNewModule.startActivityForRouter(context, "myReportPage");
            return;
        }
        RNAppNewModule.startActivityForRouter(context, "myReportPage", new Gson().toJson(extras));
    }

    /**
     * Returns the array itself; the same caveat as getOnlineConsultRemindCodes applies.
     */
    public static int[] getReportCodes() {
        return reportCodes;
    }

    /**
     * Messages without head info, or whose template code is not in groupNameByCode, are ignored.
     * The activity is used as the launch context, and in the H5 auth branch as the lifecycle
     * scope. Some branches ignore it and use the application's current activity or the web app
     * navigator instead.
     */
    public static void onPushOpen(FragmentActivity activity, final MessageInfo optInfo) {


        if (optInfo == null || optInfo.getHeadInfo() == null) {
            return;
        }
        // The template id is a long, converted to a string to match the map keys. For example,
        // 100049 becomes "100049", which maps to REPORT_GROUP.
        long messageId = optInfo.getHeadInfo().getMsgTempId();

        // This early return also keeps null out of the switch below, since switching on a null
        // String throws a NullPointerException.
        if (!groupNameByCode.containsKey(String.valueOf(messageId))) {
            return;
        }
        String groupcode = groupNameByCode.get(String.valueOf(messageId));
        // The case labels must match the group names used in the static block exactly, or the
        // message falls into the default branch and nothing opens.
        switch (groupcode) {
            case "APPOINTMENT_GROUP":
                // The optUri is passed as the route parameter only when it is non-empty; otherwise
                // nothing opens.
                if (optInfo.getOptInfo() != null && !TextUtils.isEmpty(optInfo.getOptInfo().getOptUri())) {
                    RNAppNewModule.startActivityForRouter(activity, "outpatientAppointDetailPage", optInfo.getOptInfo().getOptUri());
                }
                break;
            case "NUCLEIC_APPOINTMENT_GROUP":
                // orderId stays null unless the payload parses and contains vaccineOrderId. Any
                // parse error is printed and swallowed, so a bad payload simply skips navigation.
                String orderId = null;
                try {
                    if (optInfo.getOptInfo() != null && !TextUtils.isEmpty(optInfo.getOptInfo().getOptUri())) {
                        Type type = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                        HashMap<String, String> map = GsonUtils.INSTANCE.getGson().fromJson(optInfo.getOptInfo().getOptUri(), type);
                        orderId = map.get("vaccineOrderId");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(orderId)) {
                    Bundle args = new Bundle();
                    args.putString("vaccineOrderId", orderId);
                    args.putString("showTitleBar", "NO");
                    WebAppNavigator.startWebApp(WebAppId.PCR_TEST, "/appointmentDetail", args);
                }
                break;
            case "TEETH_CLEAN_GROUP":
                // No navigation happens for this group; only a confirm dialog with a fixed tip
                // text is shown. The confirm listener has an empty body.
                ConfirmDialogFragment.Builder dialogBuilder = new ConfirmDialogFragment.Builder();
                dialogBuilder.setMode(1);
                dialogBuilder.setOnConfirmListener(view -> {

                });
                dialogBuilder.setContent(App.getInstance().getString(R.string.i18n_operation_tips_01));
                dialogBuilder.setConfirmText(App.getInstance().getString(R.string.i18n_confirm));
                dialogBuilder.setCancelable(Boolean.TRUE);
                ConfirmDialogFragment dialogFragment = dialogBuilder.build();
                // The dialog is shown on the application's current activity, not on the activity
                // passed in.
                FragmentManager fragmentManager = App.getInstance().getCurrentActivity().getSupportFragmentManager();
                dialogFragment.show(fragmentManager);
                break;
            case "BILL_GROUP":
                // The optUri is forwarded unchanged, even if it is null or empty.
                if (optInfo.getOptInfo() != null) {
                    RNAppNewModule.startActivityForRouter(activity, "billDetailRNPage", optInfo.getOptInfo().getOptUri());

                }
                break;
            case "PAY_GROUP":
                if (optInfo.getOptInfo() != null) {
                    String optUri = optInfo.getOptInfo().getOptUri();
                    Gson gson = new Gson();
                    // The payload is parsed into a string map and re-serialized before being
                    // passed to the route. Malformed JSON throws from Gson here and is not caught
                    // inside onPushOpen.
                    Map<String, String> params = gson.fromJson(optUri, new TypeToken<Map<String, String>>() {
                    }.getType());
                    RNAppNewModule.startActivityForRouter(activity, "payDetailRNPage", new Gson().toJson(params));
                }
                break;
            case "WAIT_PAY_GROUP":
                if (optInfo.getOptInfo() != null) {
                    RNAppNewModule.startActivityForRouter(activity, "payRNPage", optInfo.getOptInfo().getOptUri());
                }
                break;
            case "HEALTH_CHECK_GROUP":
                if (optInfo.getOptInfo() != null) {
                    // Opens a page under the H5 host with the raw optUri as its parameter.
                    RNAppNewModule.startActivity(activity, EnvConfig.INSTANCE.getCurrent().getWeb().getH5Host() + "/healthCheck/orderDeatil", optInfo.getOptInfo().getOptUri());
                }
                break;
            case "H5_AUTH":
                // This group needs a network round trip before it can navigate, so the work is
                // handed to handleH5Auth.
                handleH5Auth(activity, optInfo);
                break;
            case "FAMILY_GROUP":
                if (optInfo.getOptInfo() != null && !TextUtils.isEmpty(optInfo.getOptInfo().getOptUri())) {
                    Gson gson = new Gson();
                    Map<String, String> params = gson.fromJson(optInfo.getOptInfo().getOptUri(),
                            new TypeToken<Map<String, String>>() {
                            }.getType());
                    // Navigation requires a non-empty patientCode. The route gets the original
                    // optUri string, not the parsed map.
                    if (params.containsKey("patientCode") && !TextUtils.isEmpty(params.get("patientCode"))) {
                        RNAppNewModule.startActivityForRouter(activity, "familyDetail", optInfo.getOptInfo().getOptUri());
                    }
                }
                break;
            case "COUPON_GROUP":
                if (optInfo.getOptInfo() != null) {
                    RNAppNewModule.startActivity(activity, EnvConfig.INSTANCE.getCurrent().getWeb().getH5Host() + "/coupon/list", optInfo.getOptInfo().getOptUri());
                }
                break;
            case "EVALUATE_GROUP":
                // The payload is ignored; the route always opens the same list.
                RNAppNewModule.startActivityForRouter(activity, "myEvaluateRNPage");
                break;
            case "DECLARE_GROUP":
                if (optInfo.getOptInfo() != null) {
                    RNAppNewModule.startActivity(activity, EnvConfig.INSTANCE.getCurrent().getWeb().getH5Host() + "/declaration/declarationForm", optInfo.getOptInfo().getOptUri());
                }
                break;
            case "QUESTION_GROUP":
                if (optInfo.getOptInfo() != null) {
                    Gson gson = new Gson();
                    Map<String, String> params = gson.fromJson(optInfo.getOptInfo().getOptUri(),
                            new TypeToken<Map<String, String>>() {
                            }.getType());

                    // The target URL comes from the payload's linkUrl field. If it is missing, the
                    // method returns, which has the same effect as break because nothing follows
                    // the switch.
                    String linkUrl = params.get("linkUrl");
                    if (TextUtils.isEmpty(linkUrl)) {
                        return;
                    }
                    RNAppNewModule.startActivity(activity, linkUrl, optInfo.getOptInfo().getOptUri());
                }
                break;
            case "CHECK_IN_GROUP":
                // getOptUri yields null rather than an empty string, so the route receives null
                // when there is no payload.
                String checkurl = getOptUri(optInfo);
                RNAppNewModule.startActivityForRouter(activity, "selfSignRNPage", checkurl);
                break;
            case "CUSTOMER_SERVICE_GROUP":
                if (optInfo.getOptInfo() != null) {
                    // kefuType is required, and without it navigation is abandoned. deptId is
                    // appended only when kefuType is 1. For example, {"kefuType":1,"deptId":8}
                    // becomes host/message-im?accountId=…&lang=…&kefuType=1&deptId=8. If deptId is
                    // absent, string concatenation appends the text null.
                    JSONObject opt = JSON.parseObject(optInfo.getOptInfo().getOptUri());
                    String imHost = EnvConfig.INSTANCE.getCurrent().getWeb().getWebAppHost();
                    if (opt == null || opt.getInteger("kefuType") == null) {
                        break;
                    }
                    // Unboxing is safe here because the null case returned above.
                    int kefuType = (int) opt.getInteger("kefuType");
                    String url = imHost + "/message-im?accountId=" + Session.INSTANCE.getAccountId() + "&lang=" + LanguageUtils.getLanguage() + "&kefuType=" + kefuType;
                    if (kefuType == 1) {
                        url += "&deptId=" + opt.getInteger("deptId");
                    }
                    WebAppNavigator.openUrl(url, null);
                }

                break;
            case "OUTPATIENT_APPOINTMENT_LIST_GROUP":
                String myApptUrl = getOptUri(optInfo);
                RNAppNewModule.startActivityForRouter(activity, "myApptPage", myApptUrl);
                break;
            case "EPIDEMIOLOGICAL_SURVEY_LIST_GROUP":
                String survyUrl = getOptUri(optInfo);
                RNAppNewModule.startActivityForRouter(activity, "selfDeclarationRNPage", survyUrl);
                break;
            case "REPORT_LIST_GROUP":
                String myReportUrl = getOptUri(optInfo);
                RNAppNewModule.startActivityForRouter(activity, "myReportPage", myReportUrl);
                break;
            case "REPORT_GROUP":
                // params starts as an empty map. If optInfo is null or the JSON is malformed, the
                // caught exception leaves it empty and the report page opens with no extras. A
                // null optUri makes Gson return null, which openMyReportPage also treats as no
                // extras.
                Map<String, String> params = new HashMap<>();
                try {
                    Gson gson = new Gson();
                    params = gson.fromJson(optInfo.getOptInfo().getOptUri(),
                            new TypeToken<Map<String, String>>() {
                            }.getType());
                } catch (Exception e) {
                    LogUtils.log(e.getMessage());
                }
                openMyReportPage(activity, params);
                break;
            case "ONLINE_CONSULT_CANCEL_AND_REJECT_GROUP":
                // Opens the consultation list in the web app regardless of the payload.
                Bundle bundle = new Bundle();
                bundle.putString("showTitleBar", "NO");
                WebAppNavigator.startWebApp(WebAppId.ONLINE_HEALTH_ADVISORY, "/mine/consultation", bundle);
                break;
            case "ONLINE_CONSULT_REMIND_GROUP":
                // If the activity is already the main screen, tab 5 is selected in place;
                // otherwise the home route is opened with tabIndex 5. The event that follows then
                // selects tab 2 of the message center.
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).selectTab(5);
                }else{
                    String homePageParams = "{\"tabIndex\":5}";
                    ActivityFinder.openRoutePage("homePage", homePageParams);
                }
                WebAppNavigator.postEvent("MessageCenterTabIndex", JSON.parseObject("{\"tabIndex\":2}"));
                break;
            // The braces give this case its own scope for local variables. Its flow matches the
            // consult-remind case, except the message center tab is 0.
            case "URGING_PAYMENT_PUSH_GROUP": {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).selectTab(5);
                } else {
                    String homePageParams = "{\"tabIndex\":5}";
                    ActivityFinder.openRoutePage("homePage", homePageParams);
                }
                WebAppNavigator.postEvent("MessageCenterTabIndex", JSON.parseObject("{\"tabIndex\":0}"));
            }
            break;
            case "URGING_PAYMENT_SL_GROUP": {
                // The optUri may be null here; each SL helper returns without doing anything on
                // empty input.
                String urgingPaymentUrl = getOptUri(optInfo);
                openUrgingPaymentPage(urgingPaymentUrl);
            }
            break;
            case "RED_YELLOW_CARD_SL_GROUP": {
                String redYellowCardUrl = getOptUri(optInfo);
                openRedYellowCardLetter(redYellowCardUrl);
            }
            break;

            case "URGING_SELF_PAYMENT_SL_GROUP": {
                String selfPaymentUrl = getOptUri(optInfo);
                openSelfPaymentPage(selfPaymentUrl);
            }
            break;

            case "PRE_CHARGE_GROUP":
                // The route opens without any payload. Any exception thrown while starting it is
                // logged and swallowed.
                try {
                    RNAppNewModule.startActivityForRouter(activity, "preChargeList");
                } catch (Exception e) {
                    LogUtils.log(e.getMessage());
                }
                break;
            case "REFILL_ORDER_GROUP":
                // Parsing and the early return on an empty payload are handled inside
                // openRefillOrderDetail.
                openRefillOrderDetail(optInfo);
                break;
            case "REFILL_GET_MEDICINE":
                try {
                    RNAppNewModule.startActivityForRouter(activity, "refillOrderApptList");
                } catch (Exception e) {
                    LogUtils.log(e.getMessage());
                }
                break;
            case "HEALTH_MANAGEMENT_BLOOD_PRESSURE":
                try {
                    RNAppNewModule.startActivityForRouter(activity, "bloodPressureManagement");
                } catch (Exception e) {
                    LogUtils.log(e.getMessage());
                }
                break;
            case "HEALTH_MANAGEMENT_MEDICATION_REMIND":
                // The payload is ignored; a fixed web app path is opened.
                openMedicationRemind(optInfo);
                break;
            default:
                break;
        }

    }

    /**
     * Returns null when optInfo is absent or its optUri is empty, so callers never receive an
     * empty string.
     */
    private static String getOptUri(MessageInfo optInfo) {
        if (optInfo.getOptInfo() != null && !TextUtils.isEmpty(optInfo.getOptInfo().getOptUri())) {
            return optInfo.getOptInfo().getOptUri();
        }
        return null;
    }

    /**
     * Parses the payload into a string map. If episodeCode contains "ip" in any letter case, the
     * collection-letter web page opens with episodeCode and lang as query parameters. Any other
     * episode code opens the bills web app's waiting-pay page. Empty input does nothing, and parse
     * errors are printed and swallowed.
     */
    private static void openUrgingPaymentPage(String optUri) {
        android.net.Uri.Builder builder;
        if (!TextUtils.isEmpty(optUri)) {
            try {
                Gson gson = new Gson();
                Map<String, String> params = gson.fromJson(optUri, new TypeToken<Map<String, String>>() {
                }.getType());
                String episodeCode = params.get("episodeCode");
                // For example, "IP2031" lowercases to "ip2031", which contains "ip" and so takes
                // the letter branch. "OP55" goes to the bills page.
                if (!TextUtils.isEmpty(episodeCode) && episodeCode.toLowerCase().contains("ip")) {
                    builder = android.net.Uri.parse(EnvConfig.INSTANCE.getCurrent().getWeb().getWebAppHost() + "/wechat-offline/collection-letter").buildUpon();
                    // appendQueryParameter encodes each value, so payload strings containing & or
                    // spaces cannot break the URL.
                    builder.appendQueryParameter("episodeCode", episodeCode).appendQueryParameter("lang", params.get("lang"));
                    WebAppNavigator.openUrl(builder.build().toString(), null);
                } else {
                    Bundle args = new Bundle();
                    args.putString("showTitleBar", "NO");
                    args.putString("billCode", params.get("billCode"));
                    args.putString("patientCode", params.get("patientCode"));
                    args.putString("episodeCode", episodeCode);
                    WebAppNavigator.startWebApp(WebAppId.MY_BILLS, "/bill/waitingPay", args);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Same shape as openUrgingPaymentPage, but the branch is chosen by episodeType rather than
     * episodeCode. The letter URL also carries billCode, episodeType, patientCode, siteId,
     * billType and lang.
     */
    private static void openSelfPaymentPage(String optUri) {
        android.net.Uri.Builder builder;
        if (!TextUtils.isEmpty(optUri)) {
            try {
                Gson gson = new Gson();
                Map<String, String> params = gson.fromJson(optUri, new TypeToken<Map<String, String>>() {
                }.getType());
                String episodeCode = params.get("episodeCode");
                String episodeType = params.get("episodeType");
                if (!TextUtils.isEmpty(episodeType) && episodeType.toLowerCase().contains("ip")) {
                    builder = android.net.Uri.parse(EnvConfig.INSTANCE.getCurrent().getWeb().getWebAppHost() + "/wechat-offline/collection-letter").buildUpon();
                    builder.appendQueryParameter("episodeCode", episodeCode)
                            .appendQueryParameter("billCode", params.get("billCode"))
                            .appendQueryParameter("episodeType", params.get("episodeType"))
                            .appendQueryParameter("patientCode", params.get("patientCode"))
                            .appendQueryParameter("siteId", params.get("siteId"))
                            .appendQueryParameter("billType", params.get("billType"))
                            .appendQueryParameter("lang", params.get("lang"));
                    WebAppNavigator.openUrl(builder.build().toString(), null);
                } else {
                    Bundle args = new Bundle();
                    args.putString("showTitleBar", "NO");
                    args.putString("billCode", params.get("billCode"));
                    args.putString("patientCode", params.get("patientCode"));
                    args.putString("episodeCode", episodeCode);
                    WebAppNavigator.startWebApp(WebAppId.MY_BILLS, "/bill/waitingPay", args);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Maps every code in the array, as a decimal string, to the same group name in a new map. A
     * code listed twice produces one entry, and an empty array produces an empty map.
     */
    public static Map<String, String> buildCodeMap(int[] codes, String groupName) {
        Map<String, String> data = new HashMap<>();
        for (int code : codes) {
            data.put(String.valueOf(code), groupName);
        }
        return data;
    }


    /**
     * The message argument is not read; the same web app path opens for every message in this
     * group. Any exception from starting the web app is printed and swallowed.
     */
    private static void openMedicationRemind(MessageInfo optInfo) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("showTitleBar", "no");
            WebAppNavigator.startWebApp(WebAppId.HEALTH_MANAGEMENT, "/medication/remind", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other SL helpers there is no branch: a valid payload always opens the
     * collection-letter page. Every field is copied into a query parameter. Empty input does
     * nothing, and parse errors are printed and swallowed.
     */
    private static void openRedYellowCardLetter(String optUri) {
        android.net.Uri.Builder builder;
        if (!TextUtils.isEmpty(optUri)) {
            try {
                Gson gson = new Gson();
                Map<String, String> params = gson.fromJson(optUri, new TypeToken<Map<String, String>>() {
                }.getType());

                builder = android.net.Uri.parse(EnvConfig.INSTANCE.getCurrent().getWeb().getWebAppHost() + "/wechat-offline/collection-letter").buildUpon();
                // A missing or empty gender is sent as an empty string; the other fields are
                // passed through exactly as the map returns them.
                String gender = params.get("gender");
                builder.appendQueryParameter("lang", params.get("lang"))
                        .appendQueryParameter("startTime", params.get("startTime"))
                        .appendQueryParameter("endTime", params.get("endTime"))
                        .appendQueryParameter("patientCode", params.get("patientCode"))
                        .appendQueryParameter("patientName", params.get("patientName"))
                        .appendQueryParameter("gender", TextUtils.isEmpty(gender) ? "" : gender)
                        .appendQueryParameter("episodeDate", params.get("episodeDate"))
                        .appendQueryParameter("selfPayInvAmt", params.get("selfPayInvAmt"))
                        .appendQueryParameter("selfBalance", params.get("selfBalance"))
                        .appendQueryParameter("billCode", params.get("billCode"))
                        .appendQueryParameter("billType", params.get("billType"))
                        .appendQueryParameter("siteName", params.get("siteName"))
                        .appendQueryParameter("siteId", params.get("siteId"))
                        .appendQueryParameter("paContact", params.get("paContact"));

                WebAppNavigator.openUrl(builder.build().toString(), null);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Returns early when there is no payload. Otherwise fastjson parses the payload and its
     * orderCode is passed to the refill order detail page. Any exception, including one from a
     * payload that does not parse, is printed and swallowed.
     */
    private static void openRefillOrderDetail(MessageInfo optInfo) {
        if (optInfo.getOptInfo() == null || TextUtils.isEmpty(optInfo.getOptInfo().getOptUri())) {
            return;
        }

        try {
            JSONObject opt = JSON.parseObject(optInfo.getOptInfo().getOptUri());
            Bundle args = new Bundle();
            args.putString("showTitleBar", "no");
            args.putString("orderCode", opt.getString("orderCode"));
            WebAppNavigator.startWebApp(WebAppId.H5_APP_COMMON, "/refill-order/detail", args);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
