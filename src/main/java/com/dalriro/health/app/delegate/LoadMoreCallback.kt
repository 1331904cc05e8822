/*
 * Appends a successful page, code 0, to the delegate's adapter and records the returned current
 * page number.
 */
package com.dalriro.health.app.delegate

import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.net.BaseResponseBody

private class LoadMoreCallback<T> constructor(val delegate: PagingDelegate<T>) :
    (BaseResponseBody<BasePagingBean<T>>) -> Unit {
    override fun invoke(response: BaseResponseBody<BasePagingBean<T>>) {
        if (response.code == 0) {
            // Null records append an empty list.
            delegate.adapter?.addData(response.data.records ?: mutableListOf())
            // pagingBean changes only when already set.
            delegate.pagingBean = delegate.pagingBean?.copy(current = response.data.current)
        }
    }
}
