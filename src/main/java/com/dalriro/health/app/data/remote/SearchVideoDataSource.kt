/*
 * Feeds video search results to the paging library through searchLibrary. loadInitial requests
 * page 1 in a coroutine on a new Job and, once a body arrives, always reports a list with next key
 * 2. loadAfter requests the page in params.key and relies on SearchVideoResponseCallback to report
 * key + 1.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.PageKeyedDataSource
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.presenter.SearchApi
import com.dalriro.health.app.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Page-keyed source for video results. It calls searchLibrary, with pages from 1 and 10 rows each,
 * keyed by SearchViewModel.getSearchKeyword().
 */
class SearchVideoDataSource : PageKeyedDataSource<Int, Content>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Content>) {
        CoroutineScope(Job()).launch {
            SearchApi.searchLibrary(SearchViewModel.getSearchKeyword(), 1, 10, object : SimpleObserver<BaseResponseBody<SearchContentResponse>>() {
                override fun handleError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun handleValue(body: BaseResponseBody<SearchContentResponse>?) {
                    body?.run {
                        // A null data or records becomes an empty list, so onResult still runs and
                        // the initial load finishes with no rows. Only a null body skips it.
                        val list = data?.run {
                           data.records ?: mutableListOf()
                        } ?: mutableListOf()
                        // A null previous key means nothing precedes page 1.
                        callback.onResult(list, null, 2)
                    }
                }

            })
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Content>) {
        TODO("Not yet implemented")
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Content>) {
        // params.key is the next key from the prior load, 2 after the initial page.
        SearchApi.searchLibrary(SearchViewModel.getSearchKeyword(), params.key, 10, SearchVideoResponseCallback(callback, params))
    }
}
