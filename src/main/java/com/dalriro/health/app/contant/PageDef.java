/*
 * Defines page identifiers as String constants on an interface, so classes can reference them or
 * implement the interface to use them unqualified. The nested Pages annotation ties a String
 * parameter or field to this set through StringDef, so lint can flag other strings at build time.
 * Names and values do not always match: feedback holds "feedbackPage", mdcChoose holds
 * "medicalCertificateChoose", couponExchangePage holds "couponExchangeRnPage", and
 * nucleicAppointDetailPage starts with an upper-case N. Code comparing received strings must
 * therefore use the constants, not spelled-out names. Some values are shared: doctorDetailPage and
 * doctorDetailRNPage are both "doctorDetailRNPage", so that string cannot tell which constant
 * produced it.
 */
package com.dalriro.health.app.contant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面定义
 */

public interface PageDef {
    @StringDef(value = {
            familyManager,
            sendEmail,
            scanAddFamily,
            newFamily,
            addFamilyEntry,
            familyDetail,
            addFamilyRelation,
            emergencyContactEdit,
            knowledgeHome,
            videoHome,
            guardianEdit,
            feedback,
            medicalCertificate,
            mdcChoose,
            takeCertificatePhoto,
            payDetailRNPage,
            billDetailRNPage,
            sendVerificationCode,
            verificationPhone,
            outpatientAppointDetailPage,
            vaccineAppointDetailPage,
            nucleicAppointDetailPage,
            vaccineSchedulePage,
            departmentDetailPage,
            hospitalDetailRNPage,
            minePage,
            doctorDetailPage,
            toDoTasksRNPage,
            medicalStrength,
            knowledgeDetail,
            applyAuth,
            loginPage,
            applyDetail,
            videoDetailPage,
            selfSignRNPage,
            departmentRNPage,
            collectionPage,
            verificationCodePage,
            payRNPage,
            hospitalMap,
            doctorDetailRNPage,
            departmentDetailPage,
            myReportDetailPage,
            myReportPage,
            reportSelect,
            myBillPage,
            vaccineConfirmPage,
            myApptPage,
            newFamily,
            doctorSuggest,
            homePage,
            doctorDetailPage,
            myEvaluateRNPage,
            myServiceMenuRNPage,
            couponExchangePage,
            outpatientDoctorListPage,
            appointmentConfirm,
            couponsRNPage,
            vipCardPage,
            notificationRNPage,
            myAttentionsRNPage,
            selfDeclarationRNPage,
            youzanPage,
            searchPage,
            mySign,
            appointmentDoctor,
            payRNPage,
            pdfPage,
    })
    /**页面定义**/
    @Retention(RetentionPolicy.SOURCE)
    @interface Pages {
    }

    /**
     * 首页
     */
    String homePage = "homePage";
    /**
     * 门诊预约-科室列表
     */
    String departmentRNPage = "departmentRNPage";
    /**
     * 门诊预约-科室列表
     */
    String DepartmentPage = "departmentRNPage";
    /**
     * 我的预约
     */
    String myApptPage = "myApptPage";
    /**
     * 医院详情
     */
    String hospitalDetailRNPage = "hospitalDetailRNPage";
    /**
     * 我的报告 里pdf展示界面
     */
    String myReportDetailPage = "myReportDetailPage";
    /**
     * 我的个人页面
     */
    String mySign = "mySign";
    /**
     * 我的就诊报告
     */
    String myReportPage = "myReportPage";
    /**
     * PDF的展示页面
     */
    String pdfPage = "pdfPage";
    String videoDetailPage = "videoDetailPage";
    /**
     * 体检报告
     */
    String reportSelect = "reportSelect";
    /**
     *  我的卡包  我的账单页面
     */
    String myBillPage = "myBillRNPage";
    /**
     * 医院导航地图页面
     */
    String hospitalMap = "hospitalMap";
    /**
     * 门诊挂号-医生列表
     */
    String outpatientDoctorListPage = "outpatientDoctorListPage";

    /**
     * 预约确认
     */
    String appointmentConfirm = "appointmentConfirm";
    /**
     * Value equals the name and is part of the Pages set; it is a separate identifier from
     * appointmentConfirm, with its own string.
     */
    String appointmentDoctor = "appointmentDoctor";
    /**
     * 健康资讯详情
     */

    String knowledgeDetail = "knowledgeDetail";

    /**
     * 医生详情
     */
    String doctorDetailPage = "doctorDetailRNPage";

