/*
 * Pairs a title with a string id; both are nullable and default to null.
 */
package com.dalriro.health.app.bean

data class DepartmentsTitle(
    var title: String? = null,
    var id: String? = null
)
