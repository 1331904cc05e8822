/*
 * Pairs level codes "1" to "5" with icon resources.
 */
package com.dalriro.health.app.bean.mine

import com.dalriro.health.app.R

enum class VipLevel(val level: String, val resourceId: Int) {
    VIP_LEVEL_1("1", R.mipmap.my_vip_1),
    VIP_LEVEL_2("2", R.mipmap.my_vip_2),
    VIP_LEVEL_3("3", R.mipmap.my_vip_3),
    VIP_LEVEL_4("4", R.mipmap.my_vip_4),
    VIP_LEVEL_5("5", R.mipmap.my_vip_5);

    companion object {
        /**
         * Scans entries in order and returns the exact string match, giving null for null, "6" or
         * " 1".
         */
        fun fromLevel(level: String?): VipLevel? {
            values().forEach {
                if (it.level == level) {
                    return it
                }
            }
            return null
        }
    }
}
