/*
 * Binds patient records to list rows: a selection flag, an avatar, the name, the relation label,
 * the code shown as "MRN:" plus patientCode, and a gender icon. A row counts as selected when its
 * patientCode equals the code stored by setSelectedPatientCode. The avatar drawable comes from
 * getHeadResId, which decides by gender first, then birth date, then authRelation.
 */
package com.dalriro.health.app.widget.dialog.adapter

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.alipay.mobile.quinox.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.utils.AgeUtils
import java.util.Date

/**
 * Description: 患者列表Adapter
 */
class PatientItemAdapter(layoutId: Int) :
  BaseQuickAdapter<PatientInfo, BaseViewHolder>(layoutId) {
  /**
   * Null or empty means no row is selected, even for a patient whose own code is empty.
   */
  private var selectedPatientCode: String? = null

  override fun convert(holder: BaseViewHolder, item: PatientInfo) {
    //选中状态
    holder.getView<AppCompatImageView>(R.id.iv_selector)
      .isSelected =
      !TextUtils.isEmpty(selectedPatientCode) && TextUtils.equals(item.patientCode, selectedPatientCode)
    //头像
    holder.getView<ImageFilterView>(R.id.iv_user_header)
      .setImageResource(
        getHeadResId(
          item.birthDate,
          item.gender,
          item.authRelation
        )
      )
    //姓名
    holder.setText(R.id.tv_patient_name, item.patientName)
      //角色名称
      .setText(R.id.tv_relation, item.getAuthRelationName(context))
      //患者code
      .setText(R.id.tv_patient_code, "MRN:${item.patientCode}")
    //性别处理
    holder.getView<AppCompatImageView>(R.id.iv_gender).run {
      // Any gender other than "F", null included, shows the man label.
      if (TextUtils.equals(item.gender, "F")) {
        setImageResource(R.drawable.label_woman)
      } else {
        setImageResource(R.drawable.label_man)
      }
    }
  }

  /**
   * 根据birthDate，gender,判断头像
   */
  @DrawableRes
  private fun getHeadResId(
    birthDate: Long?,
    gender: String?,
    authRelation: Int?
  ): Int {
    LogUtil.e("headBirthTag", "birthDate:$birthDate,gender:$gender")
    // A null gender always gives the default avatar, whatever the birth date or relation.
    return when (gender) {
      null -> R.drawable.head_default_common
      else -> {
        when (birthDate) {
          // Without a birth date there is no age, so no child avatar is possible: "M" or "F" with
          // relation 5 gives the father or mother avatar, any other "F" gives the woman avatar,
          // and everything else gives the man avatar.
          null -> {
            //5是父母
            when {
              TextUtils.equals(gender, "M") && authRelation != null && authRelation == 5 -> R.drawable.head_father_man_common
              TextUtils.equals(gender, "F") && authRelation != null && authRelation == 5 -> R.drawable.head_mather_woman_common
              TextUtils.equals(gender, "F") -> R.drawable.head_woman_common
              else -> R.drawable.head_man_common
            }
          }
          else -> {
            //根据生日计算年龄
            val myBirthDate: Date = Date(birthDate)
            // The age is only used for the under-17 test below.
            val age: Int = AgeUtils.calculateAge(myBirthDate)
            LogUtil.e("headBirthTag", "age:$age")
            // Relation 5 overrides age. Otherwise "F" at age 16 gives the girl avatar and at age
            // 17 the woman avatar.
            when {
              TextUtils.equals(gender, "F") -> {
                when (authRelation) {
                  5 -> R.drawable.head_mather_woman_common
                  else -> {
                    when {
                      age < 17 -> R.drawable.head_girl_common
                      else -> R.drawable.head_woman_common
                    }
                  }
                }

              }
              else -> {
                // Every gender that is not "F" lands here, including unknown strings.
                when (authRelation) {
                  5 -> R.drawable.head_father_man_common
                  else -> {
                    when {
                      age < 17 -> R.drawable.head_boy_common
                      else -> R.drawable.head_man_common
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Only stores the code, so the caller must notify the adapter before rows show the change.
   */
  fun setSelectedPatientCode(selectedPatientCode: String?) {
    this.selectedPatientCode = selectedPatientCode
  }
}
