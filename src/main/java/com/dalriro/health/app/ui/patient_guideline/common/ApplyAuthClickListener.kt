/*
 * Click handler that packs the patient's code, contact details and name, plus a flag hiding the
 * navigation bar, into JSON and opens the applyAuth route with it.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.dalriro.health.app.RNAppNewModule

/**
 * @Description 验证身份
 */
internal class ApplyAuthClickListener(
    private val info: GuidelinePatientInfo?,
    private val context: Context
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // A null info still opens the route, with every patient entry null.
        val map = mutableMapOf<String, String?>()
        map["patientCode"] = info?.patientCode
        map["mobile"] = info?.mobile
        map["mail "] = info?.mail
        map["fullName"] = info?.patientName
        map["isHiddenNavBar"] = "1"//隐藏头部
        RNAppNewModule.startActivityForRouter(
            context, "applyAuth",
            Gson().toJson(map)
        )
    }
}
