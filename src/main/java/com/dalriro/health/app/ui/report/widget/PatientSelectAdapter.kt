/*
 * Shows patients as avatar items and marks one as selected by comparing each item's patientCode
 * with a single stored code. Callers load data through setListWithAddItem, which records the
 * selection and appends a trailing add entry, or clear it with resetList. selectPatient and
 * selectPatientCode replace the stored code and redraw every row. For each row, convert derives a
 * selected flag and passes it to three style helpers that size the avatar, restyle the name and
 * swap the status badge. getHeadImageRes chooses the avatar drawable from gender, birth date and
 * authRelation.
 */
package com.dalriro.health.app.ui.report.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alipay.mobile.quinox.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ItemPatientSelectViewBinding
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.calculateAge
import java.util.Date

class PatientSelectAdapter :
    BaseQuickAdapter<PatientInfo, BaseDataBindingHolder<ItemPatientSelectViewBinding>>(R.layout.item_patient_select_view) {

    /**
     * The only selection state. Every row's look comes from comparing against it at bind time, so
     * changing it needs a redraw.
     */
    private var selectedPatientCode: String? = null// 当前选中的患者ID
    /**
     * When set, it replaces the default unselected badge drawable. It is held as one instance for
     * all rows.
     */
    private var normalBackground: Drawable? = null

    /**
     * Both branches set width, height, stroke width, stroke colour, padding and top margin, so a
     * recycled row keeps nothing from its previous binding.
     */
    private fun updateAvatarStyle(avatarView: ShapeableImageView, selected: Boolean) {
        val attributes = avatarView.layoutParams as ViewGroup.MarginLayoutParams
        if (selected) {
            attributes.width = DensityUtils.dp2px(73f).toInt()
            attributes.height = DensityUtils.dp2px(73f).toInt()
            avatarView.strokeWidth = DensityUtils.dp2px(3f)
            val padding = DensityUtils.dp2px(3f).toInt()
            avatarView.setPadding(padding, padding, padding, padding)
            avatarView.strokeColor = ContextCompat.getColorStateList(context, R.color.colorPrimary)
            attributes.topMargin = DensityUtils.dp2px(12f).toInt()
        } else {
            attributes.width = DensityUtils.dp2px(60f).toInt()
            attributes.height = DensityUtils.dp2px(60f).toInt()
            attributes.topMargin = DensityUtils.dp2px(24f).toInt()
            avatarView.strokeWidth = DensityUtils.dp2px(2.5f)
            avatarView.strokeColor =
                ContextCompat.getColorStateList(context, R.color.color_fff2f4f6)
            val padding = DensityUtils.dp2px(2f).toInt()
            avatarView.setPadding(padding, padding, padding, padding)
        }
        // Reassigning the params makes the view request a new layout, so the changed size and
        // margin take effect.
        avatarView.layoutParams = attributes
    }

    /**
     * Styles the name TextView passed in from convert.
     */
    private fun updateNameStyle(nameView: TextView, selected: Boolean) {
        // Like the avatar helper, both branches set margin, colour and size, so recycled rows are
        // fully restyled.
        val layoutParams = nameView.layoutParams as ViewGroup.MarginLayoutParams
        if (selected) {
            layoutParams.topMargin = DensityUtils.dp2px(8f).toInt()
            nameView.setTextColor(Color.parseColor("#45D4A8"))
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(10f).toInt()
            nameView.setTextColor(Color.parseColor("#36444E"))
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        nameView.layoutParams = layoutParams
    }

    /**
     * Styles the status TextView passed in from convert.
     */
    private fun updateStatusStyle(statusView: TextView, selected: Boolean) {
        if (selected) {
            statusView.setTextColor(Color.parseColor("#ffffff"))
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            val paddingTop = DensityUtils.dp2px(3f).toInt()
            val paddingRight = DensityUtils.dp2px(13f).toInt()
            statusView.setPadding(paddingRight, paddingTop, paddingRight, paddingTop)
            statusView.setBackgroundResource(R.drawable.shape_patient_report_select_bg)
        } else {
            statusView.setTextColor(Color.parseColor("#86949E"))
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            val paddingTop = DensityUtils.dp2px(3f).toInt()
            val paddingRight = DensityUtils.dp2px(11f).toInt()
            statusView.setPadding(paddingRight, paddingTop, paddingRight, paddingTop)
            // A drawable given through setNormalBackground wins; otherwise the resource drawable
            // is loaded on each bind.
            statusView.background = normalBackground
                ?: context.getDrawable(R.drawable.shape_patient_report_normal_bg)

        }
    }

    /**
     * Clears the selection together with the data, so rows loaded later are not drawn selected
     * from a stale code.
     */
    fun resetList() {
        selectedPatientCode = null
        super.setList(null)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemPatientSelectViewBinding>, item: PatientInfo) {
        val mBinding = holder.dataBinding
        mBinding?.apply {
            // Uses null-safe equality, so the result depends only on whether the two codes match.
            val selected = (item.patientCode == selectedPatientCode)

            // The add entry has no status badge; the styling below still runs on the hidden view.
            tvStatus.visibility = if (item.addType) View.GONE else View.VISIBLE
            updateAvatarStyle(imageAvatar, selected)
            updateStatusStyle(tvStatus, selected)
            updateNameStyle(tvName, selected)

            //设置头像
            val resId = if (item.addType)
                // The add entry always shows the add button image, whatever its other fields hold.
                R.drawable.btn_add
            else
                getHeadImageRes(item.birthDate, item.gender, item.authRelation)
            imageAvatar.setImageResource(resId)


            tvStatus.text = item.getAuthRelationName(context)
            tvName.text = item.patientName ?: ""

            //未读消息残留消息个数
            val unReadCount = item.unRedCount
            // Collapses the count: an unread count of 3 gives -1, 0 gives 0, and the add entry
            // always gives 0. The value is passed with the avatar's id and three offsets.
            val unReadCountShow = if (item.addType) 0 else {
                if (unReadCount > 0) -1 else 0
            }
            redPointTreasure.addRedPos(
                unReadCountShow,
                R.id.image_avatar,
                -8f,
                8f,
                6f
            )
        }
    }

    //被选中的患者
    fun getSelectedPatientCode() = selectedPatientCode

    /**
     * Linear scan for the first row whose code equals the stored one. With codes [A, B, add] and B
     * stored, it returns 1. It returns -1 when no code is stored (null or empty) or nothing
     * matches.
     */
    fun getSelectedPosition(): Int {
        for (index in data.indices) {
            val patientInfo = data[index]
            if (selectedPatientCode.isNullOrEmpty().not()
                && patientInfo.patientCode == selectedPatientCode
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * 设置家庭头像
     */
    fun getHeadImageRes(birthDate: Long?, gender: String?, authRelation: Int?): Int {
        LogUtil.e("headBirthTag", "birthDate:${birthDate},gender:${gender}")
        // Null or any value other than "M" or "F" is treated as "M".
        val headGender = if (gender == "M" || gender == "F") gender else "M"//默认添加成家庭为 男
        // Without a birth date no age exists, so gender and authRelation alone decide. For
        // example, "F" with 5 gives head_mather_woman_common, and null gender with null relation
        // gives head_man_common.
        if (birthDate == null) {
            return if (TextUtils.equals(headGender, "M") && authRelation != null && authRelation == 5) {
                R.drawable.head_father_man_common
            } else if (TextUtils.equals(headGender, "F") && authRelation != null && authRelation == 5) {
                R.drawable.head_mather_woman_common
            } else if (TextUtils.equals(headGender, "F")) {
                //女性
                R.drawable.head_woman_common
            } else {
                //男性
                R.drawable.head_man_common
            }
        }
        // birthDate is smart-cast to non-null here and read as epoch milliseconds by Date(long).
        val age = calculateAge(Date(birthDate))
        LogUtil.e("headBirthTag", "age:${age}")
        // authRelation 5 is checked before age, so it yields the father or mother image at any
        // age.
        if (authRelation != null && authRelation == 5) {
            return when (headGender) {
                "M" -> {
                    R.drawable.head_father_man_common
                }
                else -> {
                    R.drawable.head_mather_woman_common
                }
            }
        }
        // The child image applies below 17: "F" aged 16 gives head_girl_common, and aged 17 gives
        // head_woman_common.
        return when (headGender) {
            "M" -> {
                if (authRelation == null || authRelation != 5) {
                    if (age < 17) {
                        //儿童
                        R.drawable.head_boy_common
                    } else {
                        //青少年互成年人
                        R.drawable.head_man_common
                    }
                } else {
                    R.drawable.head_father_man_common
                }
            }
            "F" -> {
                if (authRelation == null || authRelation != 5) {
                    if (age < 17) {
                        //儿童
                        R.drawable.head_girl_common
                    } else {
                        //青少年互成年人
                        R.drawable.head_woman_common
                    }
                } else {
                    R.drawable.head_mather_woman_common
                }
            }
            else -> {
                R.drawable.head_default_common
            }
        }
    }

    /**
     * Appends to the caller's own list, so it grows by one. Passing the same list twice adds two
     * add entries. The selected patient need not be in the list, in which case getSelectedPosition
     * returns -1.
     */
    fun setListWithAddItem(list: MutableList<PatientInfo>, selectedPatient: PatientInfo) {
        selectedPatientCode = selectedPatient.patientCode
        // addType marks the entry that convert draws with the add button, no badge and a zero
        // red-point value.
        val addItem = PatientInfo()//添加类型 type
        addItem.addType = true
        list.add(addItem)
        super.setList(list)
    }

    fun setNormalBackground(background: Drawable?) {
        // Takes effect only when rows are next bound.
        normalBackground = background
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPatient(patient: PatientInfo) {
        // Returns early only when a non-empty code equal to the new one is already stored. An
        // empty stored code always falls through and redraws.
        if (selectedPatientCode.isNullOrEmpty().not()
            && selectedPatientCode == patient.patientCode
        ) {
            return
        }
        selectedPatientCode = patient.patientCode
        // A full redraw is needed because the previous selected row is not tracked; both it and
        // the new row must change style.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPatientCode(patientCode: String) {
        // Same rule as selectPatient, but keyed by code alone.
        if (selectedPatientCode.isNullOrEmpty().not()
            && patientCode == selectedPatientCode
        ) return
        selectedPatientCode = patientCode
        notifyDataSetChanged()
    }
}
