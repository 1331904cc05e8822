/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime.
 * Every method returns an RxJava Observable, so no request is sent until something subscribes. The
 * generic calls near the top take a full URL on each call, an optional lang header and extra
 * headers, and return the raw body as text. The remaining calls target fixed relative paths and
 * decode JSON into BaseResponseBody wrappers. CheckResponseFunction can take such a wrapper and
 * pass it to HttpManager.checkResult before it reaches a ResponseObserver or SimpleObserver.
 * Several methods map to the same path, so the same request can be made under different names.
 */
package com.dalriro.health.app.net;

import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.bean.ApptInfoBean;
import com.dalriro.health.app.bean.ApptListBean;
import com.dalriro.health.app.bean.AuthInfo;
import com.dalriro.health.app.bean.AuthItemInfoBean;
import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.CategoryBean;
import com.dalriro.health.app.bean.CustomBean;
import com.dalriro.health.app.bean.DictBean;
import com.dalriro.health.app.bean.Doctor;
import com.dalriro.health.app.bean.HealthyMoneyBean;
import com.dalriro.health.app.bean.OssStsBean;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.bean.PayBillInfoBean;
import com.dalriro.health.app.bean.RemindBean;
import com.dalriro.health.app.bean.UnPayBillInfoBean;
import com.dalriro.health.app.bean.UpdateVersionBean;
import com.dalriro.health.app.bean.UserHead;
import com.dalriro.health.app.bean.VisitTime;
import com.dalriro.health.app.data.bean.AuthenticBean;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.data.bean.DiscoverySubject;
import com.dalriro.health.app.data.bean.LangVersion;
import com.dalriro.health.app.data.bean.RightUseRecord;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.data.bean.VipPermission;
import com.dalriro.health.app.ui.discovery.video.bean.ChannelTypeInfo;
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo;
import com.dalriro.health.app.ui.discovery.video.bean.VideoRecommendListRequest;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.Response;

/**
 * @desc : 网络请求抽象接口
 */
public interface ApiService  {

    /**
     * Interface fields are implicitly public static final, so getHost() runs only once, when the
     * interface is initialised on the first read of this field. After that the value stays fixed
     * for the process, even if EnvConfig later reports a different host. Nothing in this interface
     * reads it, and the paths below resolve against whatever base URL the Retrofit instance was
     * built with.
     */
    String host = EnvConfig.Companion.getInstance().getHost();

    /**
     * 上传文件
     */
    @Multipart
    @POST
    Observable<String> uploadMultipart(@Url String url, @PartMap Map<String, RequestBody> params,
                                       @Part MultipartBody.Part file);

    /**
     * 调用接口 参数请求方式使用 field
     */
    @FormUrlEncoded
    @POST
    Observable<String> postFormUrl(@Url String url, @Header("lang") String language, @FieldMap Map<String, String> params, @HeaderMap Map<String, String> headerMap);

    /**
     * 调用接口 参数请求方式使用josn
     */
    @POST
    Observable<String> postJsonUrl(@Url String url, @Header("lang") String language, @Body RequestBody body, @HeaderMap Map<String, String> headerMap);

    /**
     * Retrofit appends each map entry as a query parameter and each headerMap entry as a header. A
     * null map, or a null value in either map, fails the request with IllegalArgumentException,
     * while a null language simply leaves out the lang header. The String result needs the
     * Retrofit instance to have a converter that returns the body as text. postFormUrl and
     * postJsonUrl take the same lang and header arguments.
     */
    @GET
    Observable<String> getFromUrl(@Url String url, @Header("lang") String language, @QueryMap Map<String, String> maps, @HeaderMap Map<String, String> headerMap);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadStream(@Url String url);

    /**
     * The leading slash makes Retrofit resolve this path against the host of the base URL and drop
     * any path segment the base URL carries; the same holds for every fixed path below. Each map
     * entry is sent as a form field. The raw BaseResponseBody type leaves data untyped.
     */
    @FormUrlEncoded
    @POST("/app-rest/app/feed-back/save-v1")
    Observable<BaseResponseBody> saveFeedback(@FieldMap Map<String, String> maps);

    /**
     * Takes no arguments, and the reply's data field is decoded as UpdateVersionBean; this
     * interface does not interpret the result.
     */
    @GET("/app-rest/app/version/newest")
    Observable<BaseResponseBody<UpdateVersionBean>> getNewestVersion();

    /**
     * Sends keyword and type as two form fields, with the int written in decimal, so a type of 3
     * goes as type=3. A null keyword is left out of the body.
     */
    @FormUrlEncoded
    @POST("/app-rest/app/stats/record/point")
    Observable<BaseResponseBody<String>> recordStatsPoint(@Field("keyword") String keyword, @Field("type") int type);

