package com.dalriro.health.app.presenter

import com.dalriro.health.app.data.repository.BaseRepository

/**
 * Presenter 基类：持有数据来源，与 [BaseRepository] 同一角色；子类以 view 取用。
 */
open class BasePresenter<T>(view: T?) : BaseRepository<T>(view) {

    protected val view: T
        get() = source
}
