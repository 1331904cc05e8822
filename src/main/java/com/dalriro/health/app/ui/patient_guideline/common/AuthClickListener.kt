/*
 * Turns a click into a router call that opens the "applyAuth" route, passing the patient's details
 * as a JSON string built with Gson.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.dalriro.health.app.RNAppNewModule

internal class AuthClickListener(private val patientInfo: GuidelinePatientInfo?, private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When patientInfo is null, the four patient keys get null values but the route is still
        // opened.
        val params = mapOf("patientCode" to patientInfo?.patientCode,
            "mobile" to patientInfo?.mobile,
            "mail " to patientInfo?.mail,
            "fullName" to patientInfo?.patientName,
            "isHiddenNavBar" to "1")
        RNAppNewModule.startActivityForRouter(context, "applyAuth", Gson().toJson(params))
    }
}
