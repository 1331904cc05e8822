/*
 * Declares the HTTP endpoints of the health app as a Retrofit interface, so Retrofit generates the
 * implementation and the interface holds no state of its own. Most methods are suspend functions
 * whose server reply is parsed into BaseResponseBody with a typed payload. A few return RxJava
 * Observables, which run only once subscribed. Methods taking @Url send to a caller-supplied
 * address instead of a fixed path. Paths starting with "/" resolve from the host root, while the
 * few starting with "app-rest/" resolve against the base URL's path. Per-call "lang" and
 * "siteCode" values travel as request headers rather than query parameters.
 */
package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.bean.ApplyFilmResp
import com.dalriro.health.app.bean.AuthItemInfoBean
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.ClinicBean
import com.dalriro.health.app.bean.CustomBean
import com.dalriro.health.app.bean.DepartmentBean
import com.dalriro.health.app.bean.DepartmentTIps
import com.dalriro.health.app.bean.DeptItem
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

/**
 * 健康 App 相关接口
 */
interface HealthApi {

    /** 申请影像链接 */
    @POST("/app-rest/app/apply-image-link")
    suspend fun applyImageLink(@Body req: ShareCodeReq?): BaseResponseBody<ApplyFilmResp>

    /** 查看影像链接 */
    @GET("/app-rest/app/image-link")
    suspend fun getFilmDetail(@Query("reportGuid") guid: String?): BaseResponseBody<FilmDetail>

    /** 推荐视频列表 */
    @POST("/app-rest/contentManage/video/recommend/moreVideo")
    suspend fun getRecommendVideos(@Body request: VideoRecommendListRequest?, @Query("size") size: Int): BaseResponseBody<List<VideoInfo>>

    /** 获取视频详情 */
    @GET("/app-rest/contentManage/video/detailV2")
    suspend fun getVideoDetail(@Query("videoId") videoId: Int?): BaseResponseBody<VideoInfo>

    /** 更多视频列表 */
    @GET("/app-rest/contentManage/video/find/moreVideo")
    suspend fun getMoreVideos(
        @Query("size") total: Int,
        @Query("position") position: Int,
        @Query("channelId") channelId: Int,
        @Query("lastVideoId") lastVideoId: Int,
        @Query("langCode") cmsCode:String,
        @Query("recordId") contentId: Int?,
        @Query("recommendType") recommendType: Int?,
    ): BaseResponseBody<List<VideoInfo>>

    /** 获取推荐/关注频道 */
    @GET("/app-rest/contentManage/channel/chooseFollowlist")
    suspend fun getChooseFollowChannels(): BaseResponseBody<ChannelBean?>

    /** 确认关注频道 */
    @POST("/app-rest/contentManage/channel/confirmChooseFollowlist")
    suspend fun confirmFollowChannels(@Body items: FollowChannelRequest): BaseResponseBody<Any?>

    /** 视频收藏状态查询 */
    @GET("/app-rest/contentManage/video/ifCollect")
    suspend fun isVideoCollected(@QueryMap param: Map<String, String>): BaseResponseBody<Boolean>

    /** 视频操作统计 */
    @GET("/app-rest/contentManage/video/statisticsOperate")
    suspend fun reportVideoStatistics(@QueryMap param: Map<String, Int>): BaseResponseBody<Any?>

    /**
     * 国家类型
     */
    @GET("/app-rest/app/dict/his/type/list?dictType=COUNTRY")
    suspend fun getCountryList(): BaseResponseBody<List<CountryInfoBean>>


    /**
     * 获取技术视频信息
     */
    @POST("/diagnose/videoAudio/getTechVideoInfo")
    suspend fun getTechVideoInfo(
        @Body body: TechVideoBody
    ): BaseResponseBody<TechVideoInfo>

    @FormUrlEncoded
    @POST
    suspend fun postFormUrl(@Url url: String?, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>?): BaseResponseBody<Any>

