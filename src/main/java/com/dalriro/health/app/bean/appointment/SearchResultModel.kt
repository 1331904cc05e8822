/*
 * Carries the department and doctor matches for one search, with their counts, the key searched
 * and the search type. The counts are separate fields that default to zero.
 */
package com.dalriro.health.app.bean.appointment

data class SearchResultModel(
    var departments: List<DepartmentModel>?=null,   // 科室信息列表
    var doctors: List<DoctorModel>?=null,           // 医生信息列表
    var departmentCount: Int = 0,                   // 科室数量
    var doctorCount: Int = 0,                       // 医生数量
    var clientType: String?=null,                   // 客户端类型
    var searchKey: String? = null,                  // 搜索关键字
    var searchType: Int = 0                         // 搜索类型： 1通过名字；2科室，3医生
)
