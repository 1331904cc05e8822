/*
 * Completes a video loadAfter. When a value arrives, the response's records go to the paging
 * callback with the next page number. On an error the stack trace is only printed.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.PageKeyedDataSource
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.SimpleObserver

/**
 * Completes a video loadAfter. A null body, data or records skips onResult.
 */
class SearchVideoResponseCallback(private val callback: PageKeyedDataSource.LoadCallback<Int, Content>, private val params: PageKeyedDataSource.LoadParams<Int>) : SimpleObserver<BaseResponseBody<SearchContentResponse>>() {
    override fun handleError(e: Throwable?) {
        e?.printStackTrace()
    }

    override fun handleValue(body: BaseResponseBody<SearchContentResponse>?) {
        body?.run {
            data?.records?.let {
                // For params.key 2, the next key reported is 3.
                callback.onResult(it, params.key + 1)
            }
        }
    }

}