    /**
     * Sends the same ShareCodeReq type used by applyImageLink, but to the image-share path, and
     * expects a ShareCodeDetail payload rather than an ApplyFilmResp. The request object is
     * serialized as the body by whichever converter the Retrofit instance was built with. The
     * parameter is nullable only at the Kotlin level. Passing null leaves the converter with
     * nothing to serialize, so callers should supply a populated request.
     */
    @POST("/app-rest/app/image-share")
    suspend fun createImageShare(@Body req: ShareCodeReq?): BaseResponseBody<ShareCodeDetail>

    /**
     * 公共保存签署状态接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/sign")
    suspend fun signMrn(@Body info: SignMrnInfo?): BaseResponseBody<String>

    /**
     * 妇产科统一接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/caObstetricsSign")
    suspend fun signCaObstetrics(@Body info: SignMrnInfo?): BaseResponseBody<String>

    /**
     * 更新签署状态
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/update/sign-status")
    suspend fun updateSignStatus(@Body info: UpdateSignInfo?): BaseResponseBody<String>

    /**
     * 妇产科更新签署状态
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/updateObstetricsSignStatus")
    suspend fun updateObstetricsSignStatus(@Body info: UpdateSignInfo?): BaseResponseBody<String>


    /**
     * 更新住院签署状态
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/update/hosp-sign-status")
    suspend fun updateHospSignStatus(@Body info: UpdateSignInfo?): BaseResponseBody<String>

    /**
     * 更新账单签署状态
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/update/bill-sign-status")
    suspend fun updateBillSignStatus(@Body info: UpdateSignInfo?): BaseResponseBody<String>


    /**
     * 账单 CA 签署
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/caBillingSign")
    suspend fun signCaBilling(@Body info: SignMrnInfo?): BaseResponseBody<String>

    /**
     * 新生儿签署
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/patient/inform/sign")
    suspend fun signNewBorn(@Body info: SignMrnNewBornInfo): BaseResponseBody<String>

    /**
     * 多文件上传到指定地址
     */
    @Multipart
    @POST
    suspend fun uploadMultipartUrl(@Url url: String, @Part list: List<MultipartBody.Part>): String

    /**
     * 查询签字列表旧
     */
    @GET("/app-rest/app/patient/relation/auth/item/info")
    suspend fun getAuthItemInfo(@Query("patientCode") id: String?): BaseResponseBody<AuthItemInfoBean>

    /**
     * 查询签字列表---怀孕
     * @param params
     */
    @GET("/app-rest/app/patient/inform/querySignStatusListContainObstetrics")
    suspend fun getSignStatusList(@QueryMap params: Map<String,String>):BaseResponseBody<List<KnowInfoBean>>

    /**
     * 查询授权关系签署信息
     */
    @GET("/app-rest/v2/app/patient/auth/relation/info")
    suspend fun getAuthRelationInfo(@QueryMap params: Map<String,String>):BaseResponseBody<SignMrnInfo>


    /**
     * 获取授权就诊人列表
     */
    @GET("/app-rest/v2/app/patient/merge/auth/relation/list")
    suspend fun getAuthRelationList(@Query("authCode") authCode:String?):BaseResponseBody<List<PatientInfo>>


    /**
     * 获取报告科室信息
     */
    @GET("/app-rest/app/report-dept")
    suspend fun getReportDepartment(@Query("type")type: Int): BaseResponseBody<ReportDepartmentInfo>

    /**
     * 获取检测报告列表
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
    ): BaseResponseBody<BasePagingBean<ReportModel>>

    /**
     * 获取检测报告列表
     */
    @GET("/app-rest/app/patient/merge/physicalCheckReport/page")
    suspend fun getPhysicalCheckReports(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("patientCode") patientCode: String,
        @Query("type") type: Int,
        @Query("beginDate") beginDate: String?,
        @Query("endDate") endDate: String?,
        @Query("reportType") reportType: String?,
        @Query("mergeFlag") mergeFlag: Boolean,
        @Query("queryType") queryType: Int
    ): BaseResponseBody<BasePagingBean<ReportModel>>



