/*
 * Pairs a title with content text; DepartmentsList uses it for three sections.
 */
package com.dalriro.health.app.bean

data class DepartContentModel(
    var title: String? = null,
    var content: String? = null
)
