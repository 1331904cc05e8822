package com.dalriro.health.app.data.service;

import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.net.BaseResponseBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页相关接口 Service
 */
public interface HomeApiService {

    /**
     * 获取首页导航列表
     */
    @GET("app-rest/app/nav/getNavListByPosition")
    Observable<BaseResponseBody<List<NavBean>>> getNavList(@Query("position") int position);

    /**
     * 获取公告
     */
    @GET("app-rest/app/notice/getNotice")
    Observable<BaseResponseBody<NoticeBean>> getNotice();

    /**
     * 获取 App 公告
     */
    @GET("app-rest/app/notice/getAppNotice")
    Observable<BaseResponseBody<NoticeBean>> getAppNotice();

    /**
     * 获取处方提醒
     */
    @GET("/app-rest/app/prescription/getPrescriptionNotice")
    Observable<BaseResponseBody<Boolean>> getPrescriptionNotice();

    /**
     * 获取banner列表
     */
    @GET("app-rest/app/banner/appListByPosition")
    Observable<BaseResponseBody<List<BannerBean>>> getBanners(@Query("position") int position);

    /**
     * 获取调查数量
     */
    @GET("/app-rest/app/epidemiological/survey/count")
    Observable<BaseResponseBody<Integer>> getSurveyCount();

    /**
     * 查询配置参数
     */
    @GET("app-rest/app/custom/getData")
    Observable<BaseResponseBody<Map<String, String>>> getCustomData(@Query("key") String key);

    /**
     * 首页视频
     */
    @GET("/app-rest/app/video/home")
    Observable<BaseResponseBody<List<Content>>> getHomeVideos();
}
