package com.dalriro.health.app.data.service;

import com.dalriro.health.app.data.bean.SearchAllResponse;
import com.dalriro.health.app.data.bean.SearchContentResponse;
import com.dalriro.health.app.data.bean.SearchDepartmentResponse;
import com.dalriro.health.app.data.bean.SearchDoctorResponse;
import com.dalriro.health.app.net.BaseResponseBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 搜索相关接口 Service
 */
public interface SearchApiService {

    /**
     * 搜索所有内容
     */
    @GET("/app-rest/app/search/all")
    Observable<BaseResponseBody<SearchAllResponse>> searchAll(
            @QueryMap Map<String, String> params);

    /**
     * 搜索查询联想词
     */
    @GET("/app-rest/app/search/hot-word/match")
    Observable<BaseResponseBody<List<String>>> matchHotWords(
            @QueryMap Map<String, String> params);

    /**
     * 搜索发现列表
     */
    @GET("/app-rest/app/search/discovery/list")
    Observable<BaseResponseBody<List<String>>> getDiscoveryList();

    /**
     * 搜索医生
     */
    @GET("/app-rest/app/search/doctor")
    Observable<BaseResponseBody<SearchDoctorResponse>> searchDoctors(
            @QueryMap Map<String, Object> params);

    /**
     * 搜索科室
     */
    @GET("/app-rest/app/search/department")
    Observable<BaseResponseBody<SearchDepartmentResponse>> searchDepartments(
            @QueryMap Map<String, Object> params);

    /**
     * 搜索内容
     */
    @GET("/app-rest/app/search/content")
    Observable<BaseResponseBody<SearchContentResponse>> searchContents(
            @QueryMap Map<String, Object> params);

}
