/*
 * Declares the login and account calls: tourist and other login variants, logout, phone binding,
 * getPatientJhone, device-alias binding and a VIP check. The form logins send their map entries as
 * url-encoded fields. Logout and phone binding instead take a prebuilt OkHttp RequestBody.
 */
package com.dalriro.health.app.remote.api;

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

public interface LoginApi {

    @FormUrlEncoded
    @POST("/app-rest/app/login/touristLogin")
    Observable<BaseResponseBody<TouristLogin>> touristLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/app-rest/app/login/loginOfValidation")
    Observable<BaseResponseBody<UserBean>> loginOfValidation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/app-rest/app/login/loginOfWeChatOpen")
    Observable<BaseResponseBody<UserBean>> loginOfWeChatOpen(@FieldMap Map<String, String> map);

    /**
     * The RequestBody goes out unchanged with no converter applied, so the caller chooses both the
     * bytes and the media type.
     */
    @POST("/app-rest/app/login/logoutAndRemoveEmas")
    Observable<BaseResponseBody<UserBean>> logoutAndRemoveEmas(@Body RequestBody requestBody);

    @POST("/app-rest/app/login/bindingPhone")
    Observable<BaseResponseBody<UserBean>> bindPhone(@Body RequestBody map);

    @GET("/app-rest/app/patient/jhone")
    Observable<BaseResponseBody<Integer>> getPatientJhone();

    @FormUrlEncoded
    @POST("/app-rest/app/login/alipayLogin")
    Observable<BaseResponseBody<UserBean>> alipayLogin(@FieldMap Map<String, String> map);

    //绑定EMAS设备别名
    @GET("/app-rest/app/login/emasAliasBindRel/addOrEdit")
    Observable<BaseResponseBody<Void>> bindEmasAlias(@Query("emasDeviceId") String emasDeviceId);

    /** Whether the signed-in user is a VIP member (1 = VIP). */
    @GET("/app-rest/app/user/checkUserIsVip")
    Observable<BaseResponseBody<Integer>> checkUserIsVip();
}
