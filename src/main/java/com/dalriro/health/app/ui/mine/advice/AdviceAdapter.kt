/*
 * Shows advice records in a paged list, and a tap on a row's to_judge view opens an evaluation
 * page through RNAppNewModule. That page's URL is built from the item's episodeCode and id and the
 * session user id. For each row, convert gives the nested recyclerDepartment a wrapping flexbox
 * layout and a one-entry adapter that holds the episode's department name. The department chip is
 * styled once when its view holder is created, and its padding is set on every bind.
 */
package com.dalriro.health.app.ui.mine.advice

import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.mine.AdviceBean
import com.dalriro.health.app.databinding.FlexboxDoctorItemBinding
import com.dalriro.health.app.databinding.ItemAdviceLyBinding
import com.dalriro.health.app.utils.Session
import android.view.ViewGroup

class AdviceAdapter : BaseDataBindAdapter<AdviceBean, ItemAdviceLyBinding>(
    R.layout.item_advice_ly,
    clickListener = { view, item, _, _ ->
        when (view.id) {
            // Only the to_judge view is handled, so clicks on any other child id do nothing.
            R.id.to_judge -> {
                // The query passes episodeCode as id, the advice item's own id as
                // satisfactionSource and the current session user id, all appended to evaluateHost
                // plus "/v2/".
                RNAppNewModule.startActivity(
                    view.context,
                    EnvConfig.getInstance().web.evaluateHost + "/v2/?id=${item.episodeCode}&satisfactionSource=${item.id}&userId=${Session.getUserId()}",
                    "{}",
                    true
                )
            }
        }
    }
), LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<ItemAdviceLyBinding>, item: AdviceBean) {
        super.convert(holder, item)
        holder.dataBinding?.run {
            // A new layout manager and adapter are set on every bind, so a recycled row always
            // shows this item's department rather than the previous item's.
            recyclerDepartment?.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            recyclerDepartment?.adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.flexbox_doctor_item,
                    ArrayList<String>(1).let {
                        // The loop runs exactly once, so the list holds a single entry: the
                        // department name.
                        for (i in 0 until 1) {
                            it.add(item.episodeInfo.deptName)
                        }
                        it
                    }
                ) {
                // Background, text size, no ellipsizing and text colour are applied once per
                // created holder rather than on each bind.
                override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    return super.onCreateDefViewHolder(parent, viewType).apply {
                        DataBindingUtil.bind<FlexboxDoctorItemBinding>(itemView)?.run {
                            textDepartment.setBackgroundResource(R.drawable.layout_background_45d4a8)
                            textDepartment.textSize = 12f
                            textDepartment.ellipsize = null
                            textDepartment.setTextColor(ContextCompat.getColor(context, R.color.color_ff45d4a8))
                        }
                    }
                }

                override fun convert(holder: BaseViewHolder, item: String) {
                    DataBindingUtil.bind<FlexboxDoctorItemBinding>(holder.itemView)?.run {
                        // The text comes from getItem at the holder's layout position in the inner
                        // list, which is that same single department name.
                        textDepartment.text = getItem(holder.layoutPosition)

                        // Padding is converted from dp to px using the app's display metrics, so
                        // at density 2.0 this gives 16px left and right and 6px top and bottom.
                        App.get().resources.displayMetrics.let { metrics ->
                            val px8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
                            val px3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics).toInt()
                            textDepartment.setPadding(px8, px3, px8, px3)
                        }
                    }
                }
            }
        }
    }
}
