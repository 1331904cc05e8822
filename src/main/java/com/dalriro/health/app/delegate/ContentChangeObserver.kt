/*
 * Applies content-change JSON from the bus to the adapter's list in place, updating every Content
 * whose authorId and authorType match the payload.
 */
package com.dalriro.health.app.delegate

import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.Content

internal class ContentChangeObserver<T> constructor(private val adapter: BaseQuickAdapter<*, *>) :
    Observer<String?> {
    override fun onChanged(payload: String?) {
        // A null or empty payload is ignored before any parsing.
        if (payload.isNullOrEmpty()) return
        val json = JSON.parseObject(payload)
        val identifier = json.getInteger("identifier")
        val authorType = json.getInteger("authorType")
        // getInteger gives null for a missing key, so a type-1 change without value leaves
        // followed untouched.
        val value = json.getInteger("value")
        // 1 关注   2 收藏
        val type = json.getInteger("type")
        type?.let {
            val data: MutableList<T> = adapter.data as MutableList<T>
            data.forEachIndexed { index, item ->
                if (item is Content && item.authorId == identifier && item.authorType == authorType) {
                    // Type 1 sets followed and redraws just that row with the R.id.tv_follow
                    // payload, offset by headerLayoutCount: with one header, data index 3 becomes
                    // position 4. Type 2 sets collected only; other types change nothing.
                    when (type) {
                        1 -> {
                            value?.let {
                                item.followed = it
                                adapter.notifyItemChanged(
                                    index + adapter.headerLayoutCount,
                                    R.id.tv_follow
                                )
                            }
                        }
                        2 -> {
                            item.collected = value
                        }
                    }
                }
            }
        }
    }
}
