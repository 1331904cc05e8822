/*
 * Lets the user pick reports from a list and hands a JSON email payload for them to the email
 * page. Intent extras go to the view model, whose adapter holds the list and the selection toggled
 * by taps. The confirm button builds the payload from the view model's patient fields and one
 * entry per selected report. When sensitive reports need family verification, the payload waits in
 * pendingEmailInfo until onStart reads the verification result. onRestart closes the page once a
 * send is marked as successful in preferences.
 */
package com.dalriro.health.app.ui.report.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.report.ReportModel
import com.dalriro.health.app.databinding.ActivityReportEmailSelectBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.ext.jump
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.email.EmailActivity
import com.dalriro.health.app.ui.report.viewModel.ReportEmailSelectViewModel
import com.dalriro.health.app.ui.verfiction_family.VerificationFamilyActivity
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.Constants
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener

class ReportEmailSelectActivity : BaseDataBindActivity<ActivityReportEmailSelectBinding>() {

    // Email payload kept until the family verification page returns
    private var pendingEmailInfo: String? = null

    override val viewModel: ReportEmailSelectViewModel by viewModels()

    override val layoutResId: Int = R.layout.activity_report_email_select

    override fun readArguments(savedInstanceState: Bundle?) {
        super.readArguments(savedInstanceState)
        // The view model takes the extras, such as those put by openReportSelect below, and later
        // supplies the patient fields and the adapter used in initView.
        viewModel.applyIntentParameters(intent)
    }

    override fun initView() {
        super.initView()
        viewBind.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBack() {
                // The qualified super call runs the inherited back handling directly.
                super@ReportEmailSelectActivity.onBackPressed()
            }
        })
        // Transparent 15dp dividers serve only as spacing between report items.
        val itemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .color(Color.TRANSPARENT)
            .size(DensityUtils.dpToPx(15f).toInt())
            .build()
        viewBind.recReportSelect.addItemDecoration(itemDecoration)
        val adapter = viewModel.adapter
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.adapter.toggleSelect(position)
        }
        viewBind.recReportSelect.adapter = adapter

        viewBind.btnSure.onSingleClick {
            // Cleared first so that a payload from an earlier, abandoned attempt is never
            // forwarded by onStart.
            pendingEmailInfo = null
            val selectAdapterList = viewModel.adapter.getSelectedItems()
            // With nothing selected, the tap does nothing.
            if (selectAdapterList.isNullOrEmpty()){
                return@onSingleClick
            }
            // Set when any selected report has sensLevel above zero; for levels 0, 0 and 2 it
            // becomes true.
            var isSensLevelBigger = false
            selectAdapterList.forEach { reportModel->
                if (reportModel.sensLevel > 0){
                    isSensLevelBigger = true
                }
            }
            val emailMap = mutableMapOf<String,Any?>()
            emailMap.put("mailType",3.toString())
            emailMap.put("patientCode",viewModel.patientCode)
            emailMap.put("patientName",viewModel.patientName)
            emailMap.put("email",viewModel.patientEmail)
            val jsonList = mutableListOf<Map<String,Any?>>().apply {
                selectAdapterList.forEach {
                    // The report's patientID and reportGuid fill the path format, and the result
                    // is put after the host to form a full file URL.
                    var fileUrl = String.format(
                        Constants.Path.ReportFile.path, it.patientID, it.reportGuid)
                    add(mutableMapOf("reportGuid" to it.reportGuid,
                        "reportPubDt" to it.reportPubDt,
                        "reportType" to it.reportType,
                        "reportUrlDomain" to EnvConfig.instance.host+fileUrl))
                }
            }
            emailMap.put("reportInfoDTOList", jsonList)
            val jsonStr = GsonUtils.toJson(emailMap)
            AppLogger.logErrorTagged("reportEmailTag","emailStr:"+jsonStr)
            if (!jsonStr.isNullOrEmpty()) {
                // Verification is needed only when both conditions hold; otherwise the payload
                // goes straight to EmailActivity under "email_info".
                if (viewModel.reportIsOver && isSensLevelBigger) {
                    // Stored before leaving so that onStart can forward it after the verification
                    // page returns.
                    pendingEmailInfo = jsonStr
                    VerificationFamilyActivity.openWithMobile(this@ReportEmailSelectActivity, Session.phone,
                        "reportSelect", getString(R.string.i18n_Q1su4GGZ_1637308408878_info))
                } else {
                    jump<EmailActivity>("email_info" to jsonStr)
                }
            }
        }

    }

    /**
     * Parses the stored return value as a JSON map and reads "data" through String.toBoolean, so
     * {"data":true} gives true, {"data":"yes"} gives false, and an empty value or a parse error
     * also gives false.
     */
    private fun isReturnValueTrue(): Boolean {
        val returnValueStr = getReturnValue()
        AppLogger.logErrorTagged("returnValueTag","returnValue:"+returnValueStr)
        if (returnValueStr.isNullOrEmpty()) {
            return false
        }
        try {
            val mapType = object : TypeToken<Map<String, Any?>>() {}.type
            val map = GsonUtils.fromJson<Map<String, Any?>?>(returnValueStr, mapType)
            val dataValue: Any? = map?.get("data")
            return dataValue?.toString()?.toBoolean() ?: false
        } catch (e: Throwable) {
            return false
        }
    }

    override fun initEvents() {

    }

    override fun onRestart() {
        super.onRestart()
        // The flag is removed before finishing so that it closes the page only once.
        if ("success" == SpUtils.getString("sendEmail")) {
            SpUtils.remove("sendEmail")
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        var isContinue = false
        // On a normal start pendingEmailInfo is null and this block is skipped. After
        // verification, the payload is used at most once and is cleared whether or not the check
        // passed.
        if (!pendingEmailInfo.isNullOrEmpty()) {
            if (isReturnValueTrue()) {
                jump<EmailActivity>(
                    "email_info" to pendingEmailInfo
                )
                isContinue = true
            }
            pendingEmailInfo = null
        }
        // isContinue tells the view model whether the payload was just forwarded.
        viewModel.checkReportIsOver(isContinue)
    }

    /*
    跳转到选择页面
     */
    companion object Launcher {

        /**
         * The report list is sent as a JSON string, and the other arguments go as separate extras
         * under the "reportSelect" request key.
         */
        fun openReportSelect(fragment: Fragment, searchAllList:List<ReportModel?>?, patientCode:String?
        , patientName:String?, status:Int, mergeFlag:Boolean, patientEmail:String?, selectReportGuid:String?){
            fragment.jumpFromFragment(
                "reportSelect",
                "searchAllList" to GsonUtils.toJson(searchAllList),
                "patientCode" to patientCode,
                "patientName" to patientName,
                "status" to status,
                "mergeFlag" to mergeFlag,
                "patientEmail" to patientEmail,
                "selectReportGuid" to selectReportGuid
            )
        }

    }

}
