package com.dalriro.health.app.ui.prescription.refill.bean

import com.dalriro.health.app.bean.BasePagingBean

/**
 * 数据类型区分类
 *
 * @property dataType 类型
 * @property pageResult 数据
 *
 */
data class RefillApptLoadResult(
    val dataType: RefillApptDataType,
    val pageResult: BasePagingBean<RefillApptResponseBean>?
)
