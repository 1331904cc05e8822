package com.dalriro.health.app.bean

/**
 * One page of a paged result; records may be null, and loadResult defaults to COMPLETE unless a
 * caller says otherwise. Every field has a default, so Gson builds server pages through the no-argument
 * constructor and keeps that default (it would leave loadResult null otherwise).
 */
data class BasePagingBean<K>(
    var current: Int = 0,
    var pages: Int = 0,
    var size: Int = 0,
    var total: Int = 0,
    val records: Collection<K>? = null,
    var loadResult: LoadResult = LoadResult.COMPLETE
)
