/*
 * Asynchronous data source for the video and content screens. Every method returns its typed
 * result through a RequestCallback. It covers category lists, keyword search with limit, sort key
 * and page, detail loading, recommendations, and like or favorite toggles.
 */
package com.dalriro.health.app.ui.video

import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.data.bean.RecommendContentResponse
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.VideoDetailResponse
import com.dalriro.health.app.net.RequestCallback

interface IVideoDataSource {

    fun loadCategories(type:Int,callback: RequestCallback<List<CategoryBean>>)

    fun searchContent(keywords:String,searchType:Int,limit:Int,sortKey:String,page:Int,callback: RequestCallback<SearchContentResponse>)

    fun loadVideoDetail(resId: String,callBack: RequestCallback<VideoDetailResponse>)

    fun loadRecommendContent(category:String,tags:String,contentId:Int,resType:Int,callBack: RequestCallback<RecommendContentResponse>)

    fun setLikeState(contentId: Int,contentType:Int,state:Int,callBack: RequestCallback<Boolean>)

    /**
     * contentType is a String here but an Int in setLikeState, so callers must pass the matching
     * form.
     */
    fun setFavorite(contentId: Int,contentType:String,state:Int,callBack: RequestCallback<Boolean>)


}
