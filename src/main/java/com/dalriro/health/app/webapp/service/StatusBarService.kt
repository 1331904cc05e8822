/*
 * Applies appearance settings from a "setColor" web call to the host activity: status bar icon
 * tone, title bar background, divider colour, and the back arrow and title text colour. Each
 * setting is applied only when its key is present, so one call can change any subset of them.
 * Colours are strings parsed by Color.parseColor. Any exception, whether from a bad colour string,
 * a non-string value or a missing view, turns the whole call into a parameter error, and settings
 * applied before the failing one stay applied.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.rnmodule.CommonCode

internal class StatusBarService : WebServiceHandler() {

    /**
     * 设置样式
     * @param params 参数
     * @param activity activity
     */
    private fun applyColorSettings(
        params: Map<String, Any?>,
        activity: Activity
    ): Map<String, Any?> {
        try {
            // The light status bar flag needs API 23; on older versions the key is ignored and no
            // error is returned.
            if (params.containsKey("lightStatusBar") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val window: Window = activity.window
                val decorView = window.decorView
                val ui: Int = decorView.systemUiVisibility
                // toBoolean accepts a Boolean or the string "true" in any case; anything else
                // counts as false and clears the flag.
                if (toBoolean(params["lightStatusBar"])) {
                    // OR sets only the light bit, and AND with its inverse clears only that bit,
                    // so other visibility flags are kept.
                    decorView.systemUiVisibility = ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    decorView.systemUiVisibility =
                        ui and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
            //设置导航条的背景色
            if (params.containsKey("navBarColor")) {
                val titlebar = activity.findViewById<View>(R.id.titlebar)
                // Only the title bar is null-checked; a missing divider, back or title view throws
                // and ends in the parameter error below.
                if (titlebar != null) {
                    val color = params["navBarColor"] as String
                    titlebar.setBackgroundColor(Color.parseColor(color))
                }
            }
            //设置导航条的下划分割线的颜色
            if (params.containsKey("navBarBottomLineColor")) {
                val h5HDivider = activity.findViewById<View>(R.id.h5_h_divider)
                val color = params["navBarBottomLineColor"] as String
                h5HDivider.setBackgroundColor(Color.parseColor(color))
            }
            //设置导航条字体图标颜色
            if (params.containsKey("lightNavBar")) {
                val mBack = activity.findViewById<ImageView>(R.id.back)
                val mainTitle = activity.findViewById<TextView>(R.id.mainTitle)
                // A light nav bar gets the back_arrow drawable and a dark colour resource for the
                // title; otherwise it gets light_back_arrow and white text.
                if (toBoolean(params["lightNavBar"])) {
                    mBack.setImageResource(R.drawable.back_arrow)
                    mainTitle.setTextColor(activity.resources.getColor(R.color.color_ff1D272D))
                } else {
                    mBack.setImageResource(R.drawable.light_back_arrow)
                    mainTitle.setTextColor(Color.WHITE)
                }

            }
            return buildSuccessResult()
        } catch (e: Exception) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
    }


    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        if (method == "setColor") {
            resultCallback(applyColorSettings(params, activity))
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf("setColor")
    }
}
