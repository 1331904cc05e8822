/*
 * Three possible outcomes of a load: ERROR, COMPLETE or UNAUTH.
 */
package com.dalriro.health.app.bean

enum class LoadResult {
    ERROR,
    COMPLETE,
    UNAUTH,
}
