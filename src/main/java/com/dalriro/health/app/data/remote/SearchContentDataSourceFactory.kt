/*
 * Chooses the paging source for content search by type: 2 builds the knowledge source, while 1 and
 * any other value build the video source, a new one on each create call.
 */
package com.dalriro.health.app.data.remote

import androidx.paging.DataSource
import com.dalriro.health.app.data.bean.Content

/**
 * @param contentType 视频 =1,健康科普 =2
 */
class SearchContentDataSourceFactory(private var contentType: Int) : DataSource.Factory<Int, Content>() {
    override fun create(): DataSource<Int, Content> {
        return when (contentType) {
            1 -> {
                SearchVideoDataSource()
            }
            2 -> {
                SearchKnowledgeDataSource()
            }
            else -> {
                SearchVideoDataSource()
            }
        }
    }
}
