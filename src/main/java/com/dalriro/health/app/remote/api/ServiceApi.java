/*
 * Declares the remote calls behind the service screens: hospital sites, nucleic-acid and vaccine
 * orders and payment, messages, coupons, invoices, appointment confirmation and merged
 * appointments, insurance cards, mail sending, arrival check-in, report authorisation,
 * plus-schedule periods, department limits and satisfaction pages. Requests use four encodings:
 * query maps or single @Query values, url-encoded @Field or @FieldMap forms, @Body objects
 * serialized by the configured converter, and per-call @Header values for siteCode and lang. Each
 * method returns an RxJava Observable of a BaseResponseBody envelope.
 */
package com.dalriro.health.app.remote.api;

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

public interface ServiceApi {

    /**
     * siteCode and lang travel as headers, not as query parameters, and Retrofit leaves out a
     * header whose value is null. params supplies the query string.
     */
    @GET("/app-rest/app/department/getAppSiteList")
    Observable<BaseResponseBody<List<HospitalLocationBean>>> getAppSiteList(@Header("siteCode") String siteCode, @Header("lang") String lang, @QueryMap Map<String, String> params);

    @POST("/app-rest/app/vaccine/order/nuclein/submit")
    Observable<BaseResponseBody<NucleicConfirmBean>> submitNucleinOrder(@QueryMap Map<String, String> params);

    @GET("/app-rest/app/vaccine/order/nuclein/confirm")
    Observable<BaseResponseBody<NucleicConfirmBean>> getNucleinConfirm(@QueryMap Map<String, String> params);

    /**
     * A null date or vaccineCode leaves that parameter out of the URL rather than sending an empty
     * value.
     */
    @GET("/app-rest/app/nuclein/schedule")
    Observable<BaseResponseBody<NucleicBean>> getNucleinSchedule(@Query("date") String date, @Query("vaccineCode") String vaccineCode);

    @GET("/app-rest/app/nuclein/code")
    Observable<BaseResponseBody<String>> getNucleinCode();

    @GET("/app-rest/app/message/page")
    Observable<BaseResponseBody<BasePagingBean<MessageBean>>> getMessagePage(@QueryMap Map<String, String> map);

    @GET("/app-rest/app/message/business/count")
    Observable<BaseResponseBody<List<MessageCount>>> getBusinessMessageCount(@QueryMap Map<String, String> map);

    /**
     * Declared with the raw BaseResponseBody type, so no payload type is given to the converter
     * and callers can only use the envelope itself. The same holds for readAllMessages,
     * checkVaccineOrderSubmit and the form posts below that return the raw type.
     */
    @FormUrlEncoded
    @POST("/app-rest/app/message/read")
    Observable<BaseResponseBody> readMessage(@Field("msgId") String msgId);

    @POST("/app-rest/app/message/read/all")
    Observable<BaseResponseBody> readAllMessages();

    @FormUrlEncoded
    @POST("/app-rest/app/coupon/add")
    Observable<BaseResponseBody<String>> addCoupon(@FieldMap Map<String, String> map);

    @GET("/app-rest/app/subscribe/getLatestPayType")
    Observable<BaseResponseBody<Integer>> getLatestPayType(@Query("patientCode") String patientCode);

    @GET("/app-rest/app/subscribe/confirmV2")
    Observable<BaseResponseBody<AppointConfirmBean>> getApptConfirm(@Header("siteCode") String siteCode, @QueryMap Map<String, String> map);

    @GET("/app-rest/app/insurance/card/list")
    Observable<BaseResponseBody<List<InsuranceInfo>>> getInsuranceCardList(@Query("patientCode") String patientCode);

    @GET("/app-rest/app/bill/invoice/invoice-path")
    Observable<BaseResponseBody<String>> getInvoicePath(@QueryMap Map<String, String> map);

    @GET("/app-rest/app/bill/invoice/open")
    Observable<BaseResponseBody<String>> openInvoice(@QueryMap Map<String, String> map);

    @GET("/app-rest/app/bill/invoice/bill-invoice-page")
    Observable<BaseResponseBody<BasePagingBean<InvoiceInfo>>> getInvoicePage(@QueryMap Map<String, String> map);

    /**
     * orderPrice is sent as a String, so the caller formats the amount: 128.00 goes out exactly as
     * that text.
     */
    @GET("/app-rest/app/coupon/vaccine-bill-coupons")
    Observable<BaseResponseBody<List<NucleicCouponBean>>> getVaccineBillCoupons(@Query("orderPrice") String orderPrice, @Query("site") String site);

