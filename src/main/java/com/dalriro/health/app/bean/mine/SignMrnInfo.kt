/*
 * Holds one patient's profile data and answers completeness and age checks on it. The private
 * isYoung field is a cache shared by isYoung, setYoung and isYoungByBirthDate. A value set through
 * setYoung is returned by isYoungByBirthDate instead of being recomputed from birthDate.
 */
package com.dalriro.health.app.bean.mine

import android.text.TextUtils
import java.util.Calendar
import java.util.Date

data class SignMrnInfo(
    val address: String,
    val authFilterFlag: Boolean,
    val authRelation: Int,
    val authStatus: Int,
    val authStatusContent: String,
    val authType: Int,
    val birthDate: Long,
    val birthDateStr: String,
    val birthDayDate: String,
    val city: String,
    val country: String,
    val credentialsImgFront: String,
    val credentialsNumber: String,
    val credentialsType: String,
    val emergencyContact: String,
    val emergencyContactPhone: String,
    val emergencyContactRelation: String,
    val faceAuthorizedFlag: Boolean,
    val faceAuthorizedStatus: Int,
    val faceCollectedFlag: Boolean,
    val familyNameCn: String,
    val familyNameEn: String,
    val firstNameCn: String,
    val firstNameEn: String,
    val fullName: String,
    val gender: String,
    val guardianCredentialsNumber: String,
    val guardianCredentialsType: String,
    val guardianFlag: Int,
    val guardianName: String,
    val guardianPhone: String,
    val guardianRelation: String,
    val id: Int,
    val localFlag: Boolean,
    val mail: String,
    val mainLang: String,
    val marriage: String,
    val memberCardNum: Int,
    val mobile: String,
    val nationality: String,
    val paperworkFlag: Boolean,
    val patientAuthStatusList: List<PatientAuthStatus>,
    val patientCode: String,
    val patientName: String,
    val perfectStatus: Boolean,
    val province: String,
    val region: String,
    val vipFlag: Int,
    var type: Int,
    var userId: String,
    var billCode: String?,
    var motherMrn: String?,
    var obstetricsContractNo: Long
){
    // Cached under-18 result. Null means not yet known: it is filled by isYoungByBirthDate or
    // setYoung.
    private var isYoung : Boolean? = null
    // Returns true when birthDayDate or gender is missing. For names, it returns true only when
    // both the Cn and En variants of a family or first name are missing, so one variant of each is
    // enough. TextUtils.isEmpty treats null and "" alike.
    fun hasEmptyData():Boolean{
        if(TextUtils.isEmpty(this.birthDayDate)){
            return true
        }
        if (TextUtils.isEmpty(this.familyNameCn) && TextUtils.isEmpty(this.familyNameEn)) {
            return true
        }
        if (TextUtils.isEmpty(this.firstNameCn) && TextUtils.isEmpty(this.firstNameEn)) {
            return true
        }
        if (TextUtils.isEmpty(this.gender)) {
            return true
        }
        return false
    }

    // Returns the cache as is, with no computation, so it stays null until setYoung or
    // isYoungByBirthDate has run.
    fun isYoung(): Boolean? = isYoung

    // A single missing field among name, phone and relation makes the contact count as absent.
    fun noEmergencyContact(): Boolean {
        return TextUtils.isEmpty(emergencyContact)
                || TextUtils.isEmpty(emergencyContactPhone)
                || TextUtils.isEmpty(emergencyContactRelation)
    }

    // All five guardian fields are needed, and any empty one returns true.
    fun noGuardian(): Boolean {
        return TextUtils.isEmpty(guardianCredentialsNumber)
                || TextUtils.isEmpty(guardianCredentialsType)
                || TextUtils.isEmpty(guardianName)
                || TextUtils.isEmpty(guardianPhone)
                || TextUtils.isEmpty(guardianRelation)
    }

    // Overrides the birth-date result, and passing null makes the next isYoungByBirthDate call
    // recompute it.
    fun setYoung(young: Boolean?) {
        isYoung = young
    }

    // Computes (once, then caches) whether the person is under 18 according to birthDate
    fun isYoungByBirthDate(): Boolean {
        if (isYoung == null) {
            // The same Calendar is reused, so the current year, month and day must be read before
            // its time is moved to the birth date.
            val calendar = Calendar.getInstance()
            val nY = calendar[Calendar.YEAR]
            val nM = calendar[Calendar.MONTH]
            val nD = calendar[Calendar.DAY_OF_MONTH]
            // birthDate is taken as epoch milliseconds and read in the default time zone.
            calendar.time = Date(birthDate)
            val bY = calendar[Calendar.YEAR]
            val bM = calendar[Calendar.MONTH]
            val bD = calendar[Calendar.DAY_OF_MONTH]
            // A year difference below 18 means young, and above 18 means not young.
            val age = nY - bY
            isYoung = age < 18
            // At exactly 18, the person is still young if the birthday hasn't come yet this year.
            // Example: a current month index of 2 and a birth month index of 4 gives true, and the
            // same month with the current day 9 against a birth day of 10 also gives true.
            if (age == 18) {
                isYoung = if (nM < bM) {
                    true
                } else nM == bM && nD < bD
            }
        }
        return isYoung ?:false
    }
}
