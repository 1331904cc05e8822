/*
 * Wheel adapter over a fixed list: the count is the list size and items come by position.
 */
package com.dalriro.health.app.widget.region.adapter

import com.dalriro.health.app.widget.timeSelect.adapter.WheelBottomAdapter

class ArrayRegionWheelAdapter<T>(private val lists: List<T>) : WheelBottomAdapter<T> {

    override fun getItem(index: Int): T? {
        // An index outside the list gives null instead of throwing.
        return lists.getOrNull(index)
    }

    override fun getCount(): Int {
        return lists.size
    }

}
