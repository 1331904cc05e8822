/*
 * Declares the HTTP endpoints the app calls on its backend as a Retrofit service interface, so
 * Retrofit builds the implementation and each method maps to one request. Nearly every method is a
 * suspend function that returns a BaseResponseBody wrapper. The one exception,
 * cancelPrescriptionNotice, returns an RxJava Observable. Callers pass the lang and siteCode
 * headers, query values, form fields, bodies or multipart parts on each call; nothing is stored
 * between calls. The suspend methods must run inside a coroutine, and a non-2xx reply surfaces as
 * Retrofit's HttpException rather than as a returned value.
 */
package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.bean.ApplyFilmResp
import com.dalriro.health.app.bean.AuthItemInfoBean
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.ClinicBean
import com.dalriro.health.app.bean.CustomBean
import com.dalriro.health.app.bean.DepartmentBean
import com.dalriro.health.app.bean.DepartmentTIps
import com.dalriro.health.app.bean.EpisodeBillInfoBean
import com.dalriro.health.app.bean.FilmDetail
import com.dalriro.health.app.bean.MedicalDistributionBean
import com.dalriro.health.app.bean.ModifyApptInfo
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.PatientUnRedInfo
import com.dalriro.health.app.bean.RemindBean
import com.dalriro.health.app.bean.ReportDepartmentInfo
import com.dalriro.health.app.bean.SelfProcessBean
import com.dalriro.health.app.bean.ShareCodeDetail
import com.dalriro.health.app.bean.VisitTime
import com.dalriro.health.app.bean.appointment.AppointmentDoctorModel
import com.dalriro.health.app.bean.appointment.AppointmentModel
import com.dalriro.health.app.bean.appointment.DoctorDetailModel
import com.dalriro.health.app.bean.appointment.QRCodeColorModel
import com.dalriro.health.app.bean.appointment.ScheduleModel
import com.dalriro.health.app.bean.appointment.SearchModel
import com.dalriro.health.app.bean.appointment.SelfSignModel
import com.dalriro.health.app.bean.country.CountryInfoBean
import com.dalriro.health.app.bean.guideline.Guideline
import com.dalriro.health.app.bean.insurance.InsuranceBean
import com.dalriro.health.app.bean.mine.AdviceBean
import com.dalriro.health.app.bean.mine.DptInfoItem
import com.dalriro.health.app.bean.mine.KnowInfoBean
import com.dalriro.health.app.bean.mine.MdcFileInfo
import com.dalriro.health.app.bean.mine.MedicalCertificateBean
import com.dalriro.health.app.bean.mine.MedicationInquiryBean
import com.dalriro.health.app.bean.mine.PreChargeBean
import com.dalriro.health.app.bean.mine.SignMrnInfo
import com.dalriro.health.app.bean.mine.SignMrnNewBornInfo
import com.dalriro.health.app.bean.mine.UpdateSignInfo
import com.dalriro.health.app.bean.mine.VipInfoBean
import com.dalriro.health.app.bean.region.CityResultModel
import com.dalriro.health.app.bean.region.RegionResultModel
import com.dalriro.health.app.bean.report.ReportModel
import com.dalriro.health.app.bean.report.ReportTypeBean
import com.dalriro.health.app.bean.report.TechVideoBody
import com.dalriro.health.app.bean.request.BannerBean
import com.dalriro.health.app.bean.request.HospitalInfoBean
import com.dalriro.health.app.bean.request.HospitalInfoBeanByDepartment
import com.dalriro.health.app.bean.request.MarkReadBean
import com.dalriro.health.app.bean.request.NavBean
import com.dalriro.health.app.bean.request.NoticeBean
import com.dalriro.health.app.bean.request.PreChargeRequest
import com.dalriro.health.app.bean.request.ShareCodeReq
import com.dalriro.health.app.bean.request.VaccineOrderBean
import com.dalriro.health.app.bean.request.WechatQrCode
import com.dalriro.health.app.data.bean.ApptTip
import com.dalriro.health.app.data.bean.NavExtensionBean
import com.dalriro.health.app.data.bean.PatientInfoModel
import com.dalriro.health.app.data.bean.TechVideoInfo
import com.dalriro.health.app.data.bean.VipPermission
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.ui.discovery.video.bean.ChannelBean
import com.dalriro.health.app.ui.discovery.video.bean.FollowChannelRequest
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo
import com.dalriro.health.app.ui.discovery.video.bean.VideoRecommendListRequest
import com.dalriro.health.app.ui.mine.v2.bean.CollectionRecordBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptResponseBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiLaunchService {
    /**
     * When type is null the request carries only the lang header and no type parameter.
     */
    @GET("/app-rest/app/dapartment/global/tips")
    suspend fun getDepartmentTips(@Header(value = "lang") lang: String, @Query("type") type: Int?): BaseResponseBody<DepartmentTIps>

    /**
     * The body must be non-null even though the parameter type allows null; otherwise Retrofit
     * throws before sending.
     */
    @POST("/app-rest/app/wechat/qr-code")
    suspend fun createWechatQrCode(@Body wechatQrCode: WechatQrCode?): BaseResponseBody<String?>


    /**
     * The phone number travels in the URL query string, not in a body, so it is visible wherever
     * URLs are logged.
     */
    @GET("/app-rest/app/welfare/queryIsBenefit")
    suspend fun isBenefit(@Query("phone") phone: String): BaseResponseBody<Boolean?>


    /**
     * The map is turned into the request body by the converter Retrofit was built with; a null
     * value stays in the map and is handed to that converter.
     */
    @POST("/app-rest/app/mail/send/v2.1/email")
    suspend fun sendEmail(@Body body: Map<String, Any?>): BaseResponseBody<Unit?>


    @GET("/app-rest/app/getRemindList")
    suspend fun getRemindList(): BaseResponseBody<List<RemindBean>?>

    /**
     * The list in the result is declared non-null, but Kotlin nullability inside generics is not
     * checked when the JSON is parsed.
     */
    @POST("/app-rest/app/pre/billing/queryPreBillingList")
    suspend fun getPreChargeList(@Body request: PreChargeRequest?): BaseResponseBody<List<PreChargeBean>>

    /**
     * Here the wrapper itself is declared nullable, unlike most methods in this interface.
     */
    @GET("/app-rest/app/patient/relation/auth/item/info")
    suspend fun getAuthItemInfo(@Query("patientCode") patientCode: String?): BaseResponseBody<AuthItemInfoBean?>?

    @GET("/app-rest/contentManage/video/find/moreVideo")
    suspend fun getMoreVideos(
        @Query("size") size: Int,
        @Query("position") position: Int,
        @Query("channelId") channelId: Int,
        @Query("lastVideoId") lastVideoId: Int,
        @Query("langCode") langCode: String,
        @Query("recordId") recordId: Int?,
        @Query("recommendType") recommendType: Int?
    ): BaseResponseBody<List<VideoInfo>?>?

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/update/sign-status")
    suspend fun updateSignStatus(@Body updateSignInfo: UpdateSignInfo?): BaseResponseBody<String?>?

    @GET("/app-rest/app/report-dept")
    suspend fun getReportDepartment(@Query("type") type: Int): BaseResponseBody<ReportDepartmentInfo?>


    /**
     * Posts to any URL the caller supplies. Each map value is converted to text and form-encoded.
     * A null url, a null map, or a null value in the map makes Retrofit throw. The untyped Any?
     * result leaves parsing to the caller.
     */
    @FormUrlEncoded
    @POST
    suspend fun postForm(@Url url: String?, @FieldMap fields: Map<String, Any?>?): BaseResponseBody<Any?>?

    @GET("/app-rest/v2/app/patient/merge/auth/relation/list")
    suspend fun getAuthRelationList(@Query("authCode") authCode: String?): BaseResponseBody<List<PatientInfo?>?>
    /**
     * When patientCode is null the server receives no patientCode parameter at all.
     */
    @GET("/app-rest/app/epidemiological/survey/list")
    suspend fun getSurveyList(@Query("patientCode") patientCode: String?): BaseResponseBody<List<SelfProcessBean>?>


    @GET("/app-rest/app/vaccine/order/detail")
    suspend fun getVaccineOrderDetail(@Query("apptCode") apptCode: String?): BaseResponseBody<VaccineOrderBean>


    /**
     * With the default argument the lang header is always present, just with an empty value,
     * whereas a null header would be dropped.
     */
    @GET("/app-rest/app/clinic/all/whole")
    suspend fun getHospitalList(@Header("lang") langCode: String = ""): BaseResponseBody<List<HospitalInfoBeanByDepartment>?>

    @GET("/app-rest/app/custom/getData")
    suspend fun getCustomData(@Query("key") key: String): BaseResponseBody<CustomBean?>

    /**
     * The department, doctor and hospital ids go out as strings here. getVisitTime and
     * getAppointmentDoctors take the related cms ids as Int.
     */
    @GET("/app-rest/app/subscribe/calendarReserveStatusV2")
    suspend fun getCalendarReserveStatus(
        @Header("siteCode") siteCode: String?,
        @Query("cmsDepartmentId") cmsDepartmentId: String?,
        @Query("cmsDoctorId") cmsDoctorId: String?,
        @Query("cmsHospitalId") cmsHospitalId: String?
    ): BaseResponseBody<List<ScheduleModel?>?>

    @GET("/app-rest/app/dapartment/list")
    suspend fun getDepartmentList(
        @Header("lang") lang: String,
        @Header("siteCode") siteCode: String?
    ): BaseResponseBody<List<DepartmentBean?>?>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/caBillingSign")
    suspend fun signCaBilling(@Body signMrnInfo: SignMrnInfo?): BaseResponseBody<String?>

    @Multipart
    @POST("/app-rest/app/index/id-card")
    suspend fun uploadIdCard(@Part parts: List<MultipartBody.Part?>): BaseResponseBody<Any?>

    @POST("/app-rest/v2/app/patient/arrive/submit")
    suspend fun submitArrive(@Header("siteCode") siteCode: String?, @Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponseBody<Any?>


    /**
     * Performs a GET on a caller-chosen URL. A path starting with "/" replaces the base URL's
     * path, and a full URL replaces the base URL entirely. Every key and value in params must be
     * non-null.
     */
    @GET
    suspend fun getByUrl(@Url url: String?, @QueryMap params: Map<String?, Any?>?): BaseResponseBody<Any?>
    @GET("/app-rest/app/image-link")
    suspend fun getImageLink(@Query("reportGuid") reportGuid: String?): BaseResponseBody<FilmDetail?>


    /**
     * authorId is omitted from the form when null, while authorType and action are always sent as
     * their decimal text.
     */
    @FormUrlEncoded
    @POST("/app-rest/app/my-follow/follow")
    suspend fun followAuthor(@Field("authorType") authorType: Int, @Field("authorId") authorId: Int?, @Field("action") action: Int, @Header("siteCode") siteCode: String?): BaseResponseBody<Boolean?>
    /**
     * Takes the same parameters as getHisReportPage but a different path. Pass current and size
     * through unchanged. mergeFlag is sent as the text true or false.
     */
    @GET("/app-rest/app/patient/merge/physicalCheckReport/page")
    suspend fun getPhysicalCheckReportPage(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("patientCode") patientCode: String,
        @Query("type") type: Int,
        @Query("beginDate") beginDate: String?,
        @Query("endDate") endDate: String?,
        @Query("reportType") reportType: String?,
        @Query("mergeFlag") mergeFlag: Boolean,
        @Query("queryType") queryType: Int
    ): BaseResponseBody<BasePagingBean<ReportModel>?>

    /**
     * Unlike most paths here, this one is not under /app-rest.
     */
    @POST("/diagnose/videoAudio/getTechVideoInfo")
    suspend fun getTechVideoInfo(@Body techVideoBody: TechVideoBody): BaseResponseBody<TechVideoInfo?>
    /**
     * Latitude and longitude are sent only when both are known; either one that is null is simply
     * omitted.
     */
    @GET("/app-rest/v2/app/patient/epidemiological/survey/arrive/list")
    suspend fun getArriveSurveyList(@Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?, @Query("patientCode") patientCode: String?): BaseResponseBody<List<SelfSignModel?>?>


    /**
     * The map type allows nulls, but Retrofit throws on any null key or value, so callers must
     * filter entries first.
     */
    @GET("/app-rest/app/patient/inform/querySignStatusListContainNewBorn")
    suspend fun getSignStatusList(@QueryMap params: Map<String?, String?>): BaseResponseBody<List<KnowInfoBean>?>
    @GET("/app-rest/app/search/hot-word/match")
    suspend fun matchHotWords(@Query("searchWord") searchWord: String?): BaseResponseBody<List<String?>?>

    /**
     * Uses the same path as signMrn but sends the newborn body type, and here the body is
     * non-nullable at compile time.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/sign")
    suspend fun signNewBorn(@Body signMrnNewBornInfo: SignMrnNewBornInfo): BaseResponseBody<String?>
    /**
     * Returns the raw reply as a String instead of a BaseResponseBody; how the bytes become that
     * String depends on the converters Retrofit was built with.
     */
    @Multipart
    @POST
    suspend fun uploadFile(@Url url: String, @Part parts: List<MultipartBody.Part?>): String


    /**
     * Only endTime is required here; a null patientId or startTime is dropped from the query.
     */
    @GET("/app-rest/app/med-cert/department-list")
    suspend fun getMedCertDepartments(
        @Query("patientId") patientId: String?,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String
    ): BaseResponseBody<BasePagingBean<DptInfoItem?>?>


    @POST("/app-rest/app/image-share")
    suspend fun shareImage(@Body request: ShareCodeReq?): BaseResponseBody<ShareCodeDetail?>
    /**
     * This path has no leading "/", so Retrofit resolves it relative to the base URL's path
     * instead of the host root.
     */
    @GET("app-rest/app/notice/getAppNotice")
    suspend fun getAppNotice(): BaseResponseBody<NoticeBean?>

    @GET("/app-rest/app/subscribe/v2/change/detail")
    suspend fun getChangeApptDetail(
        @Header("siteCode") siteCode: String?,
        @Query("apptCode") apptCode: String?
    ): BaseResponseBody<ModifyApptInfo?>

    /**
     * The dictType is fixed inside the path. loadProvinceData calls the same endpoint but passes
     * dictType as a parameter.
     */
    @GET("/app-rest/app/dict/his/type/list?dictType=COUNTRY")
    suspend fun getCountryList(): BaseResponseBody<List<CountryInfoBean>?>

    /**
     * The JSON Content-type is forced here, but the body is a String, so what is actually written
     * depends on the converter that handles String.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/med-cert/getUrlList")
    suspend fun getMdcFileUrls(@Body body: String?): BaseResponseBody<List<MdcFileInfo?>?>

    @GET("/app-rest/app/report/type/list")
    suspend fun getReportTypes(): BaseResponseBody<List<ReportTypeBean?>?>

    /**
     * The request object goes in the body while size goes in the query string of the same POST.
     */
    @POST("/app-rest/contentManage/video/recommend/moreVideo")
    suspend fun getRecommendVideos(
        @Body request: VideoRecommendListRequest?,
        @Query("size") size: Int
    ): BaseResponseBody<List<VideoInfo>?>

    /**
     * No leading "/": this path resolves relative to the base URL's path.
     */
    @GET("app-rest/app/banner/appListByPosition")
    suspend fun getBannerList(@Query("position") position: Int): BaseResponseBody<List<BannerBean>?>

    @GET("/app-rest/app/v2/clinic/guide/patient/list")
    suspend fun getGuidelinePatients(): BaseResponseBody<List<GuidelinePatientInfo>?>


    /**
     * siteCode is required here, unlike most siteCode headers in this interface, and the cms ids
     * are sent as numbers.
     */
    @GET("/app-rest/app/subscribe/v2/visit/time")
    suspend fun getVisitTime(
        @Query("visitDate") visitDate: String?,
        @Query("hcDeptCategorySn") hcDeptCategorySn: String?,
        @Query("hisDeptId") hisDeptId: String?,
        @Query("hisHospitalId") hisHospitalId: String?,
        @Query("hisDoctorId") hisDoctorId: String?,
        @Query("cmsDoctorId") cmsDoctorId: Int?,
        @Query("cmsDepartmentId") cmsDepartmentId: Int?,
        @Header("siteCode") siteCode: String
    ): BaseResponseBody<VisitTime?>

    @GET("/app-rest/app/prescription/department-list")
    suspend fun getPrescriptionDepartments(@Query("patientCode") patientCode: String?): BaseResponseBody<List<DptInfoItem?>?>

    @GET("/app-rest/app/doctor/onlineConsult/detail")
    suspend fun getOnlineConsultDetail(
        @Header("lang") langCode: String?,
        @Query("doctorId") doctorId: String?,
        @Query("cmsDepartmentId") cmsDepartmentId: String?,
        @Query("reserveState") reserveState: String?,
        @Query("onlineType") onlineType: Int?
    ): BaseResponseBody<DoctorDetailModel?>

    /**
     * A null size drops the parameter, leaving the page size to the server.
     */
    @GET("/app-rest/contentManage/video/doctorRecommend/moreVideo")
    suspend fun getDoctorRecommendVideos(
        @Query("lastVideoId") lastVideoId: Int,
        @Query("langCode") langCode: String?,
        @Query("size") size: Int?
    ): BaseResponseBody<List<VideoInfo?>?>


    /**
     * The parentId argument is sent under the query name dictParentCode. getCityList does the same
     * against the city path.
     */
    @GET("/app-rest/app/dict/region")
    suspend fun getRegionList(@Query("dictParentCode") parentId: String?): BaseResponseBody<List<CityResultModel?>?>

    /**
     * size defaults to 10 rows, and current is passed as text rather than as an Int.
     */
    @GET("/app-rest/app/med-cert/getMedCertList")
    suspend fun getMDCList(
        @Query("department") department: String?,
        @Query("patientCode") patientCode: String?,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("mrnStatus") mrnStatus: Boolean,
        @Query("current") current: String,
        @Query("size") size: Int = 10
    ): BaseResponseBody<BasePagingBean<MedicalCertificateBean?>?>

    @GET("/app-rest/app/prescription/getPrescriptionNoticeByPatient")
    suspend fun getPrescriptionNotices(): BaseResponseBody<List<PatientUnRedInfo?>?>

    @GET("/app-rest/app/dict/city")
    suspend fun getCityList(@Query("dictParentCode") parentId: String?): BaseResponseBody<List<CityResultModel?>?>

    @GET("/app-rest/app/plus/isUserPermission/query")
    suspend fun getVipPermission(@Header("lang") lang: String?): BaseResponseBody<VipPermission>

    /**
     * No leading "/": this path resolves relative to the base URL's path.
     */
    @GET("app-rest/app/nav/getNavListByPosition")
    suspend fun getNavList(@Query("position") position: Int): BaseResponseBody<List<NavBean>?>

    /**
     * Values may be typed nullable, but a null value makes Retrofit throw, so only filled entries
     * may be put in the map.
     */
    @GET("/app-rest/app/prescription/page")
    suspend fun getPrescriptionPage(@QueryMap params: Map<String, String?>): BaseResponseBody<BasePagingBean<MedicationInquiryBean>?>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/read")
    suspend fun markRead(@Body bean: MarkReadBean): BaseResponseBody<String?>
    @GET("/app-rest/v2/app/patient/relation/info")
    suspend fun getPatientRelationInfo(@Query("patientCode") patientCode: String?): BaseResponseBody<PatientInfoModel?>

    @GET("/app-rest/episode/satisfaction/qs/page")
    suspend fun getSatisfactionPage(@QueryMap params: Map<String, String?>): BaseResponseBody<BasePagingBean<AdviceBean>?>

    /**
     * All four parameters are optional; any that is null is left out of the query.
     */
    @GET("/app-rest/app/subscribe/marge/queryApptPage")
    suspend fun getApptPage(
        @Query("patientCode") patientCode: String?,
        @Query("type") type: Int?,
        @Query("current") current: Int?,
        @Query("size") size: Int?
    ): BaseResponseBody<BasePagingBean<AppointmentModel?>?>

    @GET("/app-rest/app/clinic/getClinicListGroupByCity")
    suspend fun getClinicsGroupedByCity(): BaseResponseBody<List<MedicalDistributionBean<ClinicBean>>?>

    @GET("/app-rest/app/report/check")
    suspend fun checkReport(@Query("phone") phone: String?): BaseResponseBody<Boolean?>

    @GET("/app-rest/app/refill/query-refilling")
    suspend fun getRefillingAppts(
        @Query("patientCode") patientCode: String,
        @Query("receiveState") receiveState: Int
    ): BaseResponseBody<List<RefillApptResponseBean>?>

    /**
     * Same parameter list as getPhysicalCheckReportPage; only the path differs.
     */
    @GET("/app-rest/app/v2.2/patient/merge/report/his/auth/page")
    suspend fun getHisReportPage(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("patientCode") patientCode: String,
        @Query("type") type: Int,
        @Query("beginDate") beginDate: String?,
        @Query("endDate") endDate: String?,
        @Query("reportType") reportType: String?,
        @Query("mergeFlag") mergeFlag: Boolean,
        @Query("queryType") queryType: Int
    ): BaseResponseBody<BasePagingBean<ReportModel>?>

    /**
     * Sends the same UpdateSignInfo body type as updateSignStatus, but to a separate path.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/update/bill-sign-status")
    suspend fun updateBillSignStatus(@Body updateSignInfo: UpdateSignInfo?): BaseResponseBody<String?>

    @GET("/app-rest/contentManage/channel/chooseFollowlist")
    suspend fun getChooseFollowList(): BaseResponseBody<ChannelBean?>?
    @GET("/app-rest/app/episode/bill/info-v4")
    suspend fun getEpisodeBillInfo(@Query("billCode") billCode: String): BaseResponseBody<EpisodeBillInfoBean?>

    /**
     * patientCode is always sent; apptCode is added only when non-null.
     */
    @GET("/app-rest/app/v2/clinic/guide/v3/appt/list")
    suspend fun getGuideApptList(
        @Query("patientCode") patientCode: String,
        @Query("apptCode") apptCode: String?
    ): BaseResponseBody<List<Guideline>?>

    /**
     * No leading "/": this path resolves relative to the base URL's path.
     */
    @GET("app-rest/app/notice/getNotice")
    suspend fun getNotice(): BaseResponseBody<NoticeBean?>

    /**
     * This method is not a suspend function, so it relies on an RxJava 3 call adapter being
     * registered. The request is sent when the Observable is subscribed, and each new subscription
     * sends it again.
     */
    @FormUrlEncoded
    @POST("/app-rest/app/prescription/canclePrescriptionNotice")
    fun cancelPrescriptionNotice(@Field("patientCode") patientCode: String?): Observable<BaseResponseBody<Any?>>
    @GET("/app-rest/app/notice/appt/front")
    suspend fun getApptTip(@Header("lang") langCode: String?): BaseResponseBody<ApptTip?>

    /**
     * Each field that is null is left out of the form, so a partial change request sends only the
     * fields the caller supplied.
     */
    @FormUrlEncoded
    @POST("/app-rest/app/subscribe/change")
    suspend fun changeAppt(
        @Field("apptCode") apptCode: String?,
        @Field("startTime") startTime: String?,
        @Field("endTime") endTime: String?,
        @Field("scheduleId") scheduleId: String?,
        @Field("reserveServiceNo") reserveServiceNo: String?,
        @Field("judgeType") judgeType: String?,
        @Field("hospitalId") hospitalId: String?,
        @Field("departmentId") departmentId: String?,
        @Field("doctorId") doctorId: String?,
        @Header("siteCode") siteCode: String?
    ): BaseResponseBody<Any?>

    @GET("/app-rest/contentManage/video/detailV2")
    suspend fun getVideoDetail(@Query("videoId") videoId: Int?): BaseResponseBody<VideoInfo?>


    @GET("/app-rest/contentManage/video/collection/moreVideo")
    suspend fun getCollectionVideos(
        @Query("lastVideoId") lastVideoId: Int,
        @Query("langCode") langCode: String,
        @Query("size") size: Int
    ): BaseResponseBody<List<CollectionRecordBean?>?>

    @GET("/app-rest/app/subscribe/getMrnUndiagnosedCount")
    suspend fun getUndiagnosedCount(): BaseResponseBody<List<PatientUnRedInfo?>?>

    @GET("/app-rest/app/nav/getNavExtensionData")
    suspend fun getNavExtensionData(): BaseResponseBody<List<NavExtensionBean>?>

    @GET("/app-rest/app/search/whole/doctor/department")
    suspend fun searchDoctorDepartment(@Query("searchKey") searchKey: String?): BaseResponseBody<List<SearchModel?>?>

    /**
     * lat and lng are optional and are dropped from the query when null.
     */
    @GET("/app-rest/app/doctor/apptDoctorScheduleListV2")
    suspend fun getAppointmentDoctors(
        @Header("lang") lang: String?,
        @Header("siteCode") siteCode: String?,
        @Query("cmsDoctorId") cmsDoctorId: Int?,
        @Query("cmsDepartmentId") cmsDepartmentId: Int?,
        @Query("cmsHospitalId") cmsHospitalId: Int?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): BaseResponseBody<AppointmentDoctorModel?>

    /**
     * Shares its path with signNewBorn but sends the SignMrnInfo body, and a null body makes
     * Retrofit throw.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/sign")
    suspend fun signMrn(@Body signMrnInfo: SignMrnInfo?): BaseResponseBody<String?>


    /**
     * Every key and value in params must be non-null for the request to be built.
     */
    @GET("/app-rest/v2/app/patient/auth/relation/info")
    suspend fun getAuthRelationInfo(@QueryMap params: Map<String?, String?>): BaseResponseBody<SignMrnInfo?>

    /**
     * Returns the same EpisodeBillInfoBean type as getEpisodeBillInfo, looked up by an order code
     * instead of a bill code.
     */
    @GET("/app-rest/app/episode/order/info-v4")
    suspend fun getEpisodeOrderInfo(@Query("episodeOrderCode") episodeOrderCode: String): BaseResponseBody<EpisodeBillInfoBean?>

    /**
     * Posts a converter-encoded body to a caller-chosen URL; a null url or a null body makes
     * Retrofit throw.
     */
    @POST
    suspend fun postUrl(@Url url: String?, @Body body: Map<String, Any?>?): BaseResponseBody<Any?>
    @GET("/app-rest/app/content/author/doctor/page-main")
    suspend fun getAuthorDoctorPage(
        @Header("lang") lang: String?,
        @Query("authorId") authorId: String?,
        @Header("siteCode") siteCode: String?
    ): BaseResponseBody<DoctorDetailModel?>

    @GET("/app-rest/app/doctor/queryDepartmentDoctorListV2")
    suspend fun getDepartmentDoctorList(
        @Header("lang") lang: String,
        @Header("siteCode") siteCode: String?,
        @QueryMap params: Map<String, String>
    ): BaseResponseBody<List<HospitalInfoBean>?>

    /**
     * This path sits under /member rather than /app-rest, and the mobile number is sent as a form
     * field.
     */
    @FormUrlEncoded
    @POST("/member/api/v2/benefit/usercenter/mrnComboQuery/isOwnCompanyBenefit")
    suspend fun isOwnCompanyBenefit(@Field("mobile") mobile: String): BaseResponseBody<Boolean?>

    @GET("/app-rest/app/epidemiological/survey/color")
    suspend fun getSurveyColor(@Query("patientCode") patientCode: String?): BaseResponseBody<QRCodeColorModel?>

    /**
     * Takes the same ShareCodeReq as shareImage but returns ApplyFilmResp.
     */
    @POST("/app-rest/app/apply-image-link")
    suspend fun applyImageLink(@Body request: ShareCodeReq?): BaseResponseBody<ApplyFilmResp?>

    @GET("/app-rest/v2/app/patient/memberCardList")
    suspend fun getMemberCards(@Query("patientCode") patientCode: String?): BaseResponseBody<List<VipInfoBean?>?>

    /**
     * With the default argument this reads PROVINCE entries from the same endpoint that
     * getCountryList uses.
     */
    @GET("/app-rest/app/dict/his/type/list")
    suspend fun loadProvinceData(@Query("dictType") dictType: String = "PROVINCE"): BaseResponseBody<List<RegionResultModel?>?>

    /**
     * No leading "/": this path resolves relative to the base URL's path, and all four parameters
     * are always sent.
     */
    @GET("app-rest/app/patient/black/status")
    suspend fun getBlackStatus(@Query("patientCode") patientCode: String, @Query("deptId") deptId: Int, @Query("doctorId") doctorId: Int, @Query("limitWay") limitWay: Int): BaseResponseBody<Int?>

    /**
     * The red-dot state is changed through a GET request carrying only query parameters.
     */
    @GET("/app-rest/app/redDotManage/modifyRedDotState")
    suspend fun modifyRedDotState(@Query("businessNo") businessNo: String, @Query("businessType") businessType: Int): BaseResponseBody<Any?>
    @GET("/app-rest/app/report/getMrnUnreadCount")
    suspend fun getMrnUnreadCount(): BaseResponseBody<List<PatientUnRedInfo?>?>

    /**
     * Uses GET with the phone number in the query string.
     */
    @GET("/app-rest/app/report/set-sensitive")
    suspend fun setSensitive(@Query("phone") phone: String?): BaseResponseBody<Any?>

    /**
     * The value type allows null, but a null value makes Retrofit throw, so callers must leave
     * such keys out.
     */
    @GET("/app-rest/contentManage/video/statisticsOperate")
    suspend fun statisticsOperate(@QueryMap params: Map<String, Int?>): BaseResponseBody<Any?>

    @GET("/app-rest/contentManage/video/ifCollect")
    suspend fun isCollected(@QueryMap params: Map<String, String>): BaseResponseBody<Boolean?>

    @POST("/app-rest/contentManage/channel/confirmChooseFollowlist")
    suspend fun confirmChooseFollow(@Body request: FollowChannelRequest): BaseResponseBody<Any?>

    @GET("/app-rest/app/insurance/card/insurance-list")
    suspend fun getInsuranceList(): BaseResponseBody<List<InsuranceBean>?>

}
