package com.dalriro.health.app.delegate

import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.net.BaseResponseBody

private class RefreshCallback<T> constructor(val delegate: PagingDelegate<T>) :
    (BaseResponseBody<BasePagingBean<T>>) -> Unit {
    override fun invoke(t: BaseResponseBody<BasePagingBean<T>>) {
        // Responses with a non-zero code leave the list and paging state unchanged.
        if (t.code == 0) {
            // setList replaces the whole list instead of appending.
            delegate.adapter?.setList(t.data.records)
            delegate.pagingBean = delegate.pagingBean?.copy(current = t.data.current)
        }
    }
}
