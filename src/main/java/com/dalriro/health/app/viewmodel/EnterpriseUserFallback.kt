/*
 * On any ResultException, ignores the error and asks the model to fall back to the old benefit
 * query.
 */
package com.dalriro.health.app.viewmodel

import com.dalriro.health.app.net.launcher.ResultException

/**
 * enterprise-user 接口请求失败时 fallback 到老福利判断
 */
internal class EnterpriseUserFallback(
    private val model: FamilyFragmentModel,
) : (ResultException) -> Unit {
    override fun invoke(resultException: ResultException) {
        model.fallbackToOldBenefit()
    }
}
