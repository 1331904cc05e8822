/*
 * Immutable value pairing a department code with its name in several string forms.
 */
package com.dalriro.health.app.bean.mine

data class DptInfoItem(val deptCode : String, val nameCn : String, val nameEn : String, val name : String)
