package com.dalriro.health.app.ui.search

import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.net.RequestCallback

/**
 * Search data for the search screen; network results arrive through RequestCallback.
 */
interface ISearchDataSource {

    /**
     * May return null when no history is available, so callers must handle null as well as empty.
     */
    fun getSearchHistory(): List<String>?
    /**
     * 一键查询接口
     * @param keyword
     * @param callback
     */
    fun searchAll(keyword: String, callback: RequestCallback<SearchAllResponse>)

    /**
     * 获取搜索联想词
     * @param keyword
     * @param callback
     */
    fun fetchSuggestions(keyword: String, callback: RequestCallback<List<String>>)

    /**
     * 搜索热词
     * @param callback
     */
    fun loadHotWords(callback: RequestCallback<List<String>?>)

}
