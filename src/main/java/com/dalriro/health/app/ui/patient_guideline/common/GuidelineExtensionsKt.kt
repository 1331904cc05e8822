/*
 * Extension functions that turn raw status codes on the guideline beans into boolean checks, map a
 * hospital code to its map icon and tip text, and format order and coupon amounts for display
 * through MoneyUtils.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.MoneyUtils

fun ApptBean.isVisited(): Boolean {
    // subscribeStatus is nullable, so null counts as not visited.
    return this.subscribeStatus == true
}

fun ApptBean.isChecked(): Boolean {
    // A null or any other checkInStatus makes both this and canCheckIn false.
    return this.checkInStatus == 1
}

fun ApptBean.canCheckIn(): Boolean {
    return this.checkInStatus == 0
}

fun ApptBean.isNucleic(): Boolean {
    return this.vaccineType == 2
}

fun DeclarationBean.isDeclaredValid(): Boolean {
    return this.epidemiologicalSurveyStatus == 1
}

fun DeclarationBean.isDeclaredInvalid(): Boolean {
    return this.epidemiologicalSurveyStatus == 2
}

fun SiteBean.getClinicMapIcon(): Int {
    // Unknown or null hospital codes yield -1 instead of a drawable id, so callers must check
    // before using it.
    return when (this.hospitalCode) {
        "JSC" -> R.drawable.pic_map_jiashang
        "JIH" -> R.drawable.pic_map_dalriro
        "JJC" -> R.drawable.pic_map_jiajing
        else -> -1
    }
}

fun SiteBean.getClinicTips(): String {
    // Each known code joins two localized strings with a line break; any other code gives an empty
    // string.
    return when (this.hospitalCode) {
        "JSC" -> {
            val app = App.getInstance()
            "${app.getString(R.string.i18n_vCzn2M1s_1630404432063_info)} \n" +
                    app.getString(R.string.i18n_k7ZcP9Cn_1630404432065_info)
        }
        "JIH" -> {
            val app = App.getInstance()
            "${app.getString(R.string.i18n_P9J3lmk8_1630404432062_info)} \n" +
                    app.getString(R.string.i18n_nWHLSbml_1631954463007_info)
        }
        else -> ""
    }
}


fun OrderBean.getOrderTotalAmountYuan(): String {
    // The formatted amount is followed by a space and the localized currency label.
    return "${MoneyUtils.formatYuan(orderTotalAmount)} ${App.getInstance().getString(R.string.i18n_rmb)}"
}


fun OrderBean.getOrderPayTotalAmountYuan(): String {
    return "${MoneyUtils.formatYuan(orderPayTotalAmount)} ${App.getInstance().getString(R.string.i18n_rmb)}"
}


fun EvaluationBean.getCouponPriceYuan(): String {
    return MoneyUtils.formatYuan(couponPrice)
}
