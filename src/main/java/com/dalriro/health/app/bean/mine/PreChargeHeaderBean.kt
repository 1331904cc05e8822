/*
 * List entry for the header row, with itemType defaulting to 1 where PreChargeBean rows default to
 * 0.
 */
package com.dalriro.health.app.bean.mine

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PreChargeHeaderBean(
    val isShow: Boolean?,
    override val itemType: Int = 1 /*0:个人 1:头部*/
) :
    MultiItemEntity
