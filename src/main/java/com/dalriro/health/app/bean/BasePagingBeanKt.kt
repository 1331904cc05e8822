/*
 * Builds a record-less page whose four counters are all one.
 */
@file:JvmName("BasePagingBeanKt")

package com.dalriro.health.app.bean

fun <T> emptyPageData(loadResult: LoadResult = LoadResult.COMPLETE): BasePagingBean<T> =
    BasePagingBean(1, 1, 1, 1, null, loadResult)
