/*
 * Serves the search screen from two places: history is read from local preferences through
 * LocalFileData, while full searches, suggestions and hot words are SearchApiService calls handed
 * with their callbacks to the base class's execute or executeWithFlag.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.data.local.LocalFileData
import com.dalriro.health.app.data.service.SearchApiService
import com.dalriro.health.app.net.RequestCallback
import com.dalriro.health.app.ui.search.ISearchDataSource
import java.util.HashMap

class SearchDataSource(baseViewModel: BaseViewModel?) : BaseRemoteDataSource(baseViewModel), ISearchDataSource {

    /**
     * Null when nothing is stored or the stored value cannot be parsed.
     */
    override fun getSearchHistory(): List<String>? {
        return LocalFileData.getSearchHistory()
    }

    override fun searchAll(searchKey: String, requestCallback: RequestCallback<SearchAllResponse>) {
        val requestMap = HashMap<String, String>().apply {
            this["searchKey"] = searchKey
        }
        execute(getService(SearchApiService::class.java).searchAll(requestMap), requestCallback)
    }

    /**
     * Suggestions use executeWithFlag with false, whereas searchAll uses plain execute.
     */
    override fun fetchSuggestions(searchWord: String, requestCallback: RequestCallback<List<String>>) {
        val requestMap = HashMap<String, String>().apply {
            this["searchWord"] = searchWord
        }
        executeWithFlag(getService(SearchApiService::class.java).matchHotWords(requestMap), requestCallback, false)
    }

    /**
     * Sends no parameters; the callback type allows a null list.
     */
    override fun loadHotWords(requestCallback: RequestCallback<List<String>?>) {
        executeWithFlag(getService(SearchApiService::class.java).getDiscoveryList(), requestCallback, false)
    }
}
