package com.dalriro.health.app.utils

import android.content.Context
import com.dalriro.health.app.widget.YhFlowLayout

/**
 * Department tags in a flow layout, under the name some callers use; the work is DepartmentUtils'.
 */
object TagLayoutHelper {

    @JvmStatic
    fun addTags(context: Context, layout: YhFlowLayout, tags: List<String>) =
        DepartmentUtils.fillDepartmentTags(context, layout, tags)

    @JvmStatic
    fun setTags(context: Context, layout: YhFlowLayout, tags: List<String>) =
        DepartmentUtils.fillDepartmentTags(context, layout, tags)
}
