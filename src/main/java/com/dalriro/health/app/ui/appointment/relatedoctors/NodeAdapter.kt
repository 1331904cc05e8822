package com.dalriro.health.app.ui.appointment.relatedoctors

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dalriro.health.app.data.bean.RelateDoctor

class NodeAdapter: BaseNodeAdapter() {

    /**
     * A RelateDoctor maps to view type 5 (DoctorNodeProvider); any other node, the show-all footer,
     * to view type 6 (MoreNodeProvider).
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return if (data[position] is RelateDoctor) {
            5
        } else {
            6
        }
    }
}
