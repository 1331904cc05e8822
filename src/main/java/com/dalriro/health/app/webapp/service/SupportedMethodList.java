/*
 * Names the bridge methods a web page may call, with one public static final String constant for
 * each, and getMethodList gathers their values by reflection into a list built once. Adding a
 * method only takes adding one such constant; the scan picks it up with no other change. The @Keep
 * annotation stops code shrinking from stripping or renaming these fields, and the reflection scan
 * depends on them being present.
 */
package com.dalriro.health.app.webapp.service;

import androidx.annotation.Keep;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SupportedMethodList {
    /**
     * The string value, not the constant's name, is what goes into the list, so callers match
     * against values such as "setColor".
     */
    public static final String SET_COLOR = "setColor";
    public static final String START_PAGE = "startPage";
    public static final String CLOSE = "close";
    public static final String OPEN_URL = "openUrl";
    /**
     * 保存数据
     */
    public static final String SAVE_DATA = "saveData";
    public static final String GET_DATA = "getData";
    public static final String REMOVE_DATA = "removeData";

    public static final String CHOOSE_IMAGE = "chooseImage";
    public static final String OPEN_CUSTOMER_SERVICE = "openCustomerService";
    public static final String OPEN_CUSTOMER_SERVICE_LIST = "openCustomerServiceList";
    public static final String OPEN_MESSAGE_DETAIL = "openMessageDetail";
    public static final String TAKE_PHOTO = "takePhoto";
    public static final String OPEN_MAP = "openMap";
    public static final String IS_NOTIFICATION_ENABLED = "isNotificationEnabled";
    public static final String OPEN_APP_SETTINGS = "openAppSettings";

    /**
     * 保存image到相册
     */
    public static final String SAVE_IMAGE_TO_ALBUM = "saveImageToAlbum";
    /**
     * 获取calendar权限状态
     */
    public static final String GET_CALENDAR_PERMISSION_STATUS = "getCalendarPermissionStatus";
    /**
     * 添加日程到日历
     */
    public static final String ADD_EVENT_TO_CALENDAR = "addEventToCalendar";
    public static final String EDIT_EVENT_IN_CALENDAR = "editEventInCalendar";
    public static final String DELETE_EVENT_FROM_CALENDAR = "deleteEventFromCalendar";
    /**
     * 判断是否存在该事件
     */
    public static final String IS_EVENT_IN_CALENDAR = "isEventInCalendar";
    /**
     * 打开Calendar编辑页面
     */
    public static final String OPEN_CALENDAR_CREATE_PAGE = "openCalendarCreatePage";

    public static final String LOG = "log";
    public static final String HTTP_REQUEST = "httpRequest";
    public static final String TRACK = "track";
    public static final String SCAN_QRCODE = "scanQRCode";
    public static final String MAKE_PHONE_CALL = "makePhoneCall";
    public static final String GET_USER_INFO = "getUserInfo";
    public static final String GET_INIT_DATA_DICT = "getInitDataDict";
    public static final String TAKE_CERTIFICATE_PHOTO = "takeCertificatePhoto";
    public static final String OPEN_DOCUMENT = "openDocument";

    //展示弹窗
    public static final String SHOW_CHECK_IN_DIALOG = "showCheckInDialog";
    public static final String SHOW_MRN_DIALOG = "showMrnDialog";
    public static final String SHOW_MRN_LIST_DIALOG = "showMrnListDialog";
    public static final String SHOW_OMO_CODE_DIALOG = "showOmoCodeDialog";
    public static final String SHOW_OMO_CODE_LIST_DIALOG = "showOmoCodeListDialog";
    public static final String SHOW_PAY_SELECTION_DIALOG = "showPaySelectionDialog";

    public static final String COPY_TO_CLIPBOARD = "copyToClipboard";
    public static final String COPY_FROM_CLIPBOARD = "copyFromClipboard";
    public static final String CANCEL_AUDIO_RECORDING = "cancelAudioRecording";
    public static final String START_AUDIO_RECORDING = "startAudioRecording";
    public static final String STOP_AUDIO_RECORDING = "stopAudioRecording";

    public static final String SHOW_FAMILY_PICKER = "showFamilyPicker";
    public static final String WECHAT_SHARE = "wechatShare";
    public static final String WECHAT_PAY = "wechatPay";
    public static final String ALI_PAY = "aliPay";
    public static final String TL_PAY = "tlPay";
    public static final String GET_HEALTH_STEP_COUNT = "getHealthStepCount";
    public static final String REQUEST_LOCATION = "requestLocation";

    public static final String GET_APP_INFO = "getAppInfo";
    public static final String CAN_USE = "canUse";
    public static final String POST = "post";
    public static final String GET_DEVICE_INFO = "getDeviceInfo";

    public static final String SHOW_ACTION_SHEET = "showActionSheet";
    public static final String START_WEB_APP = "startWebApp";
    public static final String GET_RETURN_VALUE = "getReturnValue";
    public static final String START_WX_MINI_PROGRAM = "startWxMiniProgram";
    public static final String IS_WX_APP_INSTALLED = "isWXAppInstalled";
    public static final String GET_NETWORK_TYPE = "getNetworkType";
    public static final String SHOW_MULTI_CHOICE_DIALOG = "showMultiChoiceDialog";
    public static final String SHOW_DATE_PICKER = "showDatePicker";
    public static final String SHOW_VIDEO_CHANNEL_VIEW = "showVideoChannelView";
    public static final String SHOW_MONTH_VIEW = "showMonthView";
    public static final String SHOW_COUNTRY_PICKER = "showCountryPicker";
    public static final String SHOW_REGION_PICKER = "showRegionPicker";
    public static final String SHOW_COUNTRY_OR_REGION_PICKER = "showCountryOrRegionPicker";
    public static final String SHOW_MEDICAL_IMAGE_SHARE_VIEW = "showMedicalImageShareView";
    public static final String GUIDELINE_AUTH_CHECK = "guidelineAuthCheck";

    /**
     * Null until the first getMethodList call builds it; every later call returns that same
     * mutable list without scanning again.
     */
    private static List<String> methodList;

    /**
     * Builds the list on first use by walking this class's declared fields and keeping the value
     * of each public static final String field, then returns the cached list.
     */
    public static List<String> getMethodList() {
        if(methodList == null){
            methodList = new ArrayList<>();
            // getDeclaredFields also returns private and non-String fields, such as methodList
            // itself, hence the filter below. The array is not in any guaranteed order, so the
            // list order need not match the source order.
            Field[] fields = SupportedMethodList.class.getDeclaredFields();
            for (Field field : fields) {
                int mod = field.getModifiers();
                boolean isPublic = Modifier.isPublic(mod);
                boolean isFinal = Modifier.isFinal(mod);
                boolean isStatic = Modifier.isStatic(mod);
                // Compares the type's printed form, "class java.lang.String", so only fields
                // declared exactly as String pass. methodList prints as
                // java.util.List<java.lang.String> and is rejected here, as well as by the public
                // check.
                boolean genericTypeIsString = field.getGenericType().toString().equals("class java.lang.String");
                if(isPublic && isFinal && isStatic && genericTypeIsString){
                    try {
                        // The field is static, so no instance is needed and null is passed as the
                        // target.
                        String key = (String) field.get(null);
                        methodList.add(key);
                    } catch (IllegalAccessException e) {
                        // A field that fails to read is printed and skipped, which leaves that
                        // name out of the list instead of stopping the scan.
                        e.printStackTrace();
                    }
                }
            }
        }

        return methodList;
    }


}
