/*
 * Holds a name, url and integer type as an immutable value.
 */
package com.dalriro.health.app.bean.mine

data class VipMoreInfo(val name: String, val url: String, val type: Int)
