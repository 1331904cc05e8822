/*
 * Applies ContentChangeNotifier messages to a BaseQuickAdapter's data: it parses the JSON payload,
 * then updates every Content row whose authorId and authorType both match.
 */
package com.dalriro.health.app.delegate

import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.Content

internal class ContentChangedObserver(private val adapter: BaseQuickAdapter<*, *>) :
    Observer<String?> {
    override fun onChanged(payload: String?) {
        // Null or empty payloads are ignored; a missing type also skips all work.
        if (payload.isNullOrEmpty()) return

        val jsonObject: JSONObject = JSON.parseObject(payload)
        val changeIdentifier = jsonObject.getInteger("identifier")
        val changeAuthorType = jsonObject.getInteger("authorType")
        val actionValue = jsonObject.getInteger("value")
        val changeType = jsonObject.getInteger("type")
        
        changeType?.let { type ->
            // 处理所有类型的变化都检查identifier
            val dataList: MutableList<*> = adapter.data
            for (i in dataList.indices) {
                val item = dataList[i] as? Content ?: continue
                // Matching is by author for both types, so one change updates every row by that
                // author, such as all videos of the same doctor.
                if (item.authorId != changeIdentifier || item.authorType != changeAuthorType) {
                    continue
                }
                when (type) {
                    1 -> {
                        // 处理关注状态变化
                        actionValue?.let { followed ->
                            item.followed = followed
                            // Only that row is refreshed, at its index plus the header count, with
                            // R.id.tv_follow as the payload for a partial bind.
                            adapter.notifyItemChanged(i + adapter.headerLayoutCount, R.id.tv_follow)
                        }
                    }
                    // Collect changes only set the field, without notifying the adapter, so the
                    // row shows it on its next bind.
                    2 -> {
                        // 处理收藏状态变化
                        item.collected = actionValue
                    }

                }
            }
        }
    }
}