    /**
     * Like saveFeedback, this uses the raw BaseResponseBody, so the data field has no declared
     * type and callers must cast whatever the converter produced.
     */
    @GET("/app-rest/app/version/use/count")
    Observable<BaseResponseBody> getVersionUseCount();
    /**
     * ===========================================内容主页面===========================================
     **/

    /**
     * 获取分类列表
     */
    @GET("/app-rest/app/content/category/category-list")
    Observable<BaseResponseBody<List<CategoryBean>>> getCategoryList(@QueryMap Map<String, String> parameter);

    /**
     * 获取频道类型列表
     */
    @GET("/app-rest/contentManage/channel/allTypelist")
    Observable<BaseResponseBody<ChannelTypeInfo>> getChannelTypeList();

    /**
     * 获取内容分页
     */
    @GET("/app-rest/app/content/content-page")
    Observable<BaseResponseBody<BasePagingBean<Content>>> getContentPage(@QueryMap Map<String, String> parameter);

    /**
     * 获取个性化页面内容的分页
     */
    @GET("/app-rest/app/content/{path}")
    Observable<BaseResponseBody<BasePagingBean<Content>>> getContentByPath(@Path("path") String path, @QueryMap Map<String, String> parameter);

    /**
     * 获取主题
     */
    @GET("/app-rest/app/activity/topic/list")
    Observable<BaseResponseBody<List<DiscoverySubject>>> getTopicList();

    /**
     * 获取主题明细
     */
    @GET("/app-rest/app/activity/topic/detail")
    Observable<BaseResponseBody<DiscoverySubject>> getTopicDetail(@Query("id") String topicId);

    /**
     * 获取专题分页
     */
    @GET("/app-rest/app/activity/topic/content/page")
    Observable<BaseResponseBody<BasePagingBean<Content>>> getTopicContentPage(@QueryMap Map<String, String> parameter);

    /**
     * 新增阅读量
     */
    @GET("/app-rest/app/content/click-incr")
    Observable<BaseResponseBody<BasePagingBean<Content>>> incrementContentClick(@Query("contentId") String contentId);

    /**
     * 获取指定的推荐内容
     */
    @GET("/app-rest/app/content/recommendation-content")
    Observable<BaseResponseBody<List<Content>>> getRecommendedContent(@Query("categoryName") String categoryName);

    /**
     * 获取推荐页分页
     */
    @GET("/app-rest/app/content/recommend")
    Observable<BaseResponseBody<BasePagingBean<Content>>> getRecommendedPage(@QueryMap Map<String, String> paramter);

    /**
     * 获取视频推荐页分页
     */
    @POST("/app-rest/contentManage/video/recommend/appPageV2")
    Observable<BaseResponseBody<BasePagingBean<VideoInfo>>> getVideoRecommendPage(@Body VideoRecommendListRequest param, @Query("current") int current, @Query("size") int size);

    /**
     * 获取频道活动数据统计
     */
    @GET("/app-rest/app/channel/activity/count")
    Observable<BaseResponseBody<Integer>> getChannelActivityCount();

    @GET
    @Streaming
    Observable<ResponseBody>  downloadStreamRaw(@Url String url);

    /**
     * ===========================================登录===========================================
     **/

    /**
     * 微信解除绑定
     */
    @GET("/app-rest/app/login/unBindWeChat")
    Observable<BaseResponseBody<Object>> unbindWeChat();

    /**
     * 发送短信验证码
     */
    @GET("/app-rest/app/sms/validation-code")
    Observable<BaseResponseBody<Object>> getSmsValidationCode(@Query("areaCode") String areaCode, @Query("phone") String phone, @Query("code") String imgCaptcha,
                                                              @Query("scene") String smsScene);

    /**
     * 微信绑定手机号
     */
    @POST("/app-rest/app/user/bindWeChat")
    Observable<BaseResponseBody<Object>> bindWeChat(@Body RequestBody body);


    /**
     * ===========================================消息中心===========================================
     **/

    /**
     * 获取提醒列表
     */
    @GET("/app-rest/app/getRemindList")
    Observable<BaseResponseBody<List<RemindBean>>> getRemindList();


    /**
     * ===========================================个人中心===========================================
     **/


    /**
     * 获取授权信息
     */
    @GET("/app-rest/app/authentication/auth/flag")
    Observable<BaseResponseBody<AuthInfo>> getAuthFlag();

    /**
     * 提交认证信息
     */
    @FormUrlEncoded
    @POST("/app-rest/app/authentication/auth")
    Observable<BaseResponseBody<AuthenticBean>> submitAuth(@FieldMap Map<String, String> parameter);

    /**
     * 获取字典表
     */
    @GET("/app-rest/app/dict/all")
    Observable<BaseResponseBody<DictBean>> getDictAll();

