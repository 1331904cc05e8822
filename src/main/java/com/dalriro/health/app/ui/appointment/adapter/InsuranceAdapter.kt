/*
 * Lists insurance entries with their image, name and card number, and marks the entry whose id
 * matches the stored selection. The selection changes only through the two setters, since clicks
 * here do not touch it. Neither setter refreshes rows, so callers must notify the adapter
 * afterwards for the marker to move.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.InsuranceInfo
import com.dalriro.health.app.utils.GlideUtil

class InsuranceAdapter(layoutId: Int) : BaseQuickAdapter<InsuranceInfo, BaseViewHolder>(layoutId) {
    //选中的保险
    private var selectedInsurance: InsuranceInfo? = null

    override fun convert(helper: BaseViewHolder, item: InsuranceInfo) {
        //保险icon
        val insuranceIcon = helper.getView<AppCompatImageView>(R.id.iv_insurance)
        GlideUtil.loadImageWithRadius(item.insuranceImage, insuranceIcon, 0)
        //保险名称
        helper.setText(R.id.tv_insurance_name, item.insuranceName)
            //保险号码
            .setText(R.id.tv_insurance_code, item.insuranceCardNo)
        //选中状态
        val indicator: ImageView = helper.getView(R.id.iv_insurance_selector)
        // Comparison is by id, so a different object that carries the same id still shows as
        // selected.
        indicator.isSelected = selectedInsurance?.id == item.id
    }

    fun getSelectedInsurance(): InsuranceInfo? {
        return selectedInsurance
    }

    fun setSelectedInsurance(selectedInsurance: InsuranceInfo?) {
        this.selectedInsurance = selectedInsurance
    }

    /**
     * Behaves the same as setSelectedInsurance: it stores the value without redrawing.
     */
    fun updateSelectedInsurance(selectedInsurance: InsuranceInfo?) {
        this.selectedInsurance = selectedInsurance
    }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
    }
}
