package com.dalriro.health.app.bean

/**
 * The state a [Resource] is in.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    CANCEL
}
