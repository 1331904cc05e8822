package com.dalriro.health.app.data.service;

import com.dalriro.health.app.data.bean.TouristLogin;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.net.BaseResponseBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录相关接口 Service
 */
public interface LoginApiService {

    /**
     * 发送验证码短信
     */
    @FormUrlEncoded
    @POST("/app-rest/app/sms/sendValidation ")
    Observable<BaseResponseBody<BaseResponseBody>> sendValidationSms(
            @FieldMap Map<String, String> params);

    /**
     * 采用语音的方式发送验证码
     */
    @FormUrlEncoded
    @POST("/app-rest/app/sms/send-validation-voice")
    Observable<BaseResponseBody<BaseResponseBody>> sendVoiceValidation(
            @FieldMap Map<String, String> params);

    /**
     * 使用验证码进行登录
     */
    @FormUrlEncoded
    @POST("/app-rest/app/login/loginOfValidation")
    Observable<BaseResponseBody<UserBean>> loginWithValidation(
            @FieldMap Map<String, String> params);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/app-rest/app/login/loginOfWeChatOpen")
    Observable<BaseResponseBody<UserBean>> loginWithWeChat(
            @FieldMap Map<String, String> params);

    /**
     * 获取患者 jhone 信息
     */
    @GET("/app-rest/app/patient/jhone")
    Observable<BaseResponseBody<Integer>> getPatientJhone();

    /**
     * 支付宝接口登录
     */
    @FormUrlEncoded
    @POST("/app-rest/app/login/alipayLogin")
    Observable<BaseResponseBody<UserBean>> loginWithAlipay(
            @FieldMap Map<String, String> params);

    /**
     * 绑定手机号
     */
    @POST("/app-rest/app/login/bindingPhone")
    Observable<BaseResponseBody<UserBean>> bindPhone(
            @Body RequestBody body);

    /**
     * 修改与emas设备之间Id的绑定关系
     */
    @GET("/app-rest/app/login/emasAliasBindRel/addOrEdit")
    Observable<BaseResponseBody<Void>> addOrEditEmasAliasBinding(
            @Query("emasDeviceId") String deviceId);

    /**
     * 登出
     */
    @POST("/app-rest/app/login/logout")
    Observable<BaseResponseBody<UserBean>> logout();

    /**
     * 游客登录
     */
    @FormUrlEncoded
    @POST("/app-rest/app/login/touristLogin")
    Observable<BaseResponseBody<TouristLogin>> touristLogin(@FieldMap Map<String, String> params);
}
