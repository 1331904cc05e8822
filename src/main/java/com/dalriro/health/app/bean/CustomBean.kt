/*
 * Holds one key and value pair, both nullable and defaulting to null.
 */
package com.dalriro.health.app.bean

data class CustomBean(
    var customKey: String? = null,
    var customValue: String? = null
)
