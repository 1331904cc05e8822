/*
 * Holds one hospital department or doctor entry parsed by Gson, whose SerializedName keys map JSON
 * fields to properties. It also acts as an expandable node in the adapter library's node tree
 * through BaseExpandNode. Every constructor parameter has a default, so Kotlin generates a
 * no-argument constructor, and properties absent from the JSON keep these defaults.
 */
package com.dalriro.health.app.data.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

/**
 * childNode overrides the node's list of children and starts empty. hideData, score, smallestDate
 * and showDivider have no SerializedName, so Gson matches them by their own property names.
 */
data class HospitalDepartmentBOS(
    //距离
    @SerializedName("distance") var distance: String = "",
    @SerializedName("cmsDepartmentId") var cmsDepartmentId: Int? = 0, //科室id
    @SerializedName("cmsDepartmentType") var cmsDepartmentType: Int? = 0, //科室类型
    @SerializedName("cmsDoctorId") var cmsDoctorId: Int? = 0, //专家id
    @SerializedName("cmsHospitalId") var cmsHospitalId: Int? = 0, //医院id
    @SerializedName("hcDeptCategorySn") var hcDeptCategorySn: String? = "", //科室分类编号
    @SerializedName("hisDoctorId") var hisDoctorId: String? = "", //his医生id
    @SerializedName("hisHospitalId") var hisHospitalId: String? = "", //his医院
    @SerializedName("reserveState") var reserveState: Int? = 0, //预约类型
    @SerializedName("cmsHospitalName") var cmsHospitalName: String = "",
    @SerializedName("cmsDepartmentName") var cmsDepartmentName: String = "",
    @SerializedName("scheduleDateVOList") var scheduleDateVOList: List<ScheduleDateVO> = arrayListOf(),
    var hideData: List<ScheduleDateVO> = arrayListOf(),//隐藏的数据
    @SerializedName("isExpand") var isExpand: Boolean = false,//扩展用
    //最终获得的内部科室出诊关ID
    @SerializedName("siteDeptDocId") var siteDeptDocId: String = "",
    override var childNode: MutableList<BaseNode> = arrayListOf(),
    @SerializedName("openPlusFlag")
    var openPlusFlag: Boolean = false, //是否是专家多点执业
    var score:Int = 0,//排序分数
    var smallestDate:String? = "",//最小时间戳
    var showDivider:Boolean = false
) : BaseExpandNode()
