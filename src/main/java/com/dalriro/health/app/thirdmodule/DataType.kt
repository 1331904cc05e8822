/*
 * Defines the two query-kind constants and an @IntDef annotation that restricts annotated Int
 * parameters to them, kept at runtime.
 */
package com.dalriro.health.app.thirdmodule

import androidx.annotation.IntDef
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 * 数据类型
 *
 */
@IntDef(
    TYPE_TODAY_STEP,
    TYPE_STEP_DAILY_ACTIVITY_DAY
)
@Retention(RetentionPolicy.RUNTIME)
annotation class DataType

const val TYPE_TODAY_STEP = 1            //今日步数
const val TYPE_STEP_DAILY_ACTIVITY_DAY = 2     //每日步数统计
