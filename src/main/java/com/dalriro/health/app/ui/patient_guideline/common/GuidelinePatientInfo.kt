/*
 * Carries a patient's details across Android parcels and decides, per authorization code, whether
 * the patient counts as authorized. isAuth refuses APPT when both mergeFlag and slaveFlag are
 * true, allows everything when the filter is off, and otherwise needs status 3 plus a matching
 * list entry with flag 3.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GuidelinePatientInfo(
    val patientCode: String? =null,
    val patientName: String? = null,
    val gender: String? = null,
    val birthDayDate: String? = null,
    val mobile: String? = null,
    val mail: String? = null,
    val slaveFlag: Boolean? = null,
    val mergeFlag: Boolean? = false,
    val authFilterFlag :Boolean? = null,
    val authStatus : Int?=null,
    var authRelation: Int? = null,
    val patientAuthStatusList: ArrayList<PatientAuthStatus>? = null
) :Parcelable{
    private fun isMerge(): Boolean {
        return this.mergeFlag == true && this.slaveFlag == true
    }

    fun isAuth(authCode:String):Boolean{

        // This test runs first, so APPT stays refused even when the filter is off.
        if (authCode == "APPT" && this.isMerge()){
            return false
        }

        // Only an explicit false skips the check; a null flag falls through.
        if (this.authFilterFlag == false){
            //未开启身份认证
            return true
        }

        // A null list yields false, as does any other status, null included.
        if (authStatus == 3){
            //已认证
            return this.patientAuthStatusList?.any { it.authCode == authCode && it.authFlag == 3 } ?: false
        }

        return false
    }
    @Keep
    @Parcelize
    data class PatientAuthStatus(
        var authCode: String? = null,
        var authFlag: Int? = null
    ) : Parcelable
}
