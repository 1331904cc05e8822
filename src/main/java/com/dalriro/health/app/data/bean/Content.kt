/*
 * Gson fills these properties by their SerializedName keys, and the object then serves two list
 * roles at once. As a MultiItemEntity its row type is its contentType, and as a BaseNode it is a
 * leaf because childNode is null. authorType, followed and collected stay raw Ints; AUTHORTYPE
 * only gives names to the author values 1 to 3.
 */
package com.dalriro.health.app.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

/**
 * Des:内容（视频、文章）。列表里按 contentType 区分条目（MultiItemEntity），也可放进节点列表（BaseNode）。
 * followed、collected：1 是，0 否。
 */
class Content : BaseNode(), MultiItemEntity {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("introduction")
    var introduction: String? = null

    /**
     * 1 视频，2 文章
     */
    @SerializedName("contentType")
    var contentType: Int? = null

    @SerializedName("categoryName")
    var categoryName: String? = null

    @SerializedName("authorId")
    var authorId: Int? = null

    /**
     * 见 [AUTHORTYPE]
     */
    @SerializedName("authorType")
    var authorType: Int? = null

    @SerializedName("authorName")
    var authorName: String? = null

    @SerializedName("authorPictureUrl")
    var authorPictureUrl: String? = null

    @SerializedName("clickCount")
    var clickCount: Int? = null

    @SerializedName("followed")
    var followed: Int? = null

    @SerializedName("collected")
    var collected: Int? = null

    @SerializedName("releaseTime")
    var releaseTime: String? = null

    @SerializedName("videoLink")
    var videoLink: String? = null

    /**
     * 秒
     */
    @SerializedName("videoDuration")
    var videoDuration: Int? = null

    @SerializedName("url")
    var url: String? = null

    /**
     * 可预约数，大于 0 时显示预约入口
     */
    @SerializedName("appt")
    var appt: Int? = null

    /**
     * Gson writes the list into this field; coverPictureUrl below returns the same reference,
     * read-only in Kotlin.
     */
    @SerializedName("coverPictureUrl")
    var _coverPictureUrl: List<CoverPicture>? = null

    val coverPictureUrl: List<CoverPicture>?
        get() = _coverPictureUrl

    /**
     * A missing contentType maps to 0, so a row with no type gets type 0, which is neither 1
     * (video) nor 2 (article).
     */
    override val itemType: Int
        get() = contentType ?: 0

    /**
     * Returning null gives the node no children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    class CoverPicture(
        @SerializedName("url")
        var url: String? = null
    )

    companion object {
        enum class AUTHORTYPE(val type: Int) {
            DOCTOR(1),
            DEPARTMENT(2),
            HOSPITAL(3)
        }
    }
}
