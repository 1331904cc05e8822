/*
 * Builds request parameters for content operations (collecting, following, recommendations, video
 * detail, search and category lists) and hands each call, with the caller's ResultCallback, to the
 * inherited request helpers. Every method creates a fresh ContentApi service, fills a map and
 * starts exactly one request, so no state is shared between calls. Collect, follow, search and
 * category requests go through requestWithLoading. The recommendation and video detail requests go
 * through requestWithOptionalLoading with false.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.RecommendContentResponse
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.VideoDetailResponse
import com.dalriro.health.app.net.ResultCallback
import com.dalriro.health.app.remote.api.ContentApi
import com.dalriro.health.app.ui.video.VideoDataSource

import java.util.HashMap

/**
 * Content remote data source.
 */
class ContentRemoteDataSource(baseViewModel: BaseViewModel) : RemoteRepository(baseViewModel),
    VideoDataSource {

    override fun setCollect(
        contentType: Int,
        contentId: String,
        action: Int,
        requestCallback: ResultCallback<Boolean?>
    ) {
        val service = createService(ContentApi::class.java)
        // Every value is converted to a string, so the body is a map of strings; for example
        // action 1 and contentType 2 are sent as "1" and "2".
        val body = mutableMapOf(
            "contentId" to contentId,
            "action" to action.toString(),
            "contentType" to contentType.toString()
        )
        requestWithLoading(service.collectContent(body), requestCallback)
    }

    override fun setFollow(
        authorType: Int,
        authorId: Int,
        action: Int,
        requestCallback: ResultCallback<Boolean?>
    ) {
        val service = createService(ContentApi::class.java)
        val body = mutableMapOf(
            "authorType" to authorType.toString(),
            "authorId" to authorId.toString(),
            "action" to action.toString()
        )
        requestWithLoading(service.followContent(body), requestCallback)
    }

    override fun getRecommendContent(
        categoryName: String,
        contentId: String,
        current: Int,
        size: Int,
        requestCallback: ResultCallback<RecommendContentResponse?>
    ) {
        val params = HashMap<String, Any>()
        val service = createService(ContentApi::class.java)
        params["categoryName"] = categoryName
        // The content type is fixed at 1 here rather than taken from the caller, unlike in
        // searchContent.
        params["contentType"] = 1
        params["current"] = current
        params["size"] = size
        params["contentId"] = contentId
        requestWithOptionalLoading(service.getRecommendContent(params), requestCallback, false)
    }

    override fun getVideoDetail(
        contentId: String,
        requestCallback: ResultCallback<VideoDetailResponse?>
    ) {
        val params = HashMap<String, String>()
        val service = createService(ContentApi::class.java)
        params["contentId"] = contentId
        requestWithOptionalLoading(service.getContentDetailWithParams(params), requestCallback, false)
    }

    override fun searchContent(
        categoryName: String,
        contentType: Int,
        current: Int,
        searchKey: String,
        size: Int,
        requestCallback: ResultCallback<SearchContentResponse?>
    ) {
        // The filter below builds a new map without entries whose value equals the empty string.
        // Only the String values categoryName and searchKey can match, because an Int never equals
        // "". So an empty categoryName leaves that key out entirely, while current 0 is still
        // sent.
        val params = HashMap<String, Any>()
        val service = createService(ContentApi::class.java)
        params["categoryName"] = categoryName
        params["contentType"] = contentType
        params["current"] = current
        params["size"] = size
        params["searchKey"] = searchKey
        // 入参不能有空值
        requestWithLoading(service.searchContentPage(params.filter { it.value != "" }), requestCallback)
    }

    override fun getCategories(type: Int, requestCallback: ResultCallback<List<CategoryBean>?>) {
        val service = createService(ContentApi::class.java)
        val params = HashMap<String, Any>()
        params["type"] = type
        requestWithLoading(service.getCategoryList(params), requestCallback)
    }
}
