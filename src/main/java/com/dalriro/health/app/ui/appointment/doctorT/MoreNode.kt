/*
 * Childless node for a "more" row, carrying an expandable flag that starts false.
 */
package com.dalriro.health.app.ui.appointment.doctorT

import com.chad.library.adapter.base.entity.node.BaseNode

class MoreNode : BaseNode() {

    var expandable: Boolean = false

    override val childNode: MutableList<BaseNode>
        get() = ArrayList()

}