    /**
     * postByUrl
     */
    @POST
    suspend fun postByUrl(@Url url: String?, @Body params: Map<String, @JvmSuppressWildcards Any?>?): BaseResponseBody<Any>

    /**
     * getByUrl
     */
    @GET
    suspend fun getByUrl(@Url url: String?, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>?): BaseResponseBody<Any>

    /**
     * H5 -> 表单 post（Rx）
     */
    @FormUrlEncoded
    @POST
    fun loadRxPostFormData(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>?): Observable<BaseResponseBody<Any>>

    /**
     * H5 -> json post（Rx）
     */
    @POST
    fun loadRxPostJsonData(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any?>?): Observable<BaseResponseBody<Any>>

    /**
     * H5 -> get（Rx）
     */
    @GET
    fun loadRxGetRxData(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>?): Observable<BaseResponseBody<Any>>

    /**
     * 疫苗订单详情
     */
    @GET("/app-rest/app/vaccine/order/detail")
    suspend fun getVaccineOrderDetail(@Query("apptCode")code:String?):BaseResponseBody<VaccineOrderBean>


    /**
     * 新增医院列表(包含科室)
     */
    @GET("/app-rest/app/clinic/all/whole")
    suspend fun getHospitalList(@Header("lang") lang: String = ""): BaseResponseBody<MutableList<HospitalInfoBeanByDepartment>>

    /**
     * 首页自定义模块
     */
    @GET("/app-rest/app/custom/getData")
    suspend fun getCustomData(@Query("key") key: String): BaseResponseBody<CustomBean>


    /**
     * 获取预约成功/取消
     */
    @GET("/app-rest/app/subscribe/marge/queryPageSingleAppt")
    suspend fun getSingleAppointment(
        @Query("apptCode") apptCode: String?,
        @Query("jRCHistoryFlag") jRCHistoryFlag:Boolean?,
        @Query("patientCode") patientCode: String?,
        @Query("siteCode") siteCode: String?,
        @Query("type") type: Int
    ): BaseResponseBody<AppointmentModel>


    /**
     * 获取在线预约列表
     */
    @GET("/app-rest/app/subscribe/marge/queryApptPage")
    suspend fun getApptPage(
        @Query("patientCode") patientCode: String?,
        @Query("type") type: Int?,
        @Query("current") current: Int?,
        @Query("size") size: Int?
    ): BaseResponseBody<BasePagingBean<AppointmentModel>>

    /**
     * 获取挂号日历预约状态
     */
    @GET("/app-rest/app/subscribe/calendarReserveStatusV2")
    suspend fun getCalendarReserveStatus(
        @Header("siteCode") siteCode: String?,
        @Query("cmsDepartmentId") cmsDepartmentId: String?,
        @Query("cmsDoctorId") cmsDoctorId: String?,
        @Query("cmsHospitalId") cmsHospitalId: String?
    ): BaseResponseBody<MutableList<ScheduleModel>>



    /**
     * 查询是否享有福利
     */
    @GET("/app-rest/app/welfare/queryIsBenefit")
    suspend fun isBenefitQualified(@Query("phone") phone: String): BaseResponseBody<Boolean>

    /**
     * 修改预约
     */
    @FormUrlEncoded
    @POST("/app-rest/app/subscribe/change")
    suspend fun changeAppointment(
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
    ): BaseResponseBody<Any>


    /**
     * 诊断证明列表
     */
    @GET("/app-rest/app/med-cert/getMedCertList")
    suspend fun getMDCList(
        @Header("lang") lang: String,
        @Query("department") department: String?,
        @Query("patientCode") patientCode: String?,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("mrnStatus") mrnStatus: Boolean,
        @Query("current") current: String,
        @Query("size") size: Int = 10
    ): BaseResponseBody<BasePagingBean<MedicalCertificateBean>>


