package com.dalriro.health.app.bean

/**
 * One page of a paged result; records may be null, and loadResult defaults to COMPLETE unless a
 * caller says otherwise.
 */
data class BasePagingBean<K>(
    var current: Int,
    var pages: Int,
    var size: Int,
    var total: Int,
    val records: Collection<K>?,
    var loadResult: LoadResult = LoadResult.COMPLETE
)
