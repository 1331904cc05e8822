package com.dalriro.health.app.viewmodel

import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.utils.Session

/**
 * 判断是否为企业用户
 *
 * 如果返回 true 则跳过老福利请求
 * 如果返回 false 则继续请求老福利来判断
 */
private suspend fun isEnterpriseUser(): Boolean? {
    // The check is keyed on the session phone number, the same key the old benefit query uses.
    return RetrofitFac.instance.getApiService().isOwnCompanyBenefit(Session.getPhone()).data
}
