/*
 * Pages department search results, ten at a time, using page numbers as keys. The first load asks
 * for page 1 and hands on 2 as the next key. Each later load asks for params.key and hands on key
 * + 1, so the pages run 1, 2, 3. The search keyword is read from SearchViewModel on every request.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.PageKeyedDataSource
import com.dalriro.health.app.data.bean.SearchDepartmentResponse
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.presenter.SearchApi
import com.dalriro.health.app.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SearchDepartmentDataSource : PageKeyedDataSource<Int, SearchDepartmentResponse.Record>() {
    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, SearchDepartmentResponse.Record>
    ) {
        TODO("Not yet implemented")
    }

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, SearchDepartmentResponse.Record>
    ) {
        // Launches in a new scope that is not tied to any lifecycle, and the result comes back
        // through the observer.
        CoroutineScope(SupervisorJob()).launch {
            SearchApi.searchDepartments(SearchViewModel.getSearchKeyword(), 1, 10, object : SimpleObserver<BaseResponseBody<SearchDepartmentResponse>>() {
                override fun handleError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun handleValue(response: BaseResponseBody<SearchDepartmentResponse>?) {
                    if (response != null) {
                        // A null previous key means there are no pages before the first one.
                        callback.onResult(response.data.records!!, null, 2)
                    }
                }
            })
        }
    }

    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, SearchDepartmentResponse.Record>
    ) {
        // Here params.key is the next key from the previous load, for example 2 right after the
        // initial load.
        SearchApi.searchDepartments(SearchViewModel.getSearchKeyword(), params.key, 10, RecordsCallback(callback, params))
    }

    /**
     * Delivers one later page and advances the key, so a request for page 2 passes on 3.
     */
    class RecordsCallback(
            private val callback: LoadCallback<Int, SearchDepartmentResponse.Record>,
            private val params: LoadParams<Int>
    ) : SimpleObserver<BaseResponseBody<SearchDepartmentResponse>>() {
        /**
         * Errors are only printed, so no result is delivered for that page.
         */
        override fun handleError(e: Throwable?) {
            e?.printStackTrace()
        }

        override fun handleValue(response: BaseResponseBody<SearchDepartmentResponse>?) {
            if (response != null) {
                val records = response.data?.records
                // Null data or records skip the callback, and paging stops at that point.
                if (records != null) {
                    callback.onResult(records, params.key + 1)
                }
            }
        }
    }
}
