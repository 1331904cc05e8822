/*
 * Footer node that holds only an expanded flag; every read of childNode returns a new empty list.
 */
package com.dalriro.health.app.ui.appointment.relatedoctors

import com.chad.library.adapter.base.entity.node.BaseNode

import java.util.ArrayList

class MoreNode : BaseNode() {

    var expandable = false

    override val childNode: MutableList<BaseNode>
        get() = ArrayList()
}