    @GET("/app-rest/app/vaccine/appt/check")
    Observable<BaseResponseBody<Boolean>> checkVaccineAppt(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/app-rest/app/vaccine/order/pay")
    Observable<BaseResponseBody<VaccineOrderBean>> payVaccineOrder(@FieldMap Map<String, String> map);

    @GET("/app-rest/app/vaccine/order/info")
    Observable<BaseResponseBody<VaccineOrderBean>> getVaccineOrderInfo(@Query("vaccineOrderId") String vaccineOrderId);

    /**
     * This call and the next both send only vaccineOrderId as a form field but post to different
     * paths, order/cancel and order/pay/cancel. The caller must pick the one that matches the
     * intended step.
     */
    @FormUrlEncoded
    @POST("/app-rest/app/vaccine/order/cancel")
    Observable<BaseResponseBody<VaccineOrderBean>> cancelVaccineOrder(@Field("vaccineOrderId") String vaccineOrderId);

    @FormUrlEncoded
    @POST("/app-rest/app/vaccine/order/pay/cancel")
    Observable<BaseResponseBody<VaccineOrderBean>> cancelVaccineOrderPayment(@Field("vaccineOrderId") String vaccineOrderId);

    /**
     * The payload is left as untyped maps, so each list entry's fields are read by key name, and
     * numbers arrive in whatever form the converter produces.
     */
    @GET("/app-rest/app/vaccine/order/pay/wait/list")
    Observable<BaseResponseBody<List<Map<String, Object>>>> getVaccinePayWaitList(@Query("vaccineCode") String vaccineCode);

    @GET("/app-rest/app/vaccine/order/change/detail")
    Observable<BaseResponseBody<ModifyApptInfo>> getVaccineOrderChangeDetail(@Query("apptCode") String apptCode);

    @GET("/app-rest/app/vaccine/order/submit/check")
    Observable<BaseResponseBody> checkVaccineOrderSubmit(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/app-rest/app/declaration/nuclein/declaration/appt/submit-form-cache")
    Observable<BaseResponseBody> submitDeclarationFormCache(@FieldMap Map<String, String> params);

    @GET("/app-rest/app/declaration/nuclein/declaration/appt/get-submit-form-cache")
    Observable<BaseResponseBody<DeclarationBean>> getSubmitFormCache(@Query("orderCode") String orderCode);

    @GET("/app-rest/app/doctor/myApptDoctor")
    Observable<BaseResponseBody<List<Doctor>>> getMyApptDoctors(@QueryMap Map<String, String> params);

    /**
     * siteCode is sent as a header alongside the form fields. The next method posts the same shape
     * to the separate check path.
     */
    @FormUrlEncoded
    @POST("/app-rest/v2/app/patient/merge/appt/submit")
    Observable<BaseResponseBody<String>> submitMergeAppt(@Header("siteCode") String siteCode, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/app-rest/v2/app/patient/merge/appt/check/submit")
    Observable<BaseResponseBody<String>> submitMergeApptCheck(@Header("siteCode") String siteCode, @FieldMap Map<String, String> map);

    @GET("/app-rest/v2/app/patient/card/commercial-insurance")
    Observable<BaseResponseBody<BusinessCardBean>> getCommercialInsurance(@Query("patientCode") String patientCode);

    /**
     * The map is serialized as the request body by the configured converter, so nested maps or
     * lists inside it become nested structures. Object values let one map mix text and numbers;
     * sendEmail below works the same way.
     */
    @POST("/app-rest/app/mail/send/v2.1/medCert")
    Observable<BaseResponseBody<String>> sendMedCert(@Body Map<String, Object> map);

    @POST("/app-rest/app/mail/send/v2.1/email")
    Observable<BaseResponseBody<String>> sendEmail(@Body Map<String, Object> map);

    /**
     * The whole CheckInRequest object is the body, converted field by field by the configured
     * converter.
     */
    @POST("/app-rest/v2/app/patient/arrive/submit")
    Observable<BaseResponseBody<CheckInBean>> submitArrive(@Body CheckInRequest request);

    @FormUrlEncoded
    @POST("/app-rest/app/declaration/v2/nuclein/success/submit-form")
    Observable<BaseResponseBody> submitNucleinSuccessForm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/app-rest/app/count/share/save")
    Observable<BaseResponseBody> saveShareCount(@FieldMap Map<String, String> params);

    //获取报告授权分页列表
    @GET("/app-rest/app/patient/merge/report/his/auth/page")
    Observable<BaseResponseBody<BasePagingBean<ReportBean>>> getHisReportAuthPage(@QueryMap Map<String, String> params);

    //查询加号排班时段
    @GET("/app-rest/app/plus/plusSchedule/query")
    Observable<BaseResponseBody<List<PlusSchedulePeriod>>> queryPlusSchedule(@QueryMap Map<String, String> params);

    /**
     * lang and siteCode are headers around the single cmsDepartmentId query. The parameter order
     * differs from getAppSiteList, but Retrofit binds by annotation, not by position.
     */
    @GET("/app-rest/app/dapartment/department-limit")
    Observable<BaseResponseBody<DepartmentLimitBean>> getDepartmentLimit(@Header("lang") String lang,
                                                                @Query("cmsDepartmentId") String cmsDepartmentId,
                                                                @Header("siteCode") String siteCode);

    /**
     * This path starts with /app-rest/episode, unlike the others in this interface, which start
     * with /app-rest/app or /app-rest/v2.
     */
    @GET("/app-rest/episode/satisfaction/qs/page")
    Observable<BaseResponseBody<BasePagingBean<EvaluationBean>>> getSatisfactionPage(@QueryMap Map<String, String> params);

    //获取是否填报调查
    @GET("/app-rest/app/declaration/epidemiological/survey/data")
    Observable<BaseResponseBody<Integer>> getSurveyData(@Query("patientCode") String patientCode, @Query("vaccineType") int vaccineType);
}
