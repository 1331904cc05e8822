/*
 * Declares the home screen's GET requests: survey count, notices, banners and navigation by
 * position, keyed custom data, home videos and a prescription-notice flag. Each returns an RxJava
 * Observable of a BaseResponseBody.
 */
package com.dalriro.health.app.remote.api;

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

public interface HomeApi {

    @GET("/app-rest/app/epidemiological/survey/count")
    Observable<BaseResponseBody<Integer>> getSurveyCount();

    /**
     * This path and the next four have no leading slash, so Retrofit resolves them under the base
     * URL's path, while slash-led paths resolve from the host root. Both kinds reach the same
     * address only when the base URL has no path.
     */
    @GET("app-rest/app/notice/getAppNotice")
    Observable<BaseResponseBody<NoticeBean>> getAppNotice();

    @GET("app-rest/app/notice/getNotice")
    Observable<BaseResponseBody<NoticeBean>> getNotice();

    @GET("app-rest/app/banner/appListByPosition")
    Observable<BaseResponseBody<List<BannerBean>>> getBannerByPosition(@Query("position") int position);

    @GET("app-rest/app/nav/getNavListByPosition")
    Observable<BaseResponseBody<List<NavBean>>> getNavByPosition(@Query("position") int position);

    /**
     * If key is null, Retrofit leaves the query parameter out rather than sending an empty one.
     */
    @GET("app-rest/app/custom/getData")
    Observable<BaseResponseBody<Map<String, String>>> getCustomData(@Query("key") String key);

    @GET("/app-rest/app/video/home")
    Observable<BaseResponseBody<List<Content>>> getVideoHome();

    @GET("/app-rest/app/prescription/getPrescriptionNotice")
    Observable<BaseResponseBody<Boolean>> getPrescriptionNotice();

}
