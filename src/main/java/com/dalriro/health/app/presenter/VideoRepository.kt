/*
 * Turns callback-based requests on a VideoDataSource into LiveData results for categories,
 * favorites, follow status, recommendations, video detail and search. Each public method creates a
 * fresh MutableLiveData, gives the data source a private callback that wraps it, and returns the
 * LiveData at once, before any result exists. When the data source reports success, the callback
 * stores the result as the LiveData's value, and observers of that returned instance receive it.
 * No state is shared between calls, because every request gets its own LiveData and callback.
 */
package com.dalriro.health.app.presenter

import androidx.lifecycle.MutableLiveData

import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.data.bean.RecommendContentResponse
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.VideoDetailResponse
import com.dalriro.health.app.net.ResultCallback
import com.dalriro.health.app.ui.video.VideoDataSource

/**
 * 视频数据仓库，把远程数据源的回调转成 LiveData
 */
class VideoRepository(remoteDataSource: VideoDataSource) :
    BasePresenter<VideoDataSource>(remoteDataSource) {

    /**
     * The returned LiveData holds no value until the data source answers, so callers must observe
     * it rather than read its value right away. Calling this again issues a new request with a
     * separate LiveData.
     */
    fun loadCategories(categoryType: Int): MutableLiveData<List<CategoryBean>?> {
        val callbackLiveData = MutableLiveData<List<CategoryBean>?>()
        source.getCategories(categoryType, CategoriesCallback(callbackLiveData))
        return callbackLiveData
    }

    fun setFavorite(
        userId: Int,
        contentId: String,
        isCollect: Int
    ): MutableLiveData<Boolean?> {
        val callbackLiveData = MutableLiveData<Boolean?>()
        source.setCollect(userId, contentId, isCollect, FavoriteCallback(callbackLiveData))
        return callbackLiveData

    }

    /**
     * Forwards followStatus to the data source's setFollow, and the boolean outcome arrives
     * through FollowCallback.
     */
    fun setFollow(
        userId: Int,
        contentId: Int,
        followStatus: Int
    ): MutableLiveData<Boolean?> {
        val callbackLiveData = MutableLiveData<Boolean?>()
        source.setFollow(userId, contentId, followStatus, FollowCallback(callbackLiveData))
        return callbackLiveData

    }

    fun getRecommendContent(
        categoryName: String,
        contentId: String,
        userId: Int,
        contentType: Int
    ): MutableLiveData<RecommendContentResponse?> {
        val callbackLiveData = MutableLiveData<RecommendContentResponse?>()
        source.getRecommendContent(
            categoryName,
            contentId,
            userId,
            contentType,
            RecommendCallback(callbackLiveData)
        )
        return callbackLiveData

    }

    fun getVideoDetail(
        contentId: String
    ): MutableLiveData<VideoDetailResponse?> {
        val callbackLiveData = MutableLiveData<VideoDetailResponse?>()
        source.getVideoDetail(
            contentId,
            DetailCallback(callbackLiveData)
        )
        return callbackLiveData

    }

    /**
     * page, pageSize and searchKey pass through unchanged with no checks here, so an empty key or
     * a zero page size reaches the data source as it is.
     */
    fun searchVideos(
        categoryName: String,
        page: Int,
        pageSize: Int,
        searchKey: String,
        contentType: Int
    ): MutableLiveData<SearchContentResponse?> {
        val callbackLiveData = MutableLiveData<SearchContentResponse?>()
        source.searchContent(
            categoryName,
            page,
            pageSize,
            searchKey,
            contentType,
            SearchCallback(callbackLiveData)
        )
        return callbackLiveData

    }

    /**
     * 回调
     */
    private
    /**
     * Each callback only copies the success result into its LiveData. A null result is stored too,
     * so observers receive null rather than nothing. The LiveData value setter must run on the
     * main thread, so onSuccess has to be called there.
     */
    class FavoriteCallback(private val data: MutableLiveData<Boolean?>) :
        ResultCallback<Boolean?> {
        override fun onSuccess(success: Boolean?) {
            data.value = success
        }
    }

    private
    class CategoriesCallback(private val data: MutableLiveData<List<CategoryBean>?>) :
        ResultCallback<List<CategoryBean>?> {
        override fun onSuccess(categories: List<CategoryBean>?) {
            data.value = categories
        }
    }

    private
    class RecommendCallback(private val data: MutableLiveData<RecommendContentResponse?>) :
        ResultCallback<RecommendContentResponse?> {

        override fun onSuccess(t: RecommendContentResponse?) {
            data.value = t
        }

    }

    private
    class FollowCallback(private val data: MutableLiveData<Boolean?>) :
        ResultCallback<Boolean?> {
        override fun onSuccess(success: Boolean?) {
            data.value = success
        }

    }

    private
    class DetailCallback(private val data: MutableLiveData<VideoDetailResponse?>) :
        ResultCallback<VideoDetailResponse?> {
        override fun onSuccess(t: VideoDetailResponse?) {
            data.value = t
        }

    }

    private
    class SearchCallback(private val data: MutableLiveData<SearchContentResponse?>) :
        ResultCallback<SearchContentResponse?> {
        override fun onSuccess(t: SearchContentResponse?) {
            data.value = t
        }

    }
}
