package com.dalriro.health.app.data.service;

import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.BusinessCardBean;
import com.dalriro.health.app.bean.CheckInBean;
import com.dalriro.health.app.bean.CheckInRequest;
import com.dalriro.health.app.bean.DeclarationBean;
import com.dalriro.health.app.bean.DepartmentLimitBean;
import com.dalriro.health.app.bean.MessageBean;
import com.dalriro.health.app.bean.MessageCount;
import com.dalriro.health.app.bean.ModifyApptInfo;
import com.dalriro.health.app.bean.NucleicConfirmBean;
import com.dalriro.health.app.bean.NucleicCouponBean;
import com.dalriro.health.app.bean.appointment.InsuranceInfo;
import com.dalriro.health.app.bean.request.AppointConfirmBean;
import com.dalriro.health.app.bean.request.EvaluationBean;
import com.dalriro.health.app.bean.request.HospitalLocationBean;
import com.dalriro.health.app.bean.request.InvoiceInfo;
import com.dalriro.health.app.bean.request.NucleicBean;
import com.dalriro.health.app.bean.request.ReportBean;
import com.dalriro.health.app.bean.request.VaccineOrderBean;
import com.dalriro.health.app.data.bean.Doctor;
import com.dalriro.health.app.data.bean.PlusSchedulePeriod;
import com.dalriro.health.app.net.BaseResponseBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 预约相关接口 Service
 */
public interface AppointmentApiService {

    // ========== 门诊预约 ==========

    /**
     * 预约确认
     */
    @GET("/app-rest/app/subscribe/confirmV2")
    Observable<BaseResponseBody<AppointConfirmBean>> confirmAppointment(
            @Header("siteCode") String site, @QueryMap Map<String, String> params);

    /**
     * 获取院区列表
     */
    @GET("/app-rest/app/department/getAppSiteList")
    Observable<BaseResponseBody<List<HospitalLocationBean>>> getAppSiteList(
            @Header("siteCode") String site, @Header("lang") String lang,
            @QueryMap Map<String, String> params);

    /**
     * 查询加号排班
     */
    @GET("/app-rest/app/plus/plusSchedule/query")
    Observable<BaseResponseBody<List<PlusSchedulePeriod>>> queryPlusSchedule(
            @QueryMap Map<String, String> params);

    /**
     * 报告授权分页列表
     */
    @GET("/app-rest/app/patient/merge/report/his/auth/page")
    Observable<BaseResponseBody<BasePagingBean<ReportBean>>> getReportAuthPage(
            @QueryMap Map<String, String> params);

    /**
     * 提交预约
     */
    @FormUrlEncoded
    @POST("/app-rest/v2/app/patient/merge/appt/submit")
    Observable<BaseResponseBody<String>> submitMergeAppt(
            @Header("siteCode") String site, @FieldMap Map<String, String> params);

    /**
     * 提交预约校验
     */
    @FormUrlEncoded
    @POST("/app-rest/v2/app/patient/merge/appt/check/submit")
    Observable<BaseResponseBody<String>> submitMergeApptCheck(
            @Header("siteCode") String site, @FieldMap Map<String, String> params);

    /**
     * 就诊保险
     */
    @GET("/app-rest/app/insurance/card/list")
    Observable<BaseResponseBody<List<InsuranceInfo>>> getInsuranceCards(
            @Query("patientCode") String patientCode);

    /**
     * 商业保险卡片信息
     */
    @GET("/app-rest/v2/app/patient/card/commercial-insurance")
    Observable<BaseResponseBody<BusinessCardBean>> getCommercialInsuranceCard(
            @Query("patientCode") String patientCode);

    /**
     * 提交报到
     */
    @POST("/app-rest/v2/app/patient/arrive/submit")
    Observable<BaseResponseBody<CheckInBean>> submitCheckIn(
            @Body CheckInRequest request);

    /**
     * 获取我的预约医生列表
     */
    @GET("/app-rest/app/doctor/myApptDoctor")
    Observable<BaseResponseBody<List<Doctor>>> getMyApptDoctors(
            @QueryMap Map<String, String> params);

