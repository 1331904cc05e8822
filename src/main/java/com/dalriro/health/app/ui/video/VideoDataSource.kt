/*
 * Declares the callback-based contract for loading video screen data: recommended content, video
 * detail, search results and categories, plus setting collect and follow flags. Every method
 * returns nothing and hands its result, which is typed as nullable, to the given ResultCallback.
 */
package com.dalriro.health.app.ui.video

import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.data.bean.RecommendContentResponse
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.VideoDetailResponse
import com.dalriro.health.app.net.ResultCallback

interface VideoDataSource {
    fun getRecommendContent(
        type: String,
        doctorId: String,
        start: Int,
        limit: Int,
        callback: ResultCallback<RecommendContentResponse?>
    )

    fun getVideoDetail(videoId: String, callback: ResultCallback<VideoDetailResponse?>)
    fun searchContent(
        type: String,
        start: Int,
        limit: Int,
        searchContent: String,
        authorId: Int,
        callback: ResultCallback<SearchContentResponse?>
    )

    fun getCategories(authorType: Int, callback: ResultCallback<List<CategoryBean>?>)
    /**
     * The collect and follow flags are passed as Int values rather than Boolean, and the callback
     * reports the outcome as a nullable Boolean.
     */
    fun setCollect(userNo: Int, contentId: String, isCollect: Int, callback: ResultCallback<Boolean?>)
    fun setFollow(userNo: Int, doctorId: Int, isFollow: Int, callback: ResultCallback<Boolean?>)
}
