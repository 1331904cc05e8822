/*
 * Holds a status code and a task id, both nullable and null by default.
 */
package com.dalriro.health.app.bean

data class ApplyFilmResp(
    var status: Int? = null,
    var taskId: String? = null
)
