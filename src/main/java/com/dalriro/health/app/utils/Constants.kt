/*
 * Collects the app's shared codes: jump targets, order, appointment, authorization, relation,
 * vaccine and nucleic-test statuses, plus default avatars, contact digits and two enums for web
 * path templates and a judge type. Every value in the companion is a const val, so callers read it
 * as Constants.NAME and the value is inlined where it is used. Several groups reuse the same small
 * integers with different meanings, so a number only means something together with the field it
 * came from.
 */
package com.dalriro.health.app.utils

import com.google.gson.annotations.Since

class Constants {

    companion object {
        //失败的MIUI:1563120000
        const val MIUI_LOW_VERSION=1563120000L
        /**
         * 跳转方式
         */
        //科室
        const val TO_DEPARTMENT=0
        //webview
        const val TO_WEBVIEW=1
        //跳App界面
        const val TO_APP_PAGE=2
        //微信小程序
        const val TO_WX_MINI=3

        /**
         * 支付宝成功
         */
        const val ALIPAY_SUCCESS = "9000"

        //订单状态未知
        const val ORDER_STATUS_UNKNOWN=-1
        //订单初始化
        const val ORDER_STATUS_INIT=0
        //待付款
        const val ORDER_STATUS_WAIT_PAYP=1
        //已支付
        const val ORDER_STATUS_PAYED=3
        //付款失败
        const val ORDER_STATUS_PAYED_FAILED=9
            //已取消支付
      const val ORDER_STATUS_CANCEL_PAY=4
        //超时关闭
        const val ORDER_STATUS_PAY_OVERTIME=5
        //退款中
        const val ORDER_STATUS_REFUNDING=6
        //退款成功
        const val ORDER_STATUS_REFUNDED_SUCCESS=7
        //退款失败
        const val ORDER_STATUS_REFUND_FAILED=8
        //已取消预约
        const val ORDER_STATUS_CANCEL_ORDER=10
        //违约退款成功
        const val ORDER_STATUS_BREAK_REFUNDED_SUCCESS=11
        //已完成
        const val ORDER_STATUS_COMPLETED=12
        //违约退款中
        const val ORDER_STATUS_BREAK_REFUNDING=13
        //违约退款失败（如自费、处方费用退款失败）
        const val ORDER_STATUS_BREAK_REFUNDED_FAILED=14
        //未知预约状态
        const val APPT_SUBSCRIBE_STATUS_UNKNOWN=-2
        //待报道
        const val APPT_SUBSCRIBE_STATUS_APPTED=1
        //违约取消
        const val APPT_SUBSCRIBE_STATUS_CANCEL=4
        //已履约
        const val APPT_SUBSCRIBE_STATUS_VISIT=2
        /**
         * 已完成
         */
      const val APPT_SUBSCRIBE_STATUS_FINISH=3
        //违约取消退款
      const val APPT_SUBSCRIBE_STATUS_BREAKED=-1

        /**
         * 已支付
         */
        const val APPT_SUBSCRIBE_STATUS_PAID=99


        /**
         * 预约类型 2 自服务
         */
        @Since(2.2)
        const val APPT_CUSTOM=2

        /**
         * Shares the value 3 with APPT_FULL; these are plain Ints, so the compiler cannot tell the
         * groups apart and each must be compared only against its own field.
         */
        const val APPT_DOCTOR_PROMPT=3

        /**
         * APPT_PHOME, APPT_ONLINE and APPT_OFFLINE take 0, 1 and 2; APPT_PHOME is an Int and
         * differs by one letter from the String APPT_PHONE, so the two are easy to swap.
         */
        const val APPT_PHOME=0
        const val APPT_PHONE="4000000000"
        /**
         * Holds the same ten digits as APPT_PHONE, grouped 3-3-4 by spaces, so the two must be
         * edited together.
         */
        const val APPT_PHONE_DIVIDER="400 000 0000"
        const val APPT_ONLINE=1
        const val APPT_OFFLINE=2

        /**
         * 支付类型
         */
        const val APPT_PAY_BUSINESS_TYPE=1
        const val APPT_PAY_SELF_TYPE=2

        /**
         *预约时无配置
         */
        const val APPT_UNENABLE = 4

        /**
         * 预约时无号源
         */
        const val APPT_FULL = 3

        /**
         * 预约时间不合法
         */
        const val APPT_TIME_INVALID=60241

        /**
         * time时间可预约
         */
        const val  APPT_ENABLE=1

        /**
         * 已认证
         */
        const val AUTH_CERTIFIED=62255

        /**
         *  就诊授权类型
         */
        const val PATIENT_AUTH_CODE_REPORT="REPORT"
        /**
         * Authorization codes are whole strings, and "MEDICAL_REPORT" contains "REPORT", so
         * matching must use equality rather than contains or startsWith.
         */
        const val PATIENT_AUTH_CODE_MEDICAL_REPORT="MEDICAL_REPORT"
        const val PATIENT_AUTH_CODE_BILL="BILL"
        const val PATIENT_AUTH_CODE_EPISODE="EPISODE"
        const val PATIENT_AUTH_CODE_APPT="APPT"

        /**
         * 就诊授权状态
         */
        const val PATIENT_AUTH_STATUS_UN_AUTH=1
        /**
         * Authorization statuses run from 1 to 6 with no 0, so a default Int of 0 matches none of
         * them.
         */
        const val PATIENT_AUTH_STATUS_AUTHING=2
        const val PATIENT_AUTH_STATUS_AUTHED=3
        const val PATIENT_AUTH_STATUS_REJECTED=4
        const val PATIENT_AUTH_STATUS_TIME_OUT=5
        const val PATIENT_AUTH_STATUS_INVALID=6

        /**
         * 就诊人关系
         */
        const val PATIENT_RELATION_UN_FILLED=0
        /**
         * Relation codes run from 0 to 7, and 0 means not filled in, so an unset Int field reads
         * as that state.
         */
        const val PATIENT_RELATION_SELF=1
        const val PATIENT_RELATION_CHILDREN=2
        const val PATIENT_RELATION_SPOUSE=3
        const val PATIENT_RELATION_OTHER=4
        const val PATIENT_RELATION_PARENTS=5
        const val PATIENT_RELATION_RELATION=6
        const val PATIENT_RELATION_FRIEND=7

        /**
         * 默认的医生头像地址
         */
        const val DEFAULT_DOCTOR_AVATAR = "https://cms-assets.example/prod/default_doctor.png"
        /**
         * 默认的科室头像地址
         */
        const val DEFAULT_DEPARTMENT_AVATAR = "https://cms-assets.example/default_department%402x.png"

        const val CHECK_VIP = "checkVip"
        const val IS_DALRIRO_ONE = "isDalriroOne"

        const val MONEY_SIGN = "¥"
        /**
         * The minus goes before the sign, so "-¥" + "12.50" gives "-¥12.50" rather than "¥-12.50".
         */
        const val NAEGATIVE_MONEY_SIGN = "-¥"

        /**
         * 预约预检时的状态
         * 比如：预约状态：
         * APPT_DETAIL_MEDICINE_STATUS
         * 等
         */
        const val APPT_DETAIL_MEDICINE_STATUS_ALLOW = 0
        /**
         * Medicine, evaluation, check-in and feedback use 0 for allowed and 1 for finished; the
         * check-in pair is declared finish first but keeps the same values.
         */
        const val APPT_DETAIL_MEDICINE_STATUS_FINISH = 1
        const val APPT_DETAIL_EVALUATION_STATUS_ALLOW = 0
        const val APPT_DETAIL_EVALUATION_STATUS_FINISH = 1
        /**
         * Declaration status has four states, from -1 (disabled) to 2 (update), unlike the
         * two-state groups around it.
         */
        const val APPT_DETAIL_DECLARATION_STATUS_DISABLE=-1
        const val APPT_DETAIL_DECLARATION_STATUS_UN_FILLED = 0
        const val APPT_DETAIL_DECLARATION_STATUS_FILLED = 1
        const val APPT_DETAIL_DECLARATION_STATUS_UPDATE = 2
        const val APPT_DETAIL_CHECK_IN_STATUS_FINISH = 1
        const val APPT_DETAIL_CHECK_IN_STATUS_ALLOW = 0

        /*
        宣教反馈按钮
         */
        const val APPT_DETAIL_FEEDBACK_STATUS_FINISH = 1
        const val APPT_DETAIL_FEEDBACK_STATUS_ALLOW = 0

        /**
         * 宣教分享
         */
        const val SHARE_DOCTOR_LIST="1"
        /**
         * Share types are Strings "1" to "4", so an Int 1 compared with SHARE_DOCTOR_LIST is never
         * equal.
         */
        const val SHARE_DOCTOR_DETAIL="2"
        const val SHARE_VIDEO="3"
        const val SHARE_ESSAY="4"

        /**
         *上海徐汇
         */
        const val HOSPITAL_CODE_JIH = "JIH"

        /**
         *苏州
         */
        const val HOSPITAL_CODE_JSC = "JSC"

        /**
         *金桥
         */
        const val HOSPITAL_CODE_JJC = "JJC"

        /**
         *深圳
         */
        const val SZ_SITE_CODE="JRC"

        /**
         * 预约指南中 中间卡片的订单状态
         * 没有订单，
         * 有订单但未支付
         * 有订单但已支付
         */
        const val APPT_GUIDE_LINE_ORDER_STATUS_WAIT_PAYP=0
        /**
         * These differ from ORDER_STATUS_*: here 1 means paid and -1 means no order, while
         * ORDER_STATUS_WAIT_PAYP is 1 and ORDER_STATUS_PAYED is 3, so the two sets cannot be
         * mixed.
         */
        const val APPT_GUIDE_LINE_ORDER_STATUS_PAID=1
        const val APPT_GUIDE_LINE_ORDER_STATUS_INIT=-1

        /**
         * 核酸
         */
        const val APPT_NUCLEIC_TYPE=2
        /**
         * 新冠
         */
        const val APPT_VACCINE_TYPE=1
        /**
         * 核酸排队状态
         */
        //已申请
        const val APPT_NUCLEIC_SUBSCRIBE_STATUS_APPLY=0
        //已预约
        const val APPT_NUCLEIC_SUBSCRIBE_STATUS_APPTED=1
        //已签到
        const val APPT_NUCLEIC_SUBSCRIBE_STATUS_CHECKED=2
        //已完成
        const val APPT_NUCLEIC_SUBSCRIBE_STATUS_FINISH=3
        //已取消
        const val APPT_NUCLEIC_SUBSCRIBE_STATUS_CANCEL=4
        //已支付
        const val APPT_NUCLEIC_SUBSCRIBE_STATUS_PAYED=6
        //失败
        const val APPT_NUCLEIC_SUBSCRIBE_STATUS_FAILED=-1
        /**
         * 疫苗预约状态
         */
        const val VACCINE_ORDER_APPT_STATUS_UNKNOWN=-1
        const val VACCINE_ORDER_APPT_STATUS_UNLOCK=0
        const val VACCINE_ORDER_APPT_STATUS_LOCKED=1
        const val VACCINE_ORDER_APPT_STATUS_RELEASE=2
        const val VACCINE_ORDER_APPT_STATUS_APPT=3
        const val VACCINE_ORDER_APPT_STATUS_CANCEL=4
        /**
         * Each action's failure code is its success code plus 4 (LOCKED 1 gives LOCK_FAILED 5,
         * CANCEL 4 gives CANCEL_FAILED 8); KEEP_FAILED 9 has no success partner.
         */
        const val VACCINE_ORDER_APPT_STATUS_LOCK_FAILED=5
        const val VACCINE_ORDER_APPT_STATUS_RELEASE_FAILED=6
        const val VACCINE_ORDER_APPT_STATUS_APPT_FAILED=7
        const val VACCINE_ORDER_APPT_STATUS_CANCEL_FAILED=8
        const val VACCINE_ORDER_APPT_STATUS_KEEP_FAILED=9
        //疫苗上限
        const val VACCINE_REQUEST_MAX_COUNT = 5
        /**
         * 申报类型
         */
        const val DECLARATION_NORMAL_TYPE = 1
        const val DECLARATION_NUCLEIC_TYPE = 2

        /**
         * 客服电话
         */
        const val VIP_SERVICE_PHONE = "13000000000"

        const val RESERVE_STATE_APPLET_PHONE = 0
        const val RESERVE_STATE_APPLET_ONLINE_APPT = 1
        const val RESERVE_STATE_APPLET_CUSTOMER_SERVICE = 2

        /*
         链接
         */
        const val SCHEME = "jiahuihealth"

    }

