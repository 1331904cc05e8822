/*
 * Binds VipMoreInfo items into rows whose height scales with screen width and whose background is
 * a rounded radial gradient. The gradient colours come from VipAdapter.cardColors. One click
 * listener is set per holder when it is created, and each bind stores the row's position as a view
 * tag, so the listener looks up the current item's url through that tag.
 */
package com.dalriro.health.app.ui.mine.vip

import android.util.TypedValue
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.mine.VipMoreInfo
import com.dalriro.health.app.databinding.VipMoreListLyItemBinding
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.ShapeHelper

class VipMoreAdapter :
    BaseQuickAdapter<VipMoreInfo, BaseViewHolder>(R.layout.vip_more_list_ly_item) {

    init {
        // Runs before any row is bound, because convert reads VipAdapter.cardColors.
        VipAdapter.initCardColors()
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        view.setOnClickListener {
            // A missing or non-Int tag means the row was never bound, and the click is ignored.
            val index = it.getTag(R.id.view_index_tag) as? Int
            index ?: return@setOnClickListener
            RNAppNewModule.startActivity(
                view.context,
                data[index].url
            )
        }
        return super.createBaseViewHolder(view)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: VipMoreInfo
    ) {
        // The position is re-stored on every bind because holders are reused for different items.
        // For example, on a 1080px-wide screen where 30dp is 90px, the height is (1080 - 90) *
        // 0.31594202 ≈ 312px.
        holder.itemView.setTag(R.id.view_index_tag, holder.layoutPosition)
        // Item height follows the screen width at a fixed aspect ratio
        holder.itemView.layoutParams.height =
            ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(30f)) * 0.31594202f).toInt()
        val binding = DataBindingUtil.bind<VipMoreListLyItemBinding>(holder.itemView)
        binding?.apply {
            vipMoreInfo = item
            // The colour key is "0" followed by the item type, so type 3 gives "03". An unknown
            // key falls back to "02", and with no colour map the background is left unchanged.
            val colors = VipAdapter.cardColors?.get("0" + item.type)
                ?: VipAdapter.cardColors?.get("02")
            colors?.let {
                holder.itemView.background =
                    ShapeHelper.create().apply {
                        cornerRadius(App.get().resources.run {
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                12f,
                                displayMetrics
                            )
                        })
                        // The gradient is centred on the row's top-left corner with a 109dp radius
                        // and runs from the first colour to the second.
                        radialGradient(
                            0f, 0f, App.get().resources.run {
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    109f,
                                    displayMetrics
                                )
                            }, it[0], it[1]
                        )
                    }.build()
            }
            // Flushes the binding now, so the row shows this item's data within the same bind
            // pass.
            executePendingBindings()
        }
    }
}