    /**
     * 查询诊断证明文件
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/med-cert/getUrlList")
    suspend fun getMdcFileUrls(@Body ids:String?): BaseResponseBody<List<MdcFileInfo>>


    @GET("/app-rest/app/report/check")
    suspend fun checkReportByPhone(@Query("phone") phone: String?): BaseResponseBody<Boolean>


    /**
     * 获取就诊时间
     */
    @GET("/app-rest/app/subscribe/v2/visit/time")
    suspend fun getVisitTime(
        @Query("visitDate") visitDate:String?,
        @Query("hcDeptCategorySn") hcDeptCategorySn:String?,
        @Query("hisDeptId") hisDeptId:String?,
        @Query("hisHospitalId") hisHospitalId:String?,
        @Query("hisDoctorId") hisDoctorId:String?,
        @Query("cmsDoctorId") cmsDoctorId:Int?,
        @Query("cmsDepartmentId") cmsDepartmentId:Int?,
        @Header("siteCode") siteCode:String
    ): BaseResponseBody<VisitTime>

    /**
     * 获取账单科室列表
     */
    @GET("/app-rest/app/episode/bill/queryAllEpisodeDeptList")
    suspend fun getEpisodeDeptList(@Query("patientCode") patientCode: String): BaseResponseBody<MutableList<DeptItem>>

    /**
     * 查询发票账单
     */
    @GET("/app-rest/app/episode/bill/info-v4")
    suspend fun getEpisodeBillInfo(@Query("billCode") billCode: String): BaseResponseBody<EpisodeBillInfoBean>

    /**
     * 查询订单账单
     */
    @GET("/app-rest/app/episode/order/info-v4")
    suspend fun getEpisodeOrderInfo(@Query("episodeOrderCode") orderCode: String): BaseResponseBody<EpisodeBillInfoBean>



    /**
     * 处方提醒
     */
    @GET("/app-rest/app/prescription/getPrescriptionNoticeByPatient")
    suspend fun getPrescriptionNotices(): BaseResponseBody<List<PatientUnRedInfo>>


    /**
     * 处方科室列表
     */
    @GET("/app-rest/app/prescription/department-list")
    suspend fun getPrescriptionDepartments(@Query("patientCode") patientCode: String?): BaseResponseBody<MutableList<DptInfoItem>>


    /**
     * 取消处方滞留提醒
     */
    @FormUrlEncoded
    @POST("/app-rest/app/prescription/canclePrescriptionNotice")
    fun cancelPrescriptionNotice(@Field("patientCode") patientCode: String?): Observable<BaseResponseBody<Any>>


    /**
     * 处方查询
     */
    @GET("/app-rest/app/prescription/page")
    suspend fun getPrescriptionPage(@Header("lang") lang: String, @QueryMap params: Map<String, String>): BaseResponseBody<BasePagingBean<MedicationInquiryBean>>


    /**
     * 诊断证明科室列表
     */
    @GET("/app-rest/app/med-cert/department-list")
    suspend fun getMedCertDepartments(
        @Query("patientId")id:String?,
        @Query("startTime") startTime:String?,
        @Query("endTime") endTime:String,
    ): BaseResponseBody<BasePagingBean<DptInfoItem>>


    /**
     * 一级地址字典接口
     */
    @GET("/app-rest/app/dict/region")
    suspend fun getRegions(@Query("dictParentCode") id:String?): BaseResponseBody<MutableList<CityResultModel>>

    /**
     * 城市字典接口
     */
    @GET("/app-rest/app/dict/city")
    suspend fun getCities(@Query("dictParentCode") id:String?): BaseResponseBody<MutableList<CityResultModel>>


