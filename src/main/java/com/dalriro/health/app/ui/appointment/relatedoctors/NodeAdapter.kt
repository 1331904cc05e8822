package com.dalriro.health.app.ui.appointment.relatedoctors

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dalriro.health.app.data.bean.RelateDoctor

class NodeAdapter: BaseNodeAdapter() {

    /**
     * Every node maps to view type 5, whether or not it is a RelateDoctor, so a single item layout
     * serves the whole list.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return if (data[position] is RelateDoctor) {
            5
        } else {
            5
        }
    }
}
