/*
 * Holds one membership card's details, and timeWrap turns its validity into localized display
 * text.
 */
package com.dalriro.health.app.bean.mine

import com.dalriro.health.app.App
import com.dalriro.health.app.R

data class VipInfoBean(
    val activeTime: String,
    val cardId: String,
    var cardName: String,
    val cardType: String,
    val expireTime: String,
    val fullName: String,
    val id: Int,
    val patientCode: String,
    val totalCound: Int,
    val usedCound: Int,
    val valid: Int
) {
    fun timeWrap(): String {
        // Any value other than exactly 1, including 0 or 2, counts as expired.
        if (valid != 1) {
            return App.getInstance().getString(R.string.i18n_expired)
        }
        // Yields label, full-width colon, then activeTime~expireTime exactly as stored, with no
        // date parsing.
        return App.getInstance().getString(R.string.i18n_validity_period) + "：" + activeTime + "~" + expireTime
    }
}
