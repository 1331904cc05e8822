/*
 * Holds a department's id, name, image URL, fan count and introduction, each with a default.
 */
package com.dalriro.health.app.bean.appointment

data class DepartmentModel(var cmsDepartmentId: Int = 0, var cmsDepartmentName: String? = null,
                           var departmentImageUrl: String? = null, var fansNumber: Int = 0,
                           var introduce: String? = null)
