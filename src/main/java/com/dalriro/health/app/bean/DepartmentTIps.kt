package com.dalriro.health.app.bean

/**
 * Every field is non-null with no default, so each value must be supplied when constructing an
 * instance.
 */
data class DepartmentTIps(

    /**
     * 配置内容
     * 必填
     */
    val configContent: String,
    /**
     * 配置类型
     * 必填
     */
    val configType: Int,
    /**
     * id
     * 必填
     */
    val id: Int,
    /**
     * 状态
     * 必填
     */
    val status: Int
)
