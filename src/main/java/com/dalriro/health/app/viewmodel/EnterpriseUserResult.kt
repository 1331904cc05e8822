package com.dalriro.health.app.viewmodel

/**
 * isOwnCompanyBenefit 结果处理：
 * - true → enterpriseUser.value = true，跳过老福利请求
 * - false → enterpriseUser.value = false，走 fallback 判断老福利
 * - null → enterpriseUser.value = false，走 fallback 判断老福利
 */
internal class EnterpriseUserResult(
    private val model: FamilyFragmentModel,
) : (Boolean?) -> Unit {
    override fun invoke(resultData: Boolean?) {
        // Only an explicit true counts as an enterprise user; false and null are treated alike.
        if (resultData == true) {
            model.enterpriseUser.value = resultData
        } else {
            // enterpriseUser is set to false before the fallback starts, so observers learn the
            // enterprise result before any oldBenefit value.
            model.enterpriseUser.value = false
            model.fallbackToOldBenefit()
        }
    }
}
