/*
 * Holds the state for a screen that picks a report to email. Patient fields and a report list are
 * read from a JSON "parameters" Intent extra into a selection adapter, and a coroutine asks the
 * API whether the reports are over their limit. applyIntentParameters fills the adapter's selected
 * guid, view mode and list, so it should run before the adapter is shown.
 */
package com.dalriro.health.app.ui.report.viewModel

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.bean.report.ReportModel
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.report.adapter.ReportSelectItemAdapter
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.Session
import kotlinx.coroutines.launch

class ReportEmailSelectViewModel : BaseViewModel() {
    val adapter: ReportSelectItemAdapter by lazy {
        ReportSelectItemAdapter()
    }
    var patientCode: String? = null
        private set
    var patientName: String? = null
        private set
    var patientEmail: String? = null
        private set
    /**
     * Starts true and keeps that value until a checkReportIsOver request completes.
     */
    var reportIsOver: Boolean = true

    /**
     * 解析Intent参数
     */
    fun applyIntentParameters(intent: Intent?) {
        val parameters = intent?.getStringExtra("parameters")
        if (parameters.isNullOrEmpty()) return
        AppLogger.logErrorTagged(
            "resultFamilyTag",
            "parameters:${parameters}"
        )
        // Malformed JSON becomes null through runCatching, so the fields and the adapter are left
        // unchanged.
        val parametersAsMap =
            runCatching { GsonUtils.instance.fromJson(parameters, object : TypeToken<Map<String, Any?>>() {}.type) as Map<String, Any?> }.getOrNull()
        if (!parametersAsMap.isNullOrEmpty()) {
            patientCode = parametersAsMap["patientCode"]?.toString()
            patientName = parametersAsMap["patientName"]?.toString()
            patientEmail = parametersAsMap["patientEmail"]?.toString()
            val rawStatus = parametersAsMap["status"]?.toString()
            // Gson reads JSON numbers as Double, so a status of 1.0 is parsed and then truncated
            // to 1. A missing or non-numeric status becomes 0.
            val status = rawStatus?.toDoubleOrNull()?.toInt() ?: 0
            adapter.setSelectedGuid(parametersAsMap["selectReportGuid"]?.toString())
            adapter.setViewMode(status)
            //status为1时保留全部报告，否则只保留reportStatus为1的报告
            val searchAllListStr = parametersAsMap["searchAllList"]?.toString()
            // Stays null when searchAllList is absent, empty or unparsable, and that null is what
            // setList receives.
            var list: MutableList<ReportModel>? = null
            if(!searchAllListStr.isNullOrEmpty()){
                val searchAllList  = runCatching {
                    GsonUtils.instance.fromJson(searchAllListStr, object : TypeToken<List<ReportModel>>() {}.type) as List<ReportModel>
                }.getOrNull()
                if (searchAllList != null) {
                    list = mutableListOf()
                    searchAllList.forEach {
                        AppLogger.logErrorTagged("filterReportTag","readState:${it.readState},isOver72:${it.isOver72}")
                        // For example, with status 0 a report whose reportStatus is 2 is dropped,
                        // while with status 1 it is kept.
                        val shouldAdd =  if(status != 1){
                            it.reportStatus == 1
                        }else{
                            true
                        }
                        if (shouldAdd) list.add(it)
                    }
                }
            }
            adapter.setList(list)
        }
    }


    /**
     * 查询报告是否超期，结果为空时默认为true；isSetCheck为true时先提交设置
     */
    fun checkReportIsOver(isSetCheck: Boolean) {
        // The field is assigned inside the coroutine, so code that reads reportIsOver right after
        // this call still sees the previous value.
        viewModelScope.launch {
            if (isSetCheck) {
                // The result of this call is ignored. It is awaited before the check, so the check
                // runs after the setting has been submitted.
                resultHttpData { RetrofitFac.instance.apiService.setReportSensitive(Session.phone) }
            }
            val checkResult = resultHttpData { RetrofitFac.instance.apiService.checkReportByPhone(Session.phone) }
            reportIsOver = if (checkResult == null) true else checkResult
        }
    }

}
