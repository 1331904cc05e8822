/*
 * Holds the LiveData state for the video screens and fills it from VideoRepository, which wraps a
 * ContentRemoteDataSource built with this view model. Each load method observes the LiveData
 * returned by the repository and copies every emitted value into one private MutableLiveData,
 * which the UI reads through a getter or property. All observers except the search one are bound
 * to the lifecycleOwner inherited from BaseViewModel, so that owner must be set before any load
 * call. Two fetch methods skip the repository and return Retrofit Observables for the caller to
 * subscribe to.
 */
package com.dalriro.health.app.ui.video

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.RecommendContentResponse
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.VideoDetailResponse
import com.dalriro.health.app.data.remote.ContentRemoteDataSource
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.presenter.VideoRepository
import com.dalriro.health.app.remote.api.ContentApi
import io.reactivex.rxjava3.core.Observable

class VideoViewModel : BaseViewModel() {
    private val repository = VideoRepository(ContentRemoteDataSource(this))
    /**
     * These holders are exposed as the same mutable instances, not read-only views, so UI code can
     * also write to them.
     */
    private val videoDetailData = MutableLiveData<VideoDetailResponse>()
    private val recommendData = MutableLiveData<RecommendContentResponse>()
    private val collectData = MutableLiveData<Boolean>()
    private val followData = MutableLiveData<Boolean>()
    private val searchData = MutableLiveData<SearchContentResponse>()
    private val categoryData = MutableLiveData<List<CategoryBean>>()
    fun getCategoryData(): MutableLiveData<List<CategoryBean>> {
        return categoryData
    }

    fun getCollectState(): MutableLiveData<Boolean> {
        return collectData
    }

    fun getFollowState(): MutableLiveData<Boolean> {
        return followData
    }

    fun loadRecommendContent(
        categoryName: String,
        contentId: String,
        start: Int,
        limit: Int
    ) {
        // Every call registers a new observer on a fresh repository LiveData, and each response is
        // copied into recommendData through the recommendContent property.
        repository.getRecommendContent(categoryName, contentId, start, limit).observe(lifecycleOwner,
            androidx.lifecycle.Observer { response: RecommendContentResponse ->
                recommendContent.value = response
            })
    }

    /**
     * Returns the same instance as recommendData, so observing either one sees the same values.
     */
    val recommendContent: MutableLiveData<RecommendContentResponse>
        get() = recommendData

    fun loadVideoDetail(contentId: String) {
        repository.getVideoDetail(contentId).observe(lifecycleOwner,
            Observer { response: VideoDetailResponse ->
                videoDetail.value = response
            })
    }

    val videoDetail: MutableLiveData<VideoDetailResponse>
        get() = videoDetailData
    val searchResult: MutableLiveData<SearchContentResponse>
        get() = searchData

    /**
     * Returns the Observable from the shared apiService unchanged, with no state kept here;
     * nothing is requested until the caller subscribes.
     */
    fun fetchRecommendList(map: Map<String, String>): Observable<BaseResponseBody<BasePagingBean<Content>>> {
        return RetrofitHelper.getInstance().apiService.getRecommendedPage(map)
    }

    /**
     * Uses the ContentApi service from RetrofitHelper rather than apiService; the map values are
     * typed Any, unlike the String-only map above.
     */
    fun fetchVideoListPage(map: Map<String, Any>): Observable<BaseResponseBody<BasePagingBean<Content>>> {
        return RetrofitHelper.getInstance()
            .getService(ContentApi::class.java)
            .getContentPage(map)
    }

    fun loadSearchContent(
        categoryName: String,
        start: Int,
        limit: Int,
        searchKey: String,
        authorId: Int,
        lifecycleOwner: LifecycleOwner
    ) {
        // This is the only loader that takes its lifecycleOwner as a parameter instead of using
        // the inherited one, so the observer lives as long as the caller's owner.
        repository.searchVideos(categoryName, start, limit, searchKey, authorId).observe(lifecycleOwner,
            androidx.lifecycle.Observer { response -> searchResult.value = response })
    }

    fun loadCategories(authorType: Int) {
        // The emitted list replaces categoryData as a whole; it is not merged with earlier
        // results.
        repository.loadCategories(authorType)
            .observe(lifecycleOwner,androidx.lifecycle.Observer { response -> categoryData.value = response })
    }

    /**
     * The 1 is the video content type: ContentRemoteDataSource.setCollect sends it as contentType,
     * and the server records the favourite for the user of the request's token. The result is
     * posted to collectData.
     */
    fun collectVideo(contentId: String, isCollect: Int) {
        repository.setFavorite(1, contentId, isCollect)
            .observe(lifecycleOwner,
                Observer { success -> collectData.value = success })
    }

    fun followUser(userNo: Int, doctorId: Int?, isFollow: Int) {
        // When doctorId is null, no request is made and followData keeps its previous value.
        doctorId?.let {
            repository.setFollow(userNo, it, isFollow)
                .observe(lifecycleOwner,Observer { success -> followData.value = success })
        }
    }
}