    /**
     * 搜索界面
     */
    String searchPage = "searchPage";
    /**
     * 申请授权
     */
    String applyAuth = "applyAuth";
    /**
     * 反馈页面
     */
    String feedback = "feedbackPage";
    /**
     * 发送邮件
     */
    String sendEmail = "sendEmail";
    /**
     * 有赞页面
     */
    String youzanPage = "youzanPage";
    /**
     * 医疗实力
     */
    String medicalStrength = "medicalStrength";
    /**
     * 添加就诊码，兼扫就诊码
     */
    String medicalCertificate = "medicalCertificate";
    /**
     * 添加照片
     */
    String takeCertificatePhoto = "takeCertificatePhoto";
    /**
     * 支付页面
     */
    String payRNPage = "payRNPage";

    /**
     * 就诊码选择
     */
    String mdcChoose = "medicalCertificateChoose";
    /**
     * 监护人编辑
     */
    String guardianEdit = "guardianEdit";
    /**
     * 医生建议
     */
    String doctorSuggest = "doctorSuggest";
    /**
     * 申请详情
     */
    String applyDetail = "applyDetail";
    /**
     * 门诊挂号医生详情
     */
    String doctorDetailRNPage = "doctorDetailRNPage";
    /**
     * 科室详情
     */
    String departmentDetailPage = "departmentDetailRNPage";
    /**
     * 优惠券兑换码页面
     */
    String couponExchangePage = "couponExchangeRnPage";
    /**
     * 优惠券页面
     */
    String couponsRNPage = "couponsRNPage";
    /**
     * APP登录页
     */
    String loginPage = "loginPage";
    /**
     * 我的页面
     */
    String minePage = "minePage";
    /**
     * APP收藏页
     */
    String collectionPage = "collectionRNPage";
    /**
     * 验证码发送
     */
    String sendVerificationCode = "sendVerificationCode";

    /**
     * 家庭成员管理
     */
    String familyManager = "familyManager";

    /**
     * Part of the Pages set and spelled the same as its value, so its string can be matched by the
     * field name.
     */
    String scanAddFamily = "scanAddFamily";

    /**
     * Also in the Pages set; its value likewise equals the field name.
     */
    String addFamilyEntry = "addFamilyEntry";
    /**
     * 新增家庭成员 先申请授权 审核通过并授权后 填写关系页
     */
    String addFamilyRelation = "addFamilyRelation";
    /**
     * 健康资讯主页
     */
    String knowledgeHome = "knowledgeHome";
    /**
     * 紧急联系人信息编辑
     */
    String emergencyContactEdit = "emergencyContactEdit";
    /**
     * 音视频主页
     */
    String videoHome = "videoHome";
    /**
     * 就诊人详情
     */
    String familyDetail = "familyDetail";
    /**
     * 新增家人
     */
    String newFamily = "newFamily";
    /**
     * 我/家人的预约单详情页
     */
    String outpatientAppointDetailPage = "outpatientAppointDetailPage";
    /**
     * 接种预约 接种详情页
     */
    String vaccineAppointDetailPage = "vaccineAppointDetailPage";
    /**
     * 核酸预约
     */
    String nucleicAppointDetailPage = "NucleicAppointDetailPage";
    /**
     * 接种产品列表页面
     */
    String vaccineSchedulePage = "vaccineSchedulePage";
    /**
     * 待办预约--待确认
     */
    String vaccineConfirmPage = "vaccineConfirmPage";
    /**
     * 待办任务
     */
    String toDoTasksRNPage = "toDoTasksRNPage";

    /**
     * In the Pages set and distinct from sendVerificationCode and verificationCodePage, each of
     * which carries its own string.
     */
    String verificationPhone = "verificationPhone";

    /**
     * 验证码页面
     */
    String verificationCodePage = "verificationCodePage";
    /**
     * 我的评价页面
     */
    String myEvaluateRNPage = "myEvaluateRNPage";
    /**
     * 我的关注页面
     */
    String myAttentionsRNPage = "myAttentionsRNPage";
    /**
     * 自助发卡页面
     */
    String selfSignRNPage = "selfSignRNPage";
    /**
     * 我的服务菜单页面
     */
    String myServiceMenuRNPage = "myServiceMenuRNPage";
    /**
     * 自助申明
     */
    String selfDeclarationRNPage = "selfDeclarationRNPage";
    /**
     * 通知
     */
    String  notificationRNPage = "notificationRNPage";
    /**
     * 支付详情页
     */
    String  payDetailRNPage = "payDetailRNPage";
    /**
     * 账单详情页
     */
    String  billDetailRNPage = "billDetailRNPage";
    /**
     * 卡包-会员卡
     */
    String  vipCardPage = "vipCardPage";
}
