/*
 * Holds one collected video record for the collection list. It carries the author's identity and
 * avatar, the cover, the video link with its size, duration and language code, the shelf and
 * update times, and integer flags for collect, follow, recommend, status and pinning. Times and
 * duration are kept as strings, so any parsing happens where they are shown.
 */
package com.dalriro.health.app.ui.mine.v2.bean

/**
 * As a data class, equality compares every field, including tagList, whose elements are untyped.
 */
data class CollectionRecordBean(
    val authorHeadImage: String,                // 作者头像
    val authorId: Int,                          // 作者id
    val authorName: String,                     // 作者名称
    val authorType: Int,                        // 作者类型
    val coverImageUrl: String,                  // 封面图片url
    val createTime: String,                     // 创建时间
    val cumulativeShelfDays: Int,               // 累计上架天数
    val doctorTitle: String,                    // 专家职称
    val id: Int,
    val ifCollect: Int,                         // 是否收藏
    val ifFollow: Int,                          // 是否关注
    val ifShowRecommend: Int,                   // 是否显示推荐
    val shelfTime: String,                      // 上架时间
    val status: Int,                            // 上下架状态
    val title: String,                          // 标题
    val topFlag: Int,                           // 置顶标识
    val updateTime: String,                     // 更新时间
    val videoDuration: String,                  // 视频时间
    val videoHigh: Int,                         // 视频高度
    val videoLangCode: String,                  // 视频语言码
    val videoLink: String,                      // 视频链接
    val videoWidth: Int,                        // 视频宽度
    val tagList: List<Any>
)
