/*
 * Turns sign items into list rows and routes the row button's click. An unsigned item, with status
 * 0, goes through sendToSign to the optional IMessageCooper as a "toSign" dispatch. Any other
 * status opens the item's PDF through the router. convert fills the title, picks the date label
 * from isBillSign or the type, and shows newborn labels for types 0 and 1. It also restyles the
 * button for the status. Each branch sets visibility both ways, so a recycled row never keeps a
 * previous item's views.
 */
package com.dalriro.health.app.ui.mine.knowinfo

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.IMessageCooper
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.mine.KnowInfoBean
import com.dalriro.health.app.bean.mine.applyDateInfo
import com.dalriro.health.app.bean.mine.isBillSign
import com.dalriro.health.app.databinding.ItemKnowinfoLyBinding
import com.dalriro.health.app.di.applyCornerShape
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.ShapeHelper

/**
 * The patientCode argument is not stored. When cooper is null, the click on an unsigned item does
 * nothing.
 */
class KnowInfoAdapter(
    patientCode: String? = "",
    private var cooper: IMessageCooper? = null
) :
    BaseDataBindAdapter<KnowInfoBean, ItemKnowinfoLyBinding>(
        R.layout.item_knowinfo_ly,
        clickListener = { v, item, adapter, _ ->
            //勾选事件
            when (v.id) {
                R.id.check_btn -> {
                    // Status 0 is the unsigned case. Only this case asks for a signature; every
                    // other status opens the PDF.
                    if (item.status == 0) {
                        (adapter as KnowInfoAdapter).sendToSign(item)
                    } else {
                        // Opens "pdfPage" with mailType 7, using icfUrl as the document and
                        // signName as the page title.
                        App.getInstance()
                            .jumpToRouterWithParams(
                                "pdfPage",
                                Pair("mailType", 7),
                                Pair("pdf_url", item.icfUrl),
                                Pair("title", item.signName)
                            )

                    }
                }
            }
        }

    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemKnowinfoLyBinding>,
        item: KnowInfoBean
    ) {
        super.convert(holder, item)
        // Binding stops here when the holder has no data binding.
        holder.dataBinding?:return
        holder.dataBinding?.apply {
            title.text = item?.signName ?: ""
            // A bill-sign item and a type 12 or 13 item show the same applyDateInfo value under
            // different labels. The bill-sign check runs first.
            if(item.isBillSign()){
                applyDateTitle.text = App.getInstance().getString(R.string.i18n_wr77Ei7m_1658284674866_info) + ":"
                applyDateValue.text = item.applyDateInfo
                applyDateValue.visibility = View.VISIBLE
                applyDateTitle.visibility = View.VISIBLE
            } else if(item.type == 12 || item.type == 13){
                applyDateTitle.text = App.getInstance().getString(R.string.i18n_8ptQAlLT_1755654566546_info) + ":"
                applyDateValue.text = item.applyDateInfo
                applyDateValue.visibility = View.VISIBLE
                applyDateTitle.visibility = View.VISIBLE
            }else{
                applyDateValue.visibility = View.GONE
                applyDateTitle.visibility = View.GONE
            }

            // Both conditions must hold. For example, a type 1 item with an empty infantMrn hides
            // both newborn labels.
            if((item.type == 0 || item.type == 1) && !item.infantMrn.isNullOrEmpty()) {
                tvNewbornName.visibility = View.VISIBLE
                tvNewbornName.text = App.getInstance().getString(R.string.i18n_k72uj0ng_1630404432065_info) + "：${item.infantName}"
                tvNewbornTag.visibility = View.VISIBLE
                tvNewbornTag.text = App.getInstance().getString(R.string.i18n_Hq3vXBUc_1668496043898_info)
            }else {
                tvNewbornName.visibility = View.GONE
                tvNewbornTag.visibility = View.GONE
            }

            // The unsigned state gets the green sign button; every other status gets the layout's
            // outlined view button, also on a row recycled from an unsigned item.
            if (item.status==0){
                checkBtn.text =  App.getInstance().getString(R.string.i18n_wja91XgT_1647327057377_info)
                checkBtn.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
                // The solid fill with a 100dp corner radius gives the unsigned button a pill
                // shape.
                ShapeHelper.create()
                    .apply {
                        solidColor("#ff45d4a8")
                        cornerRadius(DensityUtils.dp(100f));

                    }
                    .let {
                        checkBtn.background =it.build()
                    }
            } else {
                checkBtn.text = App.getInstance().getString(R.string.mine_knowinfo_view)
                checkBtn.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_ff45d4a8))
                // This outlined shape replaces the solid background a recycled unsigned row may
                // still carry.
                checkBtn.applyCornerShape(100f, "#00000000", 1f, "#ff45d4a8")
            }
        }

    }

    fun sendToSign(item: KnowInfoBean) {
        // The safe call makes this a no-op when no cooper was passed in.
        cooper?.dispatch("toSign", item)
    }

    // The patient code is not used by this adapter.
    fun setPatientCode(patientCode: String?) {}
}