    /**
     * 获取导航栏信息
     */
    @GET("app-rest/app/nav/getNavListByPosition")
    suspend fun getNavList(@Query("position") position: Int): BaseResponseBody<List<NavBean>>

    /**
     * 获取轮播图
     */
    @GET("app-rest/app/banner/appListByPosition")
    suspend fun getBanners(@Query("position") position: Int): BaseResponseBody<List<BannerBean>>

    /**
     * 获取搜索热词
     */
    @GET("/app-rest/app/search/hot-word/match")
    suspend fun matchHotWord(@Query("searchWord") searchWord: String?): BaseResponseBody<MutableList<String>>

    /**
     * 搜索结果
     */
    @GET("/app-rest/app/search/whole/doctor/department")
    suspend fun searchDoctorDepartment(@Query("searchKey") searchKey: String?): BaseResponseBody<MutableList<SearchModel>>


    /**
     * 上传证件照
     */
    @Multipart
    @POST("/app-rest/app/index/id-card")
    suspend fun uploadIdCard(@Part list: List<MultipartBody.Part>): BaseResponseBody<Any>

    /**
     *科室列表
     */
    @GET("/app-rest/app/dapartment/list")
    suspend fun getDepartmentList(@Header("lang") lang: String,@Header("siteCode") siteCode: String?):BaseResponseBody<MutableList<DepartmentBean>>

    /**
     * 获取交纳预存
     */
    @POST("/app-rest/app/pre/billing/queryPreBillingList")
    suspend fun queryPreChargeList(@Body bean: PreChargeRequest?): BaseResponseBody<List<PreChargeBean>>

    /**
     * 科室公告
     */
    @GET("/app-rest/app/dapartment/global/tips")
    suspend fun getDepartmentTips(
        @Header("lang") lang: String,
        @Query("type")type:Int?
    ): BaseResponseBody<DepartmentTIps>

    /**
     * 获取保单列表
     */
    @GET("/app-rest/app/insurance/card/insurance-list")
    suspend fun getInsuranceList(): BaseResponseBody<MutableList<InsuranceBean>>


    /**
     * 获取导航栏补充信息
     */
    @GET("/app-rest/app/nav/getNavExtensionData")
    suspend fun getNavExtensionData(): BaseResponseBody<MutableList<NavExtensionBean>>


    /**
     * 关注/取消关注作者
     */
    @FormUrlEncoded
    @POST("/app-rest/app/my-follow/follow")
    suspend fun followAuthor(
        @Field("authorType") authorType:Int,
        @Field("authorId") authorId:Int?,
        @Field("action") action:Int,
        @Header("siteCode") siteCode:String?
    ): BaseResponseBody<Boolean>


    /**
     * 获取就医提示
     */
    @GET("/app-rest/app/notice/appt/front")
    suspend fun getApptTip(@Header("lang") lang:String?): BaseResponseBody<ApptTip>


    /**
     * 小程序码
     */
    @POST("/app-rest/app/wechat/qr-code")
    suspend fun createWechatQrCode(@Body data:WechatQrCode?): BaseResponseBody<String>


    /**
     * 获取提醒列表
     */
    @GET("/app-rest/app/getRemindList")
    suspend fun getRemindList(): BaseResponseBody<MutableList<RemindBean>>


    /**
     * 获取App角标数字信息
     */
    @GET("app-rest/app/notice/getAppNotice")
    suspend fun getAppNotice(): BaseResponseBody<NoticeBean>

    /**
     * 首页公告栏
     */
    @GET("app-rest/app/notice/getNotice")
    suspend fun getNotice(): BaseResponseBody<NoticeBean>

    /** 查询用户会员权限 */
    @GET("/app-rest/app/plus/isUserPermission/query")
    suspend fun getVipPermission(@Header("lang") lang:String?): BaseResponseBody<VipPermission>

