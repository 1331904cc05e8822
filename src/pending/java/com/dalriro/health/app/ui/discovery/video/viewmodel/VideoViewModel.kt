/*
 * Loads video lists, video details and collect and follow outcomes from the API service in
 * viewModelScope coroutines, then publishes each result on a LiveData the screen observes. Four
 * list loaders share listLiveData, so whichever request finishes last decides what observers see.
 * Paging state from setPaging is read when a request is built: pageSize by every list loader, page
 * only by loadVideoList. Collect and follow results become a final on/off state plus the row
 * position, so the caller can update a single item.
 */
package com.dalriro.health.app.ui.discovery.video.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo
import com.dalriro.health.app.ui.discovery.video.bean.VideoRecommendListRequest
import com.dalriro.health.app.utils.GsonUtils
import kotlinx.coroutines.launch

class VideoViewModel : BaseViewModel() {
    val followLiveData : MutableLiveData<FollowResponseBean?> = MutableLiveData()
    val collectLiveData : MutableLiveData<CollectResponseBean?> = MutableLiveData()
    val detailLiveData : MutableLiveData<VideoDetailResponseBean?> = MutableLiveData()
    val listLiveData : MutableLiveData<List<VideoInfo>?> = MutableLiveData()

    /**
     * Starts at page 0 with 10 items per page; setPaging replaces both for later requests.
     */
    private var page = 0
    private var pageSize = 10

    fun loadDoctorRecommendList(langCode : String, lastVideoId : Int) {
        viewModelScope.launch {
            val data = resultHttpData {
                RetrofitFac.getApiService().getDoctorRecommendVideos(lastVideoId, langCode, pageSize)
            }
            listLiveData.postValue(data)
        }
    }

    fun loadMyCollection(langCode : String, lastVideoId : Int) {
        viewModelScope.launch {
            val list : List<VideoInfo>? = resultHttpData {
                RetrofitFac.getApiService().getCollectionVideos(lastVideoId, langCode, pageSize)
            }

            // A null result and an empty page both post null, so observers cannot tell them apart.
            if (list.isNullOrEmpty()) {
                listLiveData.postValue(null)
                return@launch
            }

            // copy the list through a JSON round trip before publishing it
            val json = GsonUtils.instance.toJson(list)
            // The anonymous TypeToken subclass keeps the generic List<VideoInfo> type, so Gson
            // builds VideoInfo elements rather than untyped maps.
            val cache : List<VideoInfo>? = GsonUtils.instance.fromJson(json, object : TypeToken<List<VideoInfo>>(){}.type)
            listLiveData.postValue(cache)
        }
    }

    fun loadRecommendList(videoId : String, langCode : String, lastVideoId : Int) {
        viewModelScope.launch {
            val data = resultHttpData {
                // No tag ids are ever collected here, so the request always carries an empty list.
                val overTagIds: MutableList<Int> = ArrayList()
                val recommendVideoRequestBean = VideoRecommendListRequest(videoId, overTagIds, langCode, lastVideoId)
                RetrofitFac.getApiService().getRecommendVideos(recommendVideoRequestBean, pageSize)
            }
            listLiveData.postValue(data)
        }
    }

    fun loadVideoDetail(videoId : Int, position : Int) {
        viewModelScope.launch {
            val bean = resultHttpData {
                RetrofitFac.getApiService().getVideoDetail(videoId)
            }

        // setValue is allowed because viewModelScope runs on the main thread; bean is passed on
        // even when null, with position echoed unchanged.
        detailLiveData.setValue(VideoDetailResponseBean(bean, position))
        }
    }

    fun loadVideoList(channelId : Int, videoLangCode : String, lastVideoId : Int, recordId: Int?, recommendType: Int?) {
        viewModelScope.launch {
            val list : List<VideoInfo>? = resultHttpData {
                RetrofitFac.getApiService().getMoreVideos(pageSize, page, channelId, lastVideoId, videoLangCode, recordId, recommendType)
            }

            listLiveData.postValue(list)
        }
    }

    fun handleCollect(map : MutableMap<String, String>, position: Int) {
        viewModelScope.launch {
            val result = resultHttpData {
                RetrofitFac.getApiService().isVideoCollected(map)
            }
            // The new state is true only when the call returns true and action is "1". For
            // example, true with action "0" gives false (uncollected), and any non-true result
            // also gives false.
            collectLiveData.setValue(CollectResponseBean(if (result == true) TextUtils.equals(map["action"], "1") else false, position))
        }
    }

    fun handleFollow(authorType: Int, authorId: Int, action: Int, siteCode : String?, position : Int) {
        viewModelScope.launch {
            val result = resultHttpData {
                RetrofitFac.getApiService().followAuthor(authorType, authorId, action, siteCode)
            }
            // This follows the collect rule: true with action 1 means followed, while any other
            // action or a non-true result gives false.
            followLiveData.setValue(FollowResponseBean(if (result == true) action == 1 else false, position))
        }
    }

    /**
     * The new values apply to list requests built after this call; requests already built keep the
     * values they read.
     */
    fun setPaging(page: Int, pageSize : Int) {
        this.page = page
        this.pageSize = pageSize
    }

    fun reportStatistics(operateType : Int, videoId : Int, channelId : Int?, shareType : Int?) {
        viewModelScope.launch {
            val map = mutableMapOf<String, Any?>()
            map["clientType"] = 1
            map["operateType"] = operateType
            map["videoId"] = videoId
            map["channelId"] = channelId
            map["shareType"] = shareType
            // The returned value is dropped and nothing is posted, so callers get no feedback from
            // a report.
            resultHttpData {
                RetrofitFac.getApiService().reportVideoStatistics(map)
            }
        }
    }
}
