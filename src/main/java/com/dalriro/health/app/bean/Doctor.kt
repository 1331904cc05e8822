/*
 * Mutable data class for one author's profile, follow state and fan count; every field is nullable
 * and defaults to null.
 */
package com.dalriro.health.app.bean

data class Doctor(
    var attentioned: Boolean? = null,
    var authorId: Int? = null,
    var authorImageUrl: String? = null,
    var authorName: String? = null,
    var authorType: Int? = null,
    var createTime: Long? = null,
    var deptNameList: MutableList<String>? = null,
    var fansNumber: Int? = null,
    var id: Int? = null,
    var userId: Int? = null
)
