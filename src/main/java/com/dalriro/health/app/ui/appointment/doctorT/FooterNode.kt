/*
 * Footer row node with no children; each read returns a new empty list.
 */
package com.dalriro.health.app.ui.appointment.doctorT

import com.chad.library.adapter.base.entity.node.BaseNode

class FooterNode: BaseNode() {

    override val childNode: MutableList<BaseNode>?
        get() = ArrayList()

}
