/*
 * On a code-0 response, replaces the adapter's whole list with the returned records and stores the
 * returned current page; other codes leave both unchanged.
 */
package com.dalriro.health.app.delegate

import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.net.BaseResponseBody

private class RefreshCallback<T> constructor(val delegate: PagingDelegate<T>) :
    (BaseResponseBody<BasePagingBean<T>>) -> Unit {
    override fun invoke(response: BaseResponseBody<BasePagingBean<T>>) {
        if (response.code == 0) {
            delegate.adapter?.setList(response.data.records)
            delegate.pagingBean = delegate.pagingBean?.copy(current = response.data.current)
        }
    }
}
