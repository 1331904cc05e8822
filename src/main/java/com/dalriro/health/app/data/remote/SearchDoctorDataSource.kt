/*
 * Feeds doctor search results to the paging library. loadInitial requests page 1 in a coroutine on
 * a new Job and reports next key 2. loadAfter requests the page in params.key and leaves the reply
 * to SearchDoctorResponseCallback, which reports key + 1. Each load reads the keyword from
 * SearchViewModel at the moment it runs.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.PageKeyedDataSource
import com.dalriro.health.app.data.bean.SearchDoctorResponse
import com.dalriro.health.app.data.bean.SearchDoctorResponse.Record
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.presenter.SearchApi
import com.dalriro.health.app.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Page-keyed source for doctor search results. Pages are numbered from 1 with 10 rows each, and
 * the query always reads the shared SearchViewModel.getSearchKeyword().
 */
class SearchDoctorDataSource : PageKeyedDataSource<Int, SearchDoctorResponse.Record>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Record>) {
        CoroutineScope(Job()).launch {
            SearchApi.searchDoctors(SearchViewModel.getSearchKeyword(), 1, 10, object : SimpleObserver<BaseResponseBody<SearchDoctorResponse>>() {
                // On error the stack trace is printed and the callback is not invoked.
                override fun handleError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun handleValue(body: BaseResponseBody<SearchDoctorResponse>?) {
                    body?.run {
                        // A null previous key means nothing loads before page 1, and next key 2
                        // makes the first loadAfter ask for page 2.
                        callback.onResult(data.records!!, null, 2)
                    }
                }

            })
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Record>) {
        TODO("Not yet implemented")
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Record>) {
       // params.key is the next key from the previous load, so it is 2 right after the initial
       // page.
       SearchApi.searchDoctors(SearchViewModel.getSearchKeyword(), params.key, 10, SearchDoctorResponseCallback(callback, params))
    }
}
