/*
 * Feeds knowledge search results to the paging library through searchVideos. loadInitial requests
 * page 1 inside a coroutine on a new Job and reports next key 2. loadAfter requests the page in
 * params.key and leaves the reply to SearchKnowledgeResponseCallback, which reports key + 1. Both
 * read the keyword from SearchViewModel when they run.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.PageKeyedDataSource
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.presenter.SearchApi
import com.dalriro.health.app.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Page-keyed source for knowledge results. It calls searchVideos, with pages from 1 and 10 rows
 * each, and the query comes from SearchViewModel.getSearchKeyword().
 */
class SearchKnowledgeDataSource : PageKeyedDataSource<Int, Content>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Content>) {
        CoroutineScope(Job()).launch {
            SearchApi.searchVideos(SearchViewModel.getSearchKeyword(), 1, 10, object : SimpleObserver<BaseResponseBody<SearchContentResponse>>() {
                // Errors are only printed, and the initial callback receives nothing.
                override fun handleError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun handleValue(body: BaseResponseBody<SearchContentResponse>?) {
                    body?.run {
                        // If the body, data or records is null, onResult is not called, so the
                        // initial load gets no result.
                        data?.run {
                            data.records?.let {
                                // A null previous key means no page comes before page 1, and next
                                // key 2 is the first page loadAfter will ask for.
                                callback.onResult(it, null, 2)
                            }
                        }
                    }
                }

            })
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Content>) {
        TODO("Not yet implemented")
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Content>) {
        // params.key comes from the previous load, so it is 2 after the initial page.
        SearchApi.searchVideos(SearchViewModel.getSearchKeyword(), params.key, 10, SearchKnowledgeResponseCallback(callback, params))
    }
}