    /**
     * 获取医生名片
     */
    @GET("/app-rest/app/content/author/doctor/page-main")
    suspend fun getAuthorDoctorDetail(
        @Header("lang") lang: String?,
        @Query("authorId") authorId: String?,
        @Header("siteCode") siteCode: String?
    ): BaseResponseBody<DoctorDetailModel?>


    /**
     * 获取问诊信息
     */
    @GET("/app-rest/app/doctor/onlineConsult/detail")
    suspend fun getOnlineConsultDetail(
        @Header("lang") lang: String?,
        @Query("doctorId") doctorId: String?,
        @Query("cmsDepartmentId") cmsDepartmentId: String?,
        @Query("reserveState") reserveState: String?,
        @Query("onlineType") onlineType: Int?,
    ): BaseResponseBody<DoctorDetailModel>

    /**
     * 获取医生预约排班
     */
    @GET("/app-rest/app/doctor/apptDoctorScheduleListV2")
    suspend fun getApptDoctorSchedule(
        @Header("lang") lang: String?,
        @Header("siteCode") siteCode: String?,
        @Query("cmsDoctorId") cmsDoctorId: Int?,
        @Query("cmsDepartmentId") cmsDepartmentId: Int?,
        @Query("cmsHospitalId") cmsHospitalId: Int?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
    ): BaseResponseBody<AppointmentDoctorModel>


    /**
     * 查询会员信息
     */
    @GET("/app-rest/v2/app/patient/memberCardList")
    suspend fun getMemberCards(@Query("patientCode") patientCode: String?): BaseResponseBody<List<VipInfoBean>>

    /**
     * 获取导诊单列表
     */
    @GET("/app-rest/app/v2/clinic/guide/patient/list")
    suspend fun getGuidelinePatients(): BaseResponseBody<MutableList<GuidelinePatientInfo>>


    /**
     * 获取导诊单建议详情列表
     */
    @GET("/app-rest/app/v2/clinic/guide/v3/appt/list")
    suspend fun getGuidelineApptList(
        @Query("patientCode") patientCode: String,
        @Query("apptCode") apptCode: String?
    ): BaseResponseBody<List<Guideline>?>


    /**
     * 标记已读
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app-rest/app/read")
    suspend fun markRead(@Body bean: MarkReadBean): BaseResponseBody<String?>


    /**
     * 获取会员权益
     */
    @FormUrlEncoded
    @POST("/member/api/v2/benefit/usercenter/mrnComboQuery/isOwnCompanyBenefit")
    suspend fun isOwnCompanyBenefit(@Field("mobile") mobile: String): BaseResponseBody<Boolean>


    /**
     * 获取收藏视频列表
     */
    @GET("/app-rest/contentManage/video/collection/moreVideo")
    suspend fun getCollectionVideos(
        @Query("lastVideoId") lastVideoId: Int,
        @Query("langCode") langCode: String,
        @Query("size") size: Int
    ): BaseResponseBody<List<CollectionRecordBean>>


