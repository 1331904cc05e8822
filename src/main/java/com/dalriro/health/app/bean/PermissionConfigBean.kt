package com.dalriro.health.app.bean

/**
 * When a permission group was last asked for (or refused), stored per group.
 */
data class PermissionConfigBean(
    val time: Long,
    val group: String
)