    /**
     * 获取已关注的医生
     */
    @GET("/app-rest/app/my-follow/followed")
    Observable<BaseResponseBody<List<Doctor>>> getFollowedDoctors();

    /**
     * 获取订阅状态
     */
    @GET("/app-rest/app/subscribe/doctor/state")
    Observable<BaseResponseBody<Boolean>> getDoctorSubscribeState(@QueryMap Map<String, String> parameter);

    /**
     * 获取用户头像
     */
    @GET("/app-rest/app/user/getUserHead")
    Observable<BaseResponseBody<UserHead>> getUserHead();

    /**
     * 获取授权绑定人的信息
     */
    @GET("/app-rest/v2/app/patient/merge/auth/relation/list")
    Observable<BaseResponseBody<List<PatientInfo>>> getMergedRelationList(@Query("authCode") String authCode);

    /**
     * Takes no arguments and returns the value as a bare string in data; this interface does not
     * decode or interpret it.
     */
    @GET("/app-rest/v2/app/patient/relation/encSecret")
    Observable<BaseResponseBody<String>> getEncSecret();

    /**
     * 获取订阅预约分页
     */
    @GET("/app-rest/app/subscribe/marge/queryApptPage")
    Observable<BaseResponseBody<BasePagingBean<ApptListBean>>> getApptPage(
            @Query("patientCode") String patientCode,
            @Query("type") Integer type,
            @Query("current") Integer current,
            @Query("size") Integer size);

    /**
     * 获取问卷腾讯code
     */
    @POST("/app-rest/tencent/questionnaire/getTencentCode")
    Observable<BaseResponseBody<String>> getTencentCode();

    /**
     * 获取用户信息
     */
    @GET("/app-rest/app/user/getUserInfo")
    Observable<BaseResponseBody<UserBean>> getUserInfo();

    /**
     * 更新用户语言
     */
    @POST("/app-rest/app/user/updateUserLang")
    Observable<BaseResponseBody<Object>> updateUserLang();

    /**
     * 更新用户信息
     */
    @POST("/app-rest/app/user/updateUser")
    Observable<BaseResponseBody<Object>> updateUser(@Body RequestBody body);

    /**
     * 是否在住院中
     */
    @GET("/h5-rest/app/hospitalization/info/isInHospital")
    Observable<BaseResponseBody<Boolean>> isInHospital(@Query("patientCode") String patientCode);


    /**
     * 获取所有语言最新版本
     */
    @GET("/app-rest/app/resource/version/newest")
    Observable<BaseResponseBody<LangVersion>> getLangVersion(@QueryMap Map<String, String> parameter);

    /**
     * 上传人脸图片
     */
    @FormUrlEncoded
    @POST("/app-rest/v2/app/patient/face-image")
    Observable<BaseResponseBody<String>> uploadFaceImage(@Field("image") String image, @Field("patientCode") String patientCode);


    /**
     * ===========================================我的健康币===========================================
     **/

    /**
     * 获取健康币
     */
    @GET("/app-rest/v2/app/patient/healthy-money")
    Observable<BaseResponseBody<HealthyMoneyBean>> getHealthyMoney(@Query("patientCode") String patientCode);

    /**
     * 查询会员权限
     */
    @GET("/app-rest/app/plus/isUserPermission/query")
    Observable<BaseResponseBody<VipPermission>> getVipPermission();

    /**
     * 查询使用权益记录
     */
    @GET("/app-rest/app/plus/usePermissionList/query")
    Observable<BaseResponseBody<RightUseRecord>> getRightUseRecords(@QueryMap Map<String, String> parameter);

    /**
     * 获取有赞用户授权码
     */
    @POST("/app-rest/app/user/youzan/login")
    Observable<BaseResponseBody<UserBean.YouzanAuthInfo>> loginYouzan();

