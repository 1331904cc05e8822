/*
 * Picks a bundled avatar drawable from age, gender and relation. setPatientAvatar forwards a
 * PatientInfo's fields, and the two setAvatarBy functions differ only in reading the birth date as
 * epoch milliseconds or as a yyyy-MM-dd string. Both compute age in whole years and treat any
 * gender other than "F" as "M". They give relation 5 its own pair of images before age is
 * considered.
 */
@file:JvmName("AvatarHelperKt")

package com.dalriro.health.app.helper

import android.widget.ImageView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun setPatientAvatar(patientInfo: PatientInfo, imageView: ImageView) {
    setAvatarByBirthDate(
        patientInfo.birthDate,
        patientInfo.gender,
        patientInfo.authRelation,
        imageView
    )
}

fun setAvatarByBirthDate(
    birthDate: Long?, _gender: String?, authRelation: Int?,
    imageView: ImageView
) {
    // Without a birth date, age stays 0, which selects the child images below.
    var age = 0
    if (birthDate != null) {
        val now = Calendar.getInstance()
        val birth = Calendar.getInstance()
        // The birth date is read as milliseconds since the epoch, in the default time zone.
        birth.time = Date(birthDate)
        val nowYear = now[Calendar.YEAR]
        val nowMonth = now[Calendar.MONTH]
        val nowDay = now[Calendar.DAY_OF_MONTH]
        val birthYear = birth[Calendar.YEAR]
        val birthMonth = birth[Calendar.MONTH]
        val birthDay = birth[Calendar.DAY_OF_MONTH]
        age = nowYear - birthYear
        // Subtracts a year when this year's birthday is still ahead: someone born in month 5 and
        // checked in month 3 twenty-four years later goes from 24 to 23.
        if (nowMonth < birthMonth
            || nowMonth == birthMonth && nowDay < birthDay
        ) {
            age--
        }
    }
    // Anything but "M" or "F", including null, counts as "M".
    val gender = if (_gender == "M" || _gender == "F") _gender else "M"
    val resId = when {
        // Relation 5 ignores age entirely.
        authRelation == 5 -> {
            if (gender == "M") {
                R.drawable.head_father_man_common
            } else {
                R.drawable.head_mather_woman_common
            }
        }
        gender == "M" -> {
            // Age 17 and above uses the adult image, so 16 still gives the boy image.
            if (age >= 17) R.drawable.head_man_common else R.drawable.head_boy_common
        }
        gender == "F" -> {
            if (age >= 17) R.drawable.head_woman_common else R.drawable.head_girl_common
        }
        else -> R.drawable.head_default_common
    }
    imageView.setImageResource(resId)
}

fun setAvatarByBirthDateString(
    birthDate: String?,
    _gender: String?,
    authRelation: Int?,
    imageView: ImageView
) {
    var age = 0
    if (birthDate != null) {
        val now = Calendar.getInstance()
        val birth = Calendar.getInstance()
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            // If parsing fails, the exception is only printed and birth keeps the current time, so
            // age comes out 0.
            birth.time = format.parse(birthDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val nowYear = now[Calendar.YEAR]
        val nowMonth = now[Calendar.MONTH]
        val nowDay = now[Calendar.DAY_OF_MONTH]
        val birthYear = birth[Calendar.YEAR]
        val birthMonth = birth[Calendar.MONTH]
        val birthDay = birth[Calendar.DAY_OF_MONTH]
        age = nowYear - birthYear
        if (nowMonth < birthMonth
            || nowMonth == birthMonth && nowDay < birthDay
        ) {
            age--
        }
    }
    val gender = if (_gender == "M" || _gender == "F") _gender else "M"
    val resId = when {
        authRelation == 5 -> {
            if (gender == "M") {
                R.drawable.head_father_man_common
            } else {
                R.drawable.head_mather_woman_common
            }
        }
        gender == "M" -> {
            if (age >= 17) R.drawable.head_man_common else R.drawable.head_boy_common
        }
        gender == "F" -> {
            if (age >= 17) R.drawable.head_woman_common else R.drawable.head_girl_common
        }
        else -> R.drawable.head_default_common
    }
    imageView.setImageResource(resId)
}
