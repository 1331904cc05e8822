/*
 * Exposes video features as LiveData: categories, recommendations, search within a category, video
 * details, and like or collect actions. Each method forwards its arguments to the IVideoDataSource
 * and publishes the callback result. Every call builds a fresh MutableLiveData that only the
 * success callback sets, so a failed request leaves the value unset. Values are set with setValue,
 * so the callbacks must arrive on the main thread.
 */
package com.dalriro.health.app.data.repository

import androidx.lifecycle.MutableLiveData

import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.data.bean.RecommendContentResponse
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.VideoDetailResponse
import com.dalriro.health.app.net.RequestCallback
import com.dalriro.health.app.ui.video.IVideoDataSource

class VideoRepository(remoteDataSource: IVideoDataSource) : BaseRepository<IVideoDataSource>(remoteDataSource) {

    fun getCategories(pageType: Int): MutableLiveData<List<CategoryBean>> {
        val data = MutableLiveData<List<CategoryBean>>()
        source.loadCategories(pageType,object :RequestCallback<List<CategoryBean>>{
            override fun onSuccess(list: List<CategoryBean>) {
                data.value = list
            }
        })
        return data
    }

    fun getRecommendContent(categoryName: String, contentId: String,pageIndex:Int,pageSize:Int): MutableLiveData<RecommendContentResponse> {
        val data = MutableLiveData<RecommendContentResponse>()
        // Arguments are passed through in the same order; pageIndex and pageSize page the
        // recommendation list.
        source.loadRecommendContent(categoryName,contentId,pageIndex,pageSize,object :RequestCallback<RecommendContentResponse>{
            override fun onSuccess(response: RecommendContentResponse) {
                data.value = response
            }
        })
        return data
    }

    fun searchVideoContent(categoryName: String, pageIndex: Int, pageSize: Int,
                           searchKey:String,cateId: Int): MutableLiveData<SearchContentResponse> {
        val data = MutableLiveData<SearchContentResponse>()
        // The source takes the paging values before searchKey and cateId, matching this method's
        // own parameter order.
        source.searchContent(categoryName,pageIndex,pageSize,searchKey,cateId,object :RequestCallback<SearchContentResponse>{
            override fun onSuccess(response: SearchContentResponse) {
                data.value = response
            }
        })
        return data
    }

    fun getVideoDetail(contentId: String): MutableLiveData<VideoDetailResponse> {
        val data = MutableLiveData<VideoDetailResponse>()
        source.loadVideoDetail(contentId,object :RequestCallback<VideoDetailResponse>{
            override fun onSuccess(response: VideoDetailResponse) {
                data.value = response
            }
        })
        return data
    }

    /**
     * The result holds the server's Boolean.
     */
    fun likeContent(actionType: Int, contentId: String,pageType: Int): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        // Passes actionType, contentId (a String) and pageType to the source's setFavorite in that
        // order.
        source.setFavorite(actionType,contentId,pageType,object :RequestCallback<Boolean>{
            override fun onSuccess(result: Boolean) {
                data.value = result
            }
        })
        return data
    }

    fun collectContent(contentId: Int, actionType: Int,pageType: Int): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        // Passes contentId (an Int) before actionType to the source's setLikeState, the reverse of
        // likeContent's order, so callers must not swap the two.
        source.setLikeState(contentId,actionType,pageType,object :RequestCallback<Boolean>{
            override fun onSuccess(result: Boolean) {
                data.value = result
            }
        })
        return data
    }
}
