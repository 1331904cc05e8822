/*
 * Pairs an optional business id with its unread count, which defaults to zero.
 */
package com.dalriro.health.app.bean

data class MessageCount(
    var businessId: Int? = null,
    var unreadCount: Int = 0 // 未读数
)
