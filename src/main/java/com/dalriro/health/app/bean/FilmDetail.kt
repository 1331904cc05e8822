/*
 * Mutable holder for one imaging record; every field is nullable and defaults to null.
 */
package com.dalriro.health.app.bean

data class FilmDetail(
    var checkDate: String? = null,//就诊时间
    var imageUrl: String? = null,//影像链接
    var reportName: String? = null,//报告名称
    var status: Int? = null,//状态
    var reportGuid: String? = null,
    var operationId: Int? = null,
)