    @POST("/app-rest/app/mail/send/v2.1/email")
    suspend fun sendEmail(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponseBody<Unit>

    /**
     * 获取科室详情
     */
    @GET("/app-rest/app/doctor/queryDepartmentDoctorListV2")
    suspend fun getDepartmentDoctors(
        @Header("lang") lang: String,
        @Header("siteCode") siteCode: String?,
        @QueryMap params: Map<String, String>
    ): BaseResponseBody<MutableList<HospitalInfoBean>>


    /** 预约改期详情 */
    @GET("/app-rest/app/subscribe/v2/change/detail")
    suspend fun getApptChangeDetail(
        @Header("siteCode") siteCode: String?,
        @Query("apptCode") apptCode: String?
    ): BaseResponseBody<ModifyApptInfo>


    /** 获取省列表 */
    @GET("/app-rest/app/dict/his/type/list")
    suspend fun loadProvinceData(@Query("dictType") dictType: String = "PROVINCE"): BaseResponseBody<List<RegionResultModel>>

    /**
     * 签署明细接口
     */
    @GET("/app-rest/v2/app/patient/relation/infoenc")
    suspend fun getPatientInfoEnc(@Query("patientCode")patientCode: String?): BaseResponseBody<String?>

    /**
     * 获取报告未读数
     */
    @GET("/app-rest/app/report/getMrnUnreadCount")
    suspend fun getUnreadCount(): BaseResponseBody<List<PatientUnRedInfo>>

    /**
     * 查询授权就诊人的未读诊断
     */
    @GET("/app-rest/app/subscribe/getMrnUndiagnosedCount")
    suspend fun getUndiagnosedCount(): BaseResponseBody<List<PatientUnRedInfo>>


    /**
     * 设置敏感报告
     */
    @GET("/app-rest/app/report/set-sensitive")
    suspend fun setReportSensitive(@Query("phone") phone: String?): BaseResponseBody<Any>



    /**
     * 查询续方记录
     */
    @GET("/app-rest/app/refill/query-refilling")
    suspend fun getRefillingAppts(
        @Query("patientCode") patientCode: String,
        @Query("receiveState") receiveState: Int
    ): BaseResponseBody<MutableList<RefillApptResponseBean?>?>

    /**
     * 修改红点状态
     */
    @GET("/app-rest/app/redDotManage/modifyRedDotState")
    suspend fun modifyRedDotState(
        @Query("businessNo") businessNo: String,
        @Query("businessType") businessType: Int,
    ): BaseResponseBody<Any>

    /**
     * 流调问卷列表
     */
    @GET("/app-rest/app/epidemiological/survey/list")
    suspend fun getSelfProcessList(@Query("patientCode") patientCode: String?): BaseResponseBody<List<SelfProcessBean>>

    /**
     * 到院签到提交
     */
    @POST("/app-rest/v2/app/patient/arrive/submit")
    suspend fun submitArrive(
        @Header("siteCode") siteCode: String?,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponseBody<Any>

    /**
     * 到院签到列表
     */
    @GET("/app-rest/v2/app/patient/epidemiological/survey/arrive/list")
    suspend fun getSelfSignList(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("patientCode") patientCode: String?
    ): BaseResponseBody<List<SelfSignModel>>

    /**
     * 报告类型列表
     */
    @GET("/app-rest/app/report/type/list")
    suspend fun getReportTypeList(): BaseResponseBody<List<ReportTypeBean>>

    /**
     * 医生推荐视频列表
     */
    @GET("/app-rest/contentManage/video/doctorRecommend/moreVideo")
    suspend fun getDoctorRecommendVideos(
        @Query("lastVideoId") lastVideoId: Int,
        @Query("langCode") langCode: String?,
        @Query("size") size: Int?
    ): BaseResponseBody<List<VideoInfo>>

    /**
     * 满意度问卷分页
     */
    @GET("/app-rest/episode/satisfaction/qs/page")
    suspend fun getAdvicePage(@QueryMap params: Map<String, String>): BaseResponseBody<BasePagingBean<AdviceBean>>

    /**
     * 按城市分组的诊所列表
     */
    @GET("/app-rest/app/clinic/getClinicListGroupByCity")
    suspend fun getClinicListGroupByCity(): BaseResponseBody<MutableList<MedicalDistributionBean<ClinicBean>>>

    /**
     * 流调二维码颜色
     */
    @GET("/app-rest/app/epidemiological/survey/color")
    suspend fun getQrCodeColor(@Query("patientCode") patientCode: String?): BaseResponseBody<QRCodeColorModel>

    /**
     * 查询就诊人黑名单状态
     */
    @GET("app-rest/app/patient/black/status")
    suspend fun getBlackStatus(
        @Query("patientCode") patientCode: String,
        @Query("deptId") deptId: Int,
        @Query("doctorId") doctorId: Int,
        @Query("limitWay") limitWay: Int
    ): BaseResponseBody<Int>

}
