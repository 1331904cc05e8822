/*
 * Declares the Retrofit endpoints for content: category lists, paged content, content search,
 * content detail, follow, collect and recommendations. Each method returns an RxJava Observable of
 * a BaseResponseBody envelope, so callers subscribe and then unwrap the payload. Two pairs share a
 * path. The content-page path is parsed either as a BasePagingBean of Content or as a
 * SearchContentResponse, and the content-detail path takes either one contentId or a free-form
 * map. Each map entry becomes one query parameter or form field, and Retrofit throws on a null key
 * or value.
 */
package com.dalriro.health.app.remote.api;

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
 * 内容相关API接口
 * 包含内容列表、内容详情、推荐内容等功能
 */
public interface ContentApi {

    // 获取分类列表
    @GET("/app-rest/app/content/category/category-list")
    Observable<BaseResponseBody<List<CategoryBean>>> getCategoryList(@QueryMap Map<String, Object> params);

    // 获取内容列表
    @GET("/app-rest/app/content/content-page")
    Observable<BaseResponseBody<BasePagingBean<Content>>> getContentPage(@QueryMap Map<String, Object> params);

    // 搜索内容
    @GET("/app-rest/app/content/content-page")
    Observable<BaseResponseBody<SearchContentResponse>> searchContentPage(@QueryMap Map<String, Object> params);

    // 获取内容详情
    @GET("/app-rest/app/content/content-detail")
    Observable<BaseResponseBody<VideoDetailResponse>> getContentDetail(@Query("contentId") String contentId);
    
    /**
     * 获取内容详情
     * @param params 请求参数
     * @return 视频详情信息
     */
    @GET("/app-rest/app/content/content-detail")
    Observable<BaseResponseBody<VideoDetailResponse>> getContentDetailWithParams(@QueryMap Map<String, String> params);

    // 关注
    @FormUrlEncoded
    @POST("/app-rest/app/my-follow/follow")
    Observable<BaseResponseBody<Boolean>> followContent(@FieldMap Map<String, String> params);
    
    // 收藏内容
    @FormUrlEncoded
    @POST("/app-rest/app/my-collect/collect-content")
    Observable<BaseResponseBody<Boolean>> collectContent(@FieldMap Map<String, String> params);

    /**
     * Each entry of the Object-valued map becomes one query parameter with its value converted to
     * text, so an Integer 10 goes out as 10. The key names and paging fields are entirely up to
     * the caller.
     */
    @GET("/app-rest/app/content/recommend")
    Observable<BaseResponseBody<RecommendContentResponse>> getRecommendContent(@QueryMap Map<String, Object> params);
}
