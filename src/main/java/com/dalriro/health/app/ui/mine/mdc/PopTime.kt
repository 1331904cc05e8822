/*
 * Each constant describes a look-back period in months and gives a formatted start and end
 * timestamp for it plus a localized label. The label is built from a string template and cached in
 * displayName, and getDpName rebuilds it whenever the app language has changed since the last
 * build.
 */
package com.dalriro.health.app.ui.mine.mdc

import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 展示时间段
 */
enum class PopTime(
        var monthCount: Int,
        var over: Boolean = false,
) {
    THREE_M_RCT(3),
    ONE_M_RCT(1),
    SIX_M_RCT(6),
    ONE_Y_RCT(12),
    /**
     * ONE_Y_OVER keeps the same twelve-month count, but its over flag makes startTime skip the
     * calculation.
     */
    ONE_Y_OVER(12, true);

    var sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Stays null until the first getDpName call, so no resources are read while the enum is being
     * initialized.
     */
    var displayName: String? = null

    private var isEn = false

    @Suppress("SpellCheckingInspection")
    private fun resolveDisplayName() {
        // The three month-based periods share one template with the count substituted, while the
        // two one-year periods each use their own template filled with "1".
        displayName = when (this) {
            THREE_M_RCT -> StringUtils.replaceVar(
                    App.getInstance().getString(R.string.i18n_zLcrNxjd_1637308408878_info),
                    "3"
            )
            ONE_M_RCT -> StringUtils.replaceVar(
                    App.getInstance().getString(R.string.i18n_zLcrNxjd_1637308408878_info),
                    "1"
            )
            SIX_M_RCT -> StringUtils.replaceVar(
                    App.getInstance().getString(R.string.i18n_zLcrNxjd_1637308408878_info),
                    "6"
            )
            ONE_Y_RCT -> StringUtils.replaceVar(
                    App.getInstance().getString(R.string.i18n_oMdCAl4y_1637308408878_info),
                    "1"
            )
            ONE_Y_OVER -> StringUtils.replaceVar(
                    App.getInstance().getString(R.string.i18n_mwXDLiyY_1637308408878_info),
                    "1"
            )
        }
    }

    /**
     * The start is now minus monthCount months. Calendar clamps the day, so going back one month
     * from a 31st into a 30-day month lands on the 30th. For ONE_Y_OVER an empty string is
     * returned instead.
     */
    fun startTime() = if (over) {
        ""
    } else {
        val instance = Calendar.getInstance()
        instance.add(Calendar.MONTH, -monthCount)
        val timeInMillis = instance.timeInMillis
        sdf.format(Date(timeInMillis))
    }

    fun endTime() = sdf.format(Date(System.currentTimeMillis()))

    /**
     * The first call records the language and builds the label. Later calls rebuild it only when
     * LanguageUtils.isEn() differs from the recorded value.
     */
    fun getDpName(): String {
        if (displayName == null) {
            isEn = LanguageUtils.isEn()
            resolveDisplayName()
        }
        // 语言切换后重新生成展示名
        val isCurrentEn = LanguageUtils.isEn()
        if (isCurrentEn != isEn) {
            isEn = isCurrentEn
            resolveDisplayName()
        }
        return displayName.orEmpty()
    }
}