    // ========== 疫苗 ==========

    /**
     * 获取疫苗账单可用优惠券
     */
    @GET("/app-rest/app/coupon/vaccine-bill-coupons")
    Observable<BaseResponseBody<List<NucleicCouponBean>>> getVaccineBillCoupons(
            @Query("orderPrice") String orderPrice, @Query("site") String site);

    /**
     * 获取疫苗付款排队列表
     */
    @GET("/app-rest/app/vaccine/order/pay/wait/list")
    Observable<BaseResponseBody<List<Map<String, Object>>>> getPayWaitList(
            @Query("vaccineCode") String vaccineCode);

    /**
     * 疫苗流行病学调查
     */
    @GET("/app-rest/app/declaration/epidemiological/survey/data")
    Observable<BaseResponseBody<Integer>> getEpidemiologicalSurveyData(
            @Query("patientCode") String patientCode, @Query("vaccineType") int vaccineType);

    /**
     * 疫苗订单详情
     */
    @GET("/app-rest/app/vaccine/order/info")
    Observable<BaseResponseBody<VaccineOrderBean>> getVaccineOrderInfo(
            @Query("vaccineOrderId") String vaccineOrderId);

    /**
     * 提交核酸订单
     */
    @POST("/app-rest/app/vaccine/order/nuclein/submit")
    Observable<BaseResponseBody<NucleicConfirmBean>> submitNucleicOrder(
            @QueryMap Map<String, String> params);

    /**
     * 疫苗订单支付
     */
    @FormUrlEncoded
    @POST("/app-rest/app/vaccine/order/pay")
    Observable<BaseResponseBody<VaccineOrderBean>> payVaccineOrder(
            @FieldMap Map<String, String> params);

    /**
     * 取消疫苗订单支付
     */
    @FormUrlEncoded
    @POST("/app-rest/app/vaccine/order/pay/cancel")
    Observable<BaseResponseBody<VaccineOrderBean>> cancelVaccineOrderPayment(
            @Field("vaccineOrderId") String vaccineOrderId);

    /**
     * 取消疫苗预约
     */
    @FormUrlEncoded
    @POST("/app-rest/app/vaccine/order/cancel")
    Observable<BaseResponseBody<VaccineOrderBean>> cancelVaccineOrder(
            @Field("vaccineOrderId") String vaccineOrderId);

    /**
     * 获取疫苗预约变更详情
     */
    @GET("/app-rest/app/vaccine/order/change/detail")
    Observable<BaseResponseBody<ModifyApptInfo>> getVaccineOrderChangeDetail(
            @Query("apptCode") String apptCode);

    /**
     * 检测疫苗是否可以预约
     */
    @GET("/app-rest/app/vaccine/appt/check")
    Observable<BaseResponseBody<Boolean>> checkVaccineAppointment(
            @QueryMap Map<String, String> params);

    /**
     * 疫苗订单提交校验
     */
    @GET("/app-rest/app/vaccine/order/submit/check")
    Observable<BaseResponseBody> checkVaccineOrderSubmit(
            @QueryMap Map<String, String> params);

    // ========== 核酸检测 ==========

    /**
     * 核酸检测预约查询
     */
    @GET("/app-rest/app/nuclein/schedule")
    Observable<BaseResponseBody<NucleicBean>> getNucleicSchedule(
            @Query("date") String date, @Query("vaccineCode") String vaccineCode);

    /**
     * 获取核酸检测编码
     */
    @GET("/app-rest/app/nuclein/code")
    Observable<BaseResponseBody<String>> getNucleicCode();

    /**
     * 核酸检测确定预约
     */
    @GET("/app-rest/app/vaccine/order/nuclein/confirm")
    Observable<BaseResponseBody<NucleicConfirmBean>> getNucleicConfirm(
            @QueryMap Map<String, String> params);

    /**
     * 提交核酸检测申报单
     */
    @FormUrlEncoded
    @POST("/app-rest/app/declaration/v2/nuclein/success/submit-form")
    Observable<BaseResponseBody> submitNucleicSuccessForm(
            @FieldMap Map<String, String> params);

