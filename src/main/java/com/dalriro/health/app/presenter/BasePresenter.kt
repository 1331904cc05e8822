package com.dalriro.health.app.presenter

import com.dalriro.health.app.data.repository.BaseRepository

/**
 * Presenter 基类：持有数据来源，与 [BaseRepository] 同一角色；子类以 source 取用。
 */
open class BasePresenter<T>(dataSource: T?) : BaseRepository<T>(dataSource) {

    protected val view: T
        get() = source
}
