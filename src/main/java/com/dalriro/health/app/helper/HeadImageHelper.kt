/*
 * Chooses a default head drawable for a person from age, sex and family relation. setHeadByPatient
 * forwards a PatientInfo to the millisecond-timestamp variant, and setHeadByBirthDateText does the
 * same work from a "yyyy-MM-dd" string. Both count whole years of age against now, reduce sex to
 * "M" or "F", and use relation 5 to pick a parent image instead of the age-based ones.
 */
package com.dalriro.health.app.helper

import android.widget.ImageView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// authRelation 作者authRelation家人关系，备注：5 代表 父母
fun setHeadByPatient(patientInfo: PatientInfo, imageView: ImageView){
    setHeadByBirthDate(patientInfo.birthDate, patientInfo.gender, patientInfo.authRelation, imageView)
}


/**
 * birthDate is read as epoch milliseconds through Date(Long).
 */
fun setHeadByBirthDate(birthDate: Long?, sex: String?, authRelation: Int?, imageView: ImageView) {

    // 获取当前时间
    val currentDate = Calendar.getInstance()
    // 出生年月日
    val birthdayDate = Calendar.getInstance()
    // Age stays 0 when the birth date is null, which leads to the child images below.
    var age = 0
    if (birthDate != null) {
        birthdayDate.time = Date(birthDate)
        val currentY = currentDate.get(Calendar.YEAR)
        val currentM = currentDate.get(Calendar.MONTH)
        val currentD = currentDate.get(Calendar.DAY_OF_MONTH)

        val birthdayY = birthdayDate.get(Calendar.YEAR)
        val birthdayM = birthdayDate.get(Calendar.MONTH)
        val birthdayD = birthdayDate.get(Calendar.DAY_OF_MONTH)
        age = currentY - birthdayY
        // Age is the year difference, lowered by one if this year's birthday is still ahead; born
        // on day 15 of a month and checked on day 10 of that month twenty years later gives 20 - 1
        // = 19.
        if (currentM < birthdayM || (currentM == birthdayM && currentD < birthdayD)) {
            age--
        }
    }

    // Every value other than "F", including null and "O", ends up as "M".
    var sexStr = "M"
    if (sex == null) {
        sexStr = "M"
    } else if (sex == "M" || sex == "F") {
        sexStr = sex
    } else if (sex == "O") {
        sexStr = "M"
    } else {
        sexStr = "M"
    }


    var img: Int
    // Relation 5 picks a parent image by sex alone, ignoring age; a null relation takes the
    // age-based path.
    if (authRelation != 5) {
        img = when (sexStr) {
            "M" -> {
                // Age 17 and over gets the adult image, so 16 still gets the child one.
                if (age >= 17) {
                    R.drawable.head_man_common
                } else {
                    R.drawable.head_boy_common
                }
            }
            "F" -> {
                if (age >= 17) {
                    R.drawable.head_woman_common
                } else {
                    R.drawable.head_girl_common
                }
            }
            else -> {
                R.drawable.head_default_common
            }
        }
    } else {
        // 是父母
        if (sexStr == "M") {
            // 是男性 爸爸
            img = R.drawable.head_father_man_common
        } else {
            // Every value other than "M", that is "F", gets the mother image.
            img = R.drawable.head_mather_woman_common
        }
    }

    imageView.setImageResource(img)
}

// 目前出现2中传birthday的方式，String 和 Long
fun setHeadByBirthDateText(birthDateString: String?, sex: String?, authRelation: Int?, imageView: ImageView) {
    // 获取当前时间
    val currentDate = Calendar.getInstance()
    // 出生年月日
    val birthdayDate = Calendar.getInstance()
    var age = 0
    if (birthDateString != null) {
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // into the next year instead of failing.
        val convert = SimpleDateFormat("yyyy-MM-dd")
        try {
            // On a ParseException the trace is printed and the calendar keeps the current time, so
            // age comes out as 0 and a child image is chosen.
            birthdayDate.time = convert.parse(birthDateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val currentY = currentDate.get(Calendar.YEAR)
        val currentM = currentDate.get(Calendar.MONTH)
        val currentD = currentDate.get(Calendar.DAY_OF_MONTH)

        val birthdayY = birthdayDate.get(Calendar.YEAR)
        val birthdayM = birthdayDate.get(Calendar.MONTH)
        val birthdayD = birthdayDate.get(Calendar.DAY_OF_MONTH)
        age = currentY - birthdayY
        if (currentM < birthdayM || (currentM == birthdayM && currentD < birthdayD)) {
            age--
        }
    }

    var sexStr = "M"
    if (sex == null) {
        sexStr = "M"
    } else if (sex == "M" || sex == "F") {
        sexStr = sex
    } else if (sex == "O") {
        sexStr = "M"
    } else {
        sexStr = "M"
    }


    // From here the choice is the same as in setHeadByBirthDate.
    var img: Int
    if (authRelation != 5) {
        img = when (sexStr) {
            "M" -> {
                if (age >= 17) {
                    R.drawable.head_man_common
                } else {
                    R.drawable.head_boy_common
                }
            }
            "F" -> {
                if (age >= 17) {
                    R.drawable.head_woman_common
                } else {
                    R.drawable.head_girl_common
                }
            }
            else -> {
                R.drawable.head_default_common
            }
        }
    } else {
        // 是父母
        if (sexStr == "M") {
            // 是男性 爸爸
            img = R.drawable.head_father_man_common
        } else {
            img = R.drawable.head_mather_woman_common
        }
    }

    imageView.setImageResource(img)
}
