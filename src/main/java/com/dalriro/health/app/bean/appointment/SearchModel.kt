/*
 * Pairs one hospital's city and site code with its search result.
 */
package com.dalriro.health.app.bean.appointment

data class SearchModel(
    var city: String? = null,                   // 医院所在城市
    var siteCode: String? = null,               // 医院编码
    var searchVO: SearchResultModel? = null     // 搜索结果
)
