/*
 * Completes a loadAfter for doctor search. When a value arrives, the page's records go to the
 * paging callback with the following page number as the next key. On an error the stack trace is
 * only printed.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.PageKeyedDataSource
import com.dalriro.health.app.data.bean.SearchDoctorResponse
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.SimpleObserver

class SearchDoctorResponseCallback(private val callback: PageKeyedDataSource.LoadCallback<Int, SearchDoctorResponse.Record>, private val params: PageKeyedDataSource.LoadParams<Int>) : SimpleObserver<BaseResponseBody<SearchDoctorResponse>>() {
    override fun handleError(e: Throwable?) {
        e?.printStackTrace()
    }

    override fun handleValue(body: BaseResponseBody<SearchDoctorResponse>?) {
        // A null body also skips onResult.
        body?.run {
            data?.records?.let {
                // Key 4 yields next key 5. When data or records is null, onResult is skipped, so
                // paging stops.
                callback.onResult(it, params.key + 1)
            }
        }
    }

}
