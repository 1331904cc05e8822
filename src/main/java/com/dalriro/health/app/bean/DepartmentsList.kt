/*
 * Describes one department entry by id, name and photo, with expertise, qualification and
 * background sections, each a DepartContentModel; every field is nullable.
 */
package com.dalriro.health.app.bean

data class DepartmentsList(

    /**
     * departmentID
     * 非必填
     */
    var departmentID: String? = null,
    /**
     * 名称
     * 非必填
     */
    var name: String? = null,
    var photo: String? = null,
    var expertise: DepartContentModel? = null,
    var qualification: DepartContentModel? = null,
    var background: DepartContentModel? = null
)