    /**
     * 提交申报单缓存
     */
    @FormUrlEncoded
    @POST("/app-rest/app/declaration/nuclein/declaration/appt/submit-form-cache")
    Observable<BaseResponseBody> submitFormCache(
            @FieldMap Map<String, String> params);

    /**
     * 获取申报单缓存
     */
    @GET("/app-rest/app/declaration/nuclein/declaration/appt/get-submit-form-cache")
    Observable<BaseResponseBody<DeclarationBean>> getSubmitFormCache(
            @Query("orderCode") String orderCode);

    // ========== 科室 ==========

    /**
     * 获取科室限制
     */
    @GET("/app-rest/app/dapartment/department-limit")
    Observable<BaseResponseBody<DepartmentLimitBean>> getDepartmentLimit(
            @Header("lang") String lang, @Query("cmsDepartmentId") String cmsDepartmentId,
            @Header("siteCode") String siteCode);

    // ========== 满意度评价 ==========

    /**
     * 获取满意度问卷分页
     */
    @GET("/app-rest/app/episode/satisfaction/qs/page")
    Observable<BaseResponseBody<BasePagingBean<EvaluationBean>>> getSatisfactionPage(
            @QueryMap Map<String, String> params);

    // ========== 发票管理 ==========

    /**
     * 获取发票列表
     */
    @GET("/app-rest/app/bill/invoice/bill-invoice-page")
    Observable<BaseResponseBody<BasePagingBean<InvoiceInfo>>> getInvoicePage(
            @QueryMap Map<String, String> params);

    /**
     * 开具发票
     */
    @GET("/app-rest/app/bill/invoice/open")
    Observable<BaseResponseBody<String>> openInvoice(
            @QueryMap Map<String, String> params);

    /**
     * 获取最近一次的支付方式
     */
    @GET("/app-rest/app/subscribe/getLatestPayType")
    Observable<BaseResponseBody<Integer>> getLatestPayType(
            @Query("patientCode") String patientCode);

    /**
     * 获取发票的预览路径
     */
    @GET("/app-rest/app/bill/invoice/invoice-path")
    Observable<BaseResponseBody<String>> getInvoicePath(
            @QueryMap Map<String, String> params);

    // ========== 通用 ==========

    /**
     * 获取消息列表
     */
    @GET("/app-rest/app/message/page")
    Observable<BaseResponseBody<BasePagingBean<MessageBean>>> getMessagePage(
            @QueryMap Map<String, String> params);

    /**
     * 按业务获取消息数量
     */
    @GET("/app-rest/app/message/business/count")
    Observable<BaseResponseBody<List<MessageCount>>> getMessageBusinessCount(
            @QueryMap Map<String, String> params);

    /**
     * 全部消息已读
     */
    @POST("/app-rest/app/message/read/all")
    Observable<BaseResponseBody> markAllMessagesRead();

    /**
     * 单条消息已读
     */
    @FormUrlEncoded
    @POST("/app-rest/app/message/read")
    Observable<BaseResponseBody> markMessageRead(
            @Field("msgId") String msgId);

    /**
     * 保存分享次数
     */
    @FormUrlEncoded
    @POST("/app-rest/app/count/share/save")
    Observable<BaseResponseBody> saveShareCount(
            @FieldMap Map<String, String> params);

    /**
     * 添加优惠券
     */
    @FormUrlEncoded
    @POST("/app-rest/app/coupon/add")
    Observable<BaseResponseBody<String>> addCoupon(
            @FieldMap Map<String, String> params);

    /**
     * 发送邮件
     */
    @POST("/app-rest/app/mail/send/v2.1/email")
    Observable<BaseResponseBody<String>> sendEmail(
            @Body Map<String, Object> params);

    /**
     * 发送医疗证明邮件
     */
    @POST("/app-rest/app/mail/send/v2.1/medCert")
    Observable<BaseResponseBody<String>> sendMedCert(
            @Body Map<String, Object> params);
}
