package com.dalriro.health.app.remote.api;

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
 * 搜索相关API接口
 * 包括热词匹配、搜索发现列表、综合搜索、单类型搜索等功能
 */
public interface SearchApi {

    /**
     * 模糊匹配热词
     * 
     * @param params 查询参数
     * @return 匹配的热词
     */
    @GET("/app-rest/app/search/hot-word/match")
    Observable<BaseResponseBody<List<String>>> matchHotWords(@QueryMap Map<String, String> params);
    
    /**
     * 搜索发现列表
     * 
     * @return 搜索发现词列表
     */
    @GET("/app-rest/app/search/discovery/list")
    Observable<BaseResponseBody<List<String>>> getDiscoveryList();
    
    /**
     * 综合搜索
     * 
     * @param params 请求参数
     * @return 综合搜索结果
     */
    @GET("/app-rest/app/search/all")
    Observable<BaseResponseBody<SearchAllResponse>> searchAll(@QueryMap Map<String, String> params);
    
    /**
     * 搜索科室
     * 
     * @param params 搜索参数
     * @return 科室列表结果
     */
    @GET("/app-rest/app/search/department")
    Observable<BaseResponseBody<SearchDepartmentResponse>> searchDepartment(@QueryMap Map<String, Object> params);
    
    /**
     * 搜索内容
     * 
     * @param params 搜索参数
     * @return 内容列表结果
     */
    @GET("/app-rest/app/search/content")
    Observable<BaseResponseBody<SearchContentResponse>> searchContent(@QueryMap Map<String, Object> params);
    
    /**
     * 搜索医生
     * 
     * @param params 搜索参数
     * @return 医生列表结果
     */
    @GET("/app-rest/app/search/doctor")
    Observable<BaseResponseBody<SearchDoctorResponse>> searchDoctor(@QueryMap Map<String, Object> params);
}
