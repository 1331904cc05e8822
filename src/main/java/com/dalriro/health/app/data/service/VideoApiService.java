package com.dalriro.health.app.data.service;

import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.CategoryBean;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.data.bean.RecommendContentResponse;
import com.dalriro.health.app.data.bean.SearchContentResponse;
import com.dalriro.health.app.data.bean.VideoDetailResponse;
import com.dalriro.health.app.net.BaseResponseBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 视频相关接口 Service
 */
public interface VideoApiService {

    /**
     * 获取内容分类目录
     */
    @GET("/app-rest/app/content/category/category-list")
    Observable<BaseResponseBody<List<CategoryBean>>> getCategoryList(
            @QueryMap Map<String, Object> params);

    /**
     * 获取内容分页数据
     */
    @GET("/app-rest/app/content/content-page")
    Observable<BaseResponseBody<BasePagingBean<Content>>> getContentPage(
            @QueryMap Map<String, Object> params);

    /**
     * 搜索内容
     */
    @GET("/app-rest/app/content/content-page")
    Observable<BaseResponseBody<SearchContentResponse>> getSearchContentPage(
            @QueryMap Map<String, Object> params);

    /**
     * 获取内容详情
     * GET /app-rest/app/content/content-detail?contentId=xxx
     */
    @GET("/app-rest/app/content/content-detail")
    Observable<BaseResponseBody<VideoDetailResponse>> getContentDetail(
            @Query("contentId") String contentId);

    /**
     * 获取内容详情（Map参数）
     */
    @GET("/app-rest/app/content/content-detail")
    Observable<BaseResponseBody<VideoDetailResponse>> getContentDetailByMap(
            @QueryMap Map<String, String> params);

    /**
     * 获取推荐内容
     * GET /app-rest/app/content/recommend
     */
    @GET("/app-rest/app/content/recommend")
    Observable<BaseResponseBody<RecommendContentResponse>> getRecommendContents(
            @QueryMap Map<String, Object> params);

    /**
     * 关注接口
     * POST /app-rest/app/my-follow/follow
     */
    @FormUrlEncoded
    @POST("/app-rest/app/my-follow/follow")
    Observable<BaseResponseBody<Boolean>> followUser(
            @FieldMap Map<String, String> params);

    /**
     * 收藏/取消收藏内容
     * POST /app-rest/app/my-collect/collect-content
     */
    @FormUrlEncoded
    @POST("/app-rest/app/my-collect/collect-content")
    Observable<BaseResponseBody<Boolean>> collectContent(
            @FieldMap Map<String, String> params);
}
