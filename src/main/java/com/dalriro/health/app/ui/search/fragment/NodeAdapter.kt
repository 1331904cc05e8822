/*
 * Turns the combined search results into one multi-type tree list. The init block registers a
 * provider for each kind of row, and BaseNodeAdapter uses the number from getItemType to pick the
 * provider for each row. Doctor and department rows have fixed types. The type of an
 * ExpandableNode footer depends on which of those two group rows comes before it.
 */
package com.dalriro.health.app.ui.search.fragment

import android.app.Activity
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.ui.search.fragment.node.ContentFooterNode
import com.dalriro.health.app.ui.search.fragment.node.CountFooterNode
import com.dalriro.health.app.ui.search.fragment.node.CountNode
import com.dalriro.health.app.ui.search.fragment.node.TitleNode
import com.dalriro.health.app.ui.search.fragment.provider.EssayNodeProvider
import com.dalriro.health.app.ui.search.fragment.provider.SearchTitleNodeProvider
import com.dalriro.health.app.ui.search.fragment.provider.ShowAllNodeProvider
import com.dalriro.health.app.ui.search.fragment.provider.VideoNodeProvider

class NodeAdapter(private var activity: Activity) : BaseNodeAdapter() {
    init {
        // This is the only provider that is given the activity.
        addNodeProvider(DoctorNodeProvider(activity))
        addNodeProvider(DepartmentProvider())
        addNodeProvider(DoctorShowAllProvider())
        addNodeProvider(ShowAllProvider())
        addNodeProvider(VideoNodeProvider())
        addNodeProvider(EssayNodeProvider())
        addNodeProvider(ShowAllNodeProvider())
        // Registered as full-span, so title rows take a whole row when the layout has several
        // columns.
        addFullSpanNodeProvider(SearchTitleNodeProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // For data [Doctor, ExpandableNode, Department, ExpandableNode], position 1 gives 3 and
        // position 3 gives 4. The backward scan over subList takes time that grows with the
        // position.
        val node = data[position]
        // Anything unmatched falls back to type 1, so unknown nodes render as doctor rows. A footer
        // takes type 4 when the nearest group row above it is a department, else type 3.
        return when(node) {
            is SearchAllResponse.Doctor -> 1
            is SearchAllResponse.Department -> 2
            is ExpandableNode -> if (data.subList(0, position).lastOrNull { it is SearchAllResponse.Doctor || it is SearchAllResponse.Department } is SearchAllResponse.Department) 4 else 3
            is CountFooterNode -> 5
            is ContentFooterNode -> 6
            is CountNode -> 7
            is TitleNode -> 8
            else -> 1
        }
    }


}
