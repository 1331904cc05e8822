/*
 * Gson fills one content item's detail by SerializedName keys. Beyond what Content has, it carries
 * the HTML body, source, references and recommended goods, and it reuses Content.CoverPicture for
 * covers. GoodsRecommend rows always report item type 3, so they can share a multi-type list with
 * content rows typed 1 and 2.
 */
package com.dalriro.health.app.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Des:内容详情（视频、文章），带作者、点赞收藏状态和推荐商品。
 * followed、collected：1 是，0 否；appt 大于 0 时显示预约入口。
 */
class VideoDetailResponse {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("introduction")
    var introduction: String? = null

    /**
     * 正文（HTML）
     */
    @SerializedName("content")
    var content: String? = null

    @SerializedName("source")
    var source: String? = null

    /**
     * 参考文献
     */
    @SerializedName("literature")
    var literature: String? = null

    @SerializedName("releaseTime")
    var releaseTime: String? = null

    /**
     * A Long here, where Content holds clickCount as an Int.
     */
    @SerializedName("clickCount")
    var clickCount: Long? = null

    @SerializedName("contentType")
    var contentType: Int? = null

    /**
     * Non-null with default 0, unlike the Int? fields around them, so a missing key reads as 0
     * (booking entry hidden, not followed, not collected) instead of null.
     */
    @SerializedName("appt")
    var appt: Int = 0

    @SerializedName("followed")
    var followed: Int = 0

    @SerializedName("collected")
    var collected: Int = 0

    @SerializedName("authorId")
    var authorId: Int? = null

    @SerializedName("authorType")
    var authorType: Int? = null

    @SerializedName("authorName")
    var authorName: String? = null

    @SerializedName("authorPictureUrl")
    var authorPictureUrl: String? = null

    @SerializedName("coverPictureUrl")
    var _coverPictureUrl: List<Content.CoverPicture>? = null

    val coverPictureUrl: List<Content.CoverPicture>?
        get() = _coverPictureUrl

    @SerializedName("goodsRecommend")
    var goodsRecommend: List<GoodsRecommend>? = null

    /**
     * 推荐商品；在文章列表里是第 3 种条目。价格以分为单位的字符串。
     * goodsStatus：0 可购买，1、2 售罄。
     */
    class GoodsRecommend : MultiItemEntity {

        @SerializedName("goodsName")
        var goodsName: String? = null

        @SerializedName("picUrl")
        var picUrl: String? = null

        @SerializedName("sellPoint")
        var sellPoint: String? = null

        @SerializedName("goodsDetailUrl")
        var goodsDetailUrl: String? = null

        /**
         * A string in the smallest currency unit; "1999" reads as 19.99 once divided by 100, and
         * that division is left to the caller.
         */
        @SerializedName("goodsPrice")
        var goodsPrice: String? = null

        @SerializedName("origin")
        var origin: String? = null

        /**
         * Defaults to 0, so goods whose status key is missing count as purchasable.
         */
        @SerializedName("goodsStatus")
        var goodsStatus: Int = 0

        override val itemType: Int
            get() = 3
    }
}