    /**
     * 绑定有赞
     */
    @FormUrlEncoded
    @POST("/app-rest/app/user/youzan/bind")
    Observable<BaseResponseBody<Object>> bindYouzan(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 有赞发送手机验证码
     */
    @FormUrlEncoded
    @POST("/app-rest/app/user/youzan/verification/sms")
    Observable<BaseResponseBody<Object>> sendYouzanVerificationSms(@Field("mobile") String mobile);

    /**
     * ===========================================自定义编码===========================================
     **/

    /**
     * 获取自定义数据
     */
    @GET("/app-rest/app/custom/getData")
    Observable<BaseResponseBody<CustomBean>> getCustomData(@Query("key") String key);

    /**
     * privateBucketName is a boxed Boolean. True or false is sent as literal text, for example
     * privateBucketName=true, and null drops the parameter from the query. getFileUrl takes the
     * same flag.
     */
    @GET("/app-rest/app/index/file/sts-token")
    Observable<BaseResponseBody<OssStsBean>> getOssStsToken(@Query("privateBucketName") Boolean privateBucketName);

    /**
     * ===========================================生生护航===========================================
     **/

    /**
     * 获取密文地址
     */
    @GET("/app-rest/mwd/generator")
    Observable<BaseResponseBody<String>> generateMwdUrl(@Query("portalUrl") String portalUrl, @Query("mobile") String mobile);

    /**
     * 根据 key 获取文件URL
     */
    @GET("/app-rest/app/index/file/url")
    Observable<BaseResponseBody<String>> getFileUrl(@Query("key") String key, @Query("privateBucketName") Boolean privateBucketName);

    /**
     *  ===========================================订阅===========================================
     **/

    /**
     *  查询待缴费账单
     */
    @POST("/app-rest/app/episode/bill/fee/list/v3")
    Observable<BaseResponseBody<List<UnPayBillInfoBean>>> getUnpaidFeeList(@Body RequestBody body);

    /**
     *  分页查询账单
     */
    @POST("/app-rest/app/episode/bill/payed-list/v3")
    Observable<BaseResponseBody<BasePagingBean<PayBillInfoBean>>> getPayedBillList(@Body RequestBody body);

    /**
     * 新增日程
     */
    @POST("/app-rest/app/schedule/addSchedule")
    Observable<BaseResponseBody<Object>> addSchedule(@Body RequestBody body);

    /**
     * 编辑日程
     */
    @POST("/app-rest/app/schedule/editSchedule")
    Observable<BaseResponseBody<Object>> editSchedule(@Body RequestBody body);

    /**
     * 查询就诊时间
     */
    @GET("/app-rest/app/subscribe/v2/visit/time")
    Observable<BaseResponseBody<VisitTime>> getVisitTime(@QueryMap Map<String, String> paramter);

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("/app-rest/app/subscribe/cancel")
    Observable<BaseResponseBody<Object>> cancelAppt(@Header("siteCode") String siteCode, @Field("apptCode") String apptCode);

    /**
     * 变更订阅
     */
    @FormUrlEncoded
    @POST("/app-rest/app/subscribe/change")
    Observable<BaseResponseBody<Object>> changeSubscription(@FieldMap Map<String, String> maps);

    /**
     * 获取预约详情
     */
    @GET("/app-rest/app/subscribe/marge/v2/queryApptdetail")
    Observable<BaseResponseBody<ApptInfoBean>> getApptDetail(@Header("siteCode") String siteCode,
                                                             @Query("apptCode") String apptCode,
                                                             @Query("JRCHistoryFlag") Boolean JRCHistoryFlag);

    /**
     * 其他
     */

    /**
     * 获取授权绑定人的信息
     */
    @GET("/app-rest/app/patient/relation/auth/item/info")
    Observable<BaseResponseBody<AuthItemInfoBean>> getAuthItemInfo(@Query("patientCode") String patientCode);


    /**
     * Sends the same GET, with the same authCode query and result type, as getMergedRelationList
     * and getContactPatientList, so the three produce identical requests.
     */
    @GET("/app-rest/v2/app/patient/merge/auth/relation/list")
    Observable<BaseResponseBody<List<PatientInfo>>> getPatientList(@Query("authCode") String authCode);

    /**
     * Has the same request shape as downloadStream: a streamed, unbuffered body wrapped in
     * Response. Status and headers are therefore visible, and the caller must close the body.
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Url String url);

    /**
     * Posts to the same subscription-change path as changeSubscription, sending each map entry as
     * a form field; the two methods differ only in name.
     */
    @FormUrlEncoded
    @POST("/app-rest/app/subscribe/change")
    Observable<BaseResponseBody<Object>> modifyAppt(@FieldMap Map<String, String> params);

    // part: start
    /** The key and IV (JSON {dataSecret, dataSecretIv} in data) that HIS patient data is encrypted with. */
    @GET("/app-rest/app/his/info/encode-key")
    Observable<BaseResponseBody<String>> getHisInfoEncodeKey();

    /** A file (a share image) read whole from its URL. */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
    // end of part: start

    // part: mine
    // end of part: mine

    // part: appointment
    // end of part: appointment

    // part: home
    // end of part: home

    // part: guideline
    // end of part: guideline

    // part: core
    /** The user's family members (patients) for an authorisation code: the family list by the path the other family-list calls use. */
    @GET("/app-rest/v2/app/patient/merge/auth/relation/list")
    Observable<BaseResponseBody<List<PatientInfo>>> getContactPatientList(@Query("authCode") String authCode);
    // end of part: core

    // part: sched
    // end of part: sched

    // part: doctor
    // end of part: doctor

    // part: confirm
    // end of part: confirm

    // part: pcr
    // end of part: pcr

    // part: mdc
    // end of part: mdc

    // part: face
    // end of part: face
}
