/*
 * Defines look-back periods, in months, for filtering by date. Each constant can give a localized
 * label and a "yyyy-MM-dd HH:mm:ss" range that ends at the current moment. The label is built on
 * first read of dpName and rebuilt whenever LanguageUtils.isEn() no longer matches the language it
 * was built for. ONE_Y_OVER is the only open-ended entry: its start time is empty.
 */
package com.dalriro.health.app.ui.medication

import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * timeOfMouth is the number of months startTime goes back; over = true makes startTime return an
 * empty string instead.
 */
enum class PopTime(var timeOfMouth: Int, var over: Boolean = false) {
    THREE_M_RCT(3),
    ONE_M_RCT(1),
    SIX_M_RCT(6),
    ONE_Y_RCT(12),
    ONE_Y_OVER(12, true),
    THREE_Y_RCT(36);
    /**
     * Holds the language flag of the current displayName, so dpName can tell when the label is
     * stale.
     */
    private var isEn: Boolean = false

    var sdf= SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    var displayName: String? = null

    // Rebuilds the localized label when it is missing or the app language has changed
    val dpName: String
        get() {
            // On the first read, record the language before building, so the check below does not
            // rebuild right away.
            if (displayName == null) {
                isEn = LanguageUtils.isEn()
                setDisplayName()
            }
            val isCurrentEn = LanguageUtils.isEn()
            if (isCurrentEn != isEn) {
                isEn = isCurrentEn
                setDisplayName()
            }
            return displayName ?: ""
        }

    fun startTime(): String {
        if(over){
            return ""
        }
        val calendar = Calendar.getInstance()
        // THREE_Y_RCT goes back 36 months from now. Calendar clamps the day when the target month
        // is shorter.
        calendar.add(Calendar.MONTH, -timeOfMouth)
        return sdf.format(Date(calendar.timeInMillis))
    }

    fun endTime(): String {
        val currentTimeMillis = System.currentTimeMillis()
        return sdf.format(Date(currentTimeMillis))
    }

    private fun setDisplayName() {
        displayName = when (this) {
            // replaceVar fills the template with the count. ONE_Y_RCT and THREE_Y_RCT share one
            // template, filled with "1" and "3" for their 12 and 36 months.
            THREE_M_RCT -> StringUtils.replaceVar(App.getInstance().getString(R.string.i18n_zLcrNxjd_1637308408878_info), "3")
            ONE_M_RCT -> StringUtils.replaceVar(App.getInstance().getString(R.string.i18n_zLcrNxjd_1637308408878_info), "1")
            SIX_M_RCT -> StringUtils.replaceVar(App.getInstance().getString(R.string.i18n_zLcrNxjd_1637308408878_info), "6")
            ONE_Y_RCT -> StringUtils.replaceVar(App.getInstance().getString(R.string.i18n_oMdCAl4y_1637308408878_info), "1")
            ONE_Y_OVER -> StringUtils.replaceVar(App.getInstance().getString(R.string.i18n_mwXDLiyY_1637308408878_info), "1")
            THREE_Y_RCT -> StringUtils.replaceVar(App.getInstance().getString(R.string.i18n_oMdCAl4y_1637308408878_info), "3")
            else -> StringUtils.replaceVar(App.getInstance().getString(R.string.i18n_mwXDLiyY_1637308408878_info), "3")
        }
    }
}
