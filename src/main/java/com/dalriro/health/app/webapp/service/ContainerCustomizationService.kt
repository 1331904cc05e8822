/*
 * Handles the "setColor" web call by recoloring the host activity's status bar text, title bar,
 * divider, back icon and title text from optional keys in the params map. handleMethod passes only
 * that method, which getMethodNames advertises, to applyCustomization and hands its success or
 * error map to the callback. Keys are applied one after another, so a failure partway leaves
 * earlier changes in place.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.rnmodule.CommonCode

class ContainerCustomizationService : WebServiceHandler() {

    private fun applyCustomization(params: Map<String, Any?>, activity: Activity): Map<String, Any?> {
        // Any exception, such as an unparseable color string or a missing or non-String value
        // failing the cast, is reported as E_PARAMETERS_ERROR.
        try {
            //修改系统状态栏字体颜色（深色或浅色）
            if (params.containsKey("lightStatusBar") && Build.VERSION.SDK_INT >= 23) {
                val decor = activity.window.decorView
                var ui = decor.systemUiVisibility
                if (toBoolean(params["lightStatusBar"])) {
                    ui = ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    activity.window.decorView.systemUiVisibility = ui
                } else {
                    // Clears only the light flag and keeps every other visibility bit.
                    ui = ui and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    activity.window.decorView.systemUiVisibility = ui
                }
            }
            //修改导航栏背景色
            if (params.containsKey("navBarColor")) {
                val titlebar = activity.findViewById<View>(R.id.titlebar)
                titlebar?.setBackgroundColor(Color.parseColor(params["navBarColor"] as String))
            }
            //修改导航栏下划线
            if (params.containsKey("navBarBottomLineColor")) {
                val divider: View = activity.findViewById(R.id.h5_h_divider)
                divider.setBackgroundColor(Color.parseColor(params["navBarBottomLineColor"] as String))
            }
            //修改导航栏文字颜色和返回图标类型
            if (params.containsKey("lightNavBar")) {
                val back = activity.findViewById<ImageView>(R.id.back)
                val mainTitle = activity.findViewById<TextView>(R.id.mainTitle)
                // true selects back_arrow with the color_ff1D272D title color, and false selects
                // light_back_arrow with white text.
                if (toBoolean(params["lightNavBar"])) {
                    back.setImageResource(R.drawable.back_arrow)
                    mainTitle.setTextColor(activity.resources.getColor(R.color.color_ff1D272D))
                } else {
                    back.setImageResource(R.drawable.light_back_arrow)
                    mainTitle.setTextColor(Color.WHITE)
                }
            }

            return buildSuccessResult()
        } catch (e: Exception) {
            return buildErrorResult(
                CommonCode.E_PARAMETERS_ERROR
            )
        }
    }

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Any other method name gets no callback at all.
        if (method == "setColor") {
            resultCallback(applyCustomization(params, activity))
        }
    }

    override fun getMethodNames(): List<String> = listOf("setColor")
}
