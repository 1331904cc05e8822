/*
 * Shows a doctor's comment with the doctor's name and a time. start opens the "doctorSuggest"
 * route with the three values as parameters. initView reads them back from a JSON map in the
 * "parameters" intent extra and fills the three text views.
 */
package com.dalriro.health.app.ui.report.activity

import android.content.Context
import android.view.View
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.R
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.databinding.ActivityReportCommentsBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.widget.header.CommonHeaderListener

/**
 * 查看医生评语的界面
 */
class ReportCommentsActivity : BaseDataBindActivity<ActivityReportCommentsBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context, doctorName: String?, commentsStr: String?, time: String?) {
            context.jumpToRouterWithParams(
                "doctorSuggest",
                "doctorName" to doctorName,
                "commentsStr" to commentsStr,
                "time" to time
            )
        }
    }

    /**
     * No view model, so setupBinding binds no variable.
     */
    override val viewModel: BaseViewModel? = null

    override val layoutResId: Int = R.layout.activity_report_comments

    override fun initView() {
        super.initView()
        viewBind.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                // Calls the superclass back handling directly rather than any override on this
                // activity.
                super@ReportCommentsActivity.onBackPressed()
            }
        })

        val params = intent?.getStringExtra("parameters")
        var doctorName: String? = null
        var commentsStr: String? = null
        var time: String? = null
        if (!params.isNullOrEmpty()) {
            AppLogger.logErrorTagged("resultFamilyTag", "parameters:$params")
            // Malformed JSON gives null through runCatching, so every field keeps its fallback
            // below.
            val parameters = runCatching {
                GsonUtils.fromJson<Map<String, Any>>(
                    params,
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            }.getOrNull()
            if (!parameters.isNullOrEmpty()) {
                // Each value is turned into text with toString, and a missing key leaves the field
                // null.
                doctorName = parameters["doctorName"]?.toString()
                commentsStr = parameters["commentsStr"]?.toString()
                time = parameters["time"]?.toString()
            }
        }
        // A missing name or comment shows "- -", while a missing or empty time hides its view
        // instead.
        viewBind.tvDoctorName.text = doctorName ?: "- -"
        viewBind.tvComments.text = commentsStr ?: "- -"
        viewBind.tvTime.apply {
            if (time.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = time
            }
        }
    }
}
