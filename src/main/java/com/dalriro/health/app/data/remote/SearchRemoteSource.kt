/*
 * Serves the search screen. History comes from the local SearchHistory store with no network call,
 * while full search, suggestion matching and hot-word lookups each build a fresh SearchApiService
 * request that shares no state with the others. Full search uses requestWithLoading; suggestions
 * and hot words pass false to requestWithOptionalLoading.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.net.ResultCallback
import com.dalriro.health.app.data.service.SearchApiService
import com.dalriro.health.app.search.history.SearchHistory
import com.dalriro.health.app.ui.search.SearchApi

import java.util.HashMap

class SearchRemoteSource(model: BaseViewModel?) : RemoteRepository(model), SearchApi {

    override fun getSearchHistory(): List<String>? {
        return SearchHistory.load()
    }

    override fun searchAll(searchKey: String, requestCallback: ResultCallback<SearchAllResponse?>) {
        val params = HashMap<String, String>()
        val service = createService(SearchApiService::class.java)
        params["searchKey"] = searchKey
        requestWithLoading(service.searchAll(params), requestCallback)
    }

    override fun searchSuggestions(
        searchWord: String,
        requestCallback: ResultCallback<List<String?>?>
    ) {
        val params = HashMap<String, String>()
        val service = createService(SearchApiService::class.java)
        // The typed text is sent under the searchWord key to the hot-word matching call, and the
        // matches come back as a list of strings.
        params["searchWord"] = searchWord
        requestWithOptionalLoading(service.matchHotWords(params), requestCallback, false)
    }

    override fun fetchHotWords(requestCallback: ResultCallback<List<String?>?>) {
        val service = createService(SearchApiService::class.java)
        requestWithOptionalLoading(service.getDiscoveryList(), requestCallback, false)
    }
}
