/*
 * Node type for the BaseNode tree adapter model that holds a child list passed in at construction.
 */
package com.dalriro.health.app.ui.appointment.doctorT;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ParentNode extends BaseNode {
   private List<BaseNode> childNode;

    /**
     * The list is kept by reference and is not copied.
     */
    public ParentNode( List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