    /**
     * Each path is a format template filled by position, e.g. ShareVideo.path.format("en", "42")
     * gives "/share/video?lang=en&id=42"; argument order differs between entries.
     */
    enum class Path(val path: String) {
        ShareVideo("/share/video?lang=%s&id=%s"),
        ShareKnowLedge("/share/article?lang=%s&id=%s"),
        ReportFile("/app-rest/app/report/his/detail?patientId=%s&reportGuid=%s"),
        /**
         * The department id comes before lang here, the reverse of ShareVideo and ShareKnowLedge.
         */
        ShareDoctor("/share/doctors?cmsDepartmentId=%s&lang=%s"),
        UserAgreement("/userAgreement?lang=%s"),
        PrivacyPolicy("/privacyPolicy?lang=%s"),
        RightAndDuty("/rightAndDuty?lang=%s"),
        /**
         * %d needs an integer argument; formatting it with a String id throws
         * IllegalFormatConversionException.
         */
        DoctorDetail("/share/doctorDetail?doctorId=%d&lang=%s"),
        /**
         * Unlike the other entries, this template starts with %s, so the first argument supplies
         * the base and format inserts the url argument as given; any encoding must happen before
         * the call.
         */
        DownloadReport("%s/app-rest/app/mail/send/file/download?url=%s"),
        /** The web page that verifies a phone number by code, on the h5 host. */
        ShowVerify("/showVerify")

    }

    /**
     * Each entry carries an Int, so getting an entry back from a number needs a search:
     * values().first { it.type == 2 } gives FZ and throws NoSuchElementException when no entry
     * matches.
     */
    enum class JUDGE_TYPE(val type: Int) {
        CZ(1),

        FZ(2),

        HIS(-1),

    }
}
