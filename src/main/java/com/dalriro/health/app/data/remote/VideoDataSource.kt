/*
 * Turns video-screen actions into request maps for VideoApiService and hands each call with its
 * callback to the base class's execute or executeWithFlag. Favourite and follow maps hold only
 * strings, since numeric codes are converted with toString, while recommendation, search, detail
 * and category maps keep numbers as Ints where present. searchContent alone filters its map,
 * dropping empty-string values before sending. Unlike the other sources here, the constructor
 * requires a non-null BaseViewModel.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.RecommendContentResponse
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.VideoDetailResponse
import com.dalriro.health.app.data.service.VideoApiService
import com.dalriro.health.app.net.RequestCallback
import com.dalriro.health.app.ui.video.IVideoDataSource
import java.util.HashMap

class VideoDataSource(baseViewModel: BaseViewModel) : BaseRemoteDataSource(baseViewModel), IVideoDataSource {

    /**
     * action and contentType are sent as decimal strings alongside contentId, and the response is
     * read as a Boolean.
     */
    override fun setFavorite(
        contentType: Int,
        contentId: String,
        action: Int,
        requestCallback: RequestCallback<Boolean>
    ) {
        val requestMap = mutableMapOf<String, String>().apply {
            this["contentId"] = contentId
            this["action"] = action.toString()
            this["contentType"] = contentType.toString()
        }
        execute(getService(VideoApiService::class.java).collectContent(requestMap), requestCallback)
    }

    /**
     * Same string-map pattern, sent to followUser with the author's type and id.
     */
    override fun setLikeState(
        authorType: Int,
        authorId: Int,
        action: Int,
        requestCallback: RequestCallback<Boolean>
    ) {
        val requestMap = mutableMapOf<String, String>().apply {
            this["authorType"] = authorType.toString()
            this["authorId"] = authorId.toString()
            this["action"] = action.toString()
        }
        execute(getService(VideoApiService::class.java).followUser(requestMap), requestCallback)
    }

    override fun loadRecommendContent(
        categoryName: String,
        contentId: String,
        current: Int,
        size: Int,
        requestCallback: RequestCallback<RecommendContentResponse>
    ) {
        // Values are typed Any, so current, size and the fixed contentType go into the map as Ints
        // rather than strings.
        val requestMap = HashMap<String, Any>().apply {
            this["categoryName"] = categoryName
            this["contentType"] = 1 //默认 type=1
            this["current"] = current
            this["size"] = size
            this["contentId"] = contentId
        }
        // Recommendations and detail go through executeWithFlag with false; favourites, follows,
        // search and categories use plain execute.
        executeWithFlag(getService(VideoApiService::class.java).getRecommendContents(requestMap), requestCallback, false)
    }

    override fun loadVideoDetail(contentId: String, requestCallback: RequestCallback<VideoDetailResponse>) {
        val requestMap = HashMap<String, String>().apply {
            this["contentId"] = contentId
        }
        executeWithFlag(getService(VideoApiService::class.java).getContentDetailByMap(requestMap), requestCallback, false)
    }

    /**
     * contentType comes from the caller here instead of being fixed at 1, and no contentId is
     * sent.
     */
    override fun searchContent(
        categoryName: String,
        contentType: Int,
        current: Int,
        searchKey: String,
        size: Int,
        requestCallback: RequestCallback<SearchContentResponse>
    ) {
        // searchKey is added to the request map with the other query fields.
        val requestMap = HashMap<String, Any>().apply {
            this["categoryName"] = categoryName
            this["contentType"] = contentType
            this["searchKey"] = searchKey
            this["current"] = current
            this["size"] = size
        }

        // 过滤掉值为 "" 的参数
        val result = mutableMapOf<String, Any>()
        // Only empty strings are dropped. Ints are always kept, so in practice only an empty
        // categoryName or searchKey is removed, e.g. {categoryName="", current=1} becomes {current=1}.
        requestMap.forEach { (key, value) ->
            if (value != "") {
                result[key] = value
            }
        }

        // Only the filtered copy is sent; requestMap itself is left unchanged.
        execute(getService(VideoApiService::class.java).getSearchContentPage(result), requestCallback)
    }

    /**
     * The type code is sent as an Int, and the callback expects a list of CategoryBean.
     */
    override fun loadCategories(type: Int, requestCallback: RequestCallback<List<CategoryBean>>) {
        val requestMap = HashMap<String, Any>().apply {
            this["type"] = type
        }
        execute(getService(VideoApiService::class.java).getCategoryList(requestMap), requestCallback)
    }
}
