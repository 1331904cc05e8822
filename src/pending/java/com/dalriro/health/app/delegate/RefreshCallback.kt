package com.dalriro.health.app.delegate

import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.net.BaseResponseBody

private class RefreshCallback<T> constructor(val delegate: PagingDelegate<T>) :
    (BaseResponseBody) -> Unit {
    override fun invoke(t: BaseResponseBody) {
        // Responses with a non-zero code leave the list and paging state unchanged.
        if (t.code == 0) {
            // setList replaces the whole list instead of appending.
            delegate.adapter?.setList((t.data as BasePagingBean).records)
            delegate.pagingBean = delegate.pagingBean?.copy(current = (t.data as BasePagingBean).current)
        }
    }
}
