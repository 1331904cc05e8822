/*
 * Renders VIP card rows with data binding and gives each card a background chosen by its card
 * type. A shared companion map from card type to a two-colour gradient is filled once, when the
 * first adapter is built. convert looks up the item's type in that map, falls back to the "02"
 * gradient for unlisted types, and uses a separate image for the Prime type. A right arrow appears
 * only for types listed in VipFragment.cardTypes, and a tap passes the whole item to the supplied
 * callback.
 */
package com.dalriro.health.app.ui.mine.vip

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.mine.VipCardType
import com.dalriro.health.app.bean.mine.VipInfoBean
import com.dalriro.health.app.databinding.VipListLyItemBinding
import com.dalriro.health.app.utils.ShapeHelper

class VipAdapter(val onItemClick: (vipInfo: VipInfoBean) -> Unit) :
    BaseQuickAdapter<VipInfoBean, BaseViewHolder>(R.layout.vip_list_ly_item) {

    init {
        // Every new adapter calls this, but the isEmpty guard means the map is filled only once
        // per process.
        initCardColors()
    }

    override fun convert(holder: BaseViewHolder, item: VipInfoBean) {
        // The tag holds the position at bind time. It changes only when the row is bound again.
        holder.itemView.setTag(R.id.view_index_tag, holder.layoutPosition)
        holder.itemView.setOnClickListener { onItemClick(item) }
        val binding = DataBindingUtil.bind<VipListLyItemBinding>(holder.itemView)
        if (binding != null) {
            binding.vipInfo = item
            // Example: an unlisted type such as "99" finds no entry, so the "02" gradient (#9CADB6
            // to #688390) is used. If the map itself were null, both lookups would give null and
            // no background would be set.
            var cardBgColor = cardColors?.get(item.cardType)
            if (cardColors == null || cardBgColor == null) {
                cardBgColor = cardColors?.get("02")
            }
            cardBgColor?.let {
                // Prime maps to an empty, non-null list, so the let block still runs. This check
                // must come first, because the gradient branch reads it[0] and it[1], which an
                // empty list does not have.
                if (item.cardType == VipCardType.vipCardTypePrime.cardType) {
                    holder.itemView.findViewById<View>(R.id.background_v).setBackgroundResource(R.drawable.ic_vip_card_prime)
                } else {
                    val helper = ShapeHelper.create()
                    helper.cornerRadius(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12f,
                            App.get().resources.displayMetrics
                        )
                    )
                    // The two map colours are passed in stored order, first colour then second.
                    helper.linearGradient(2, it[0], it[1])
                    // The rounded gradient goes on the whole row, and background_v gets the card
                    // artwork on top of it.
                    holder.itemView.background = helper.build()
                    holder.itemView.findViewById<View>(R.id.background_v).setBackgroundResource(R.drawable.ic_vip_bg_card)
                }
            }
            // This applies the vipInfo assignment at once, so the row shows the new item in this
            // bind pass rather than on a later frame.
            binding.executePendingBindings()
        }
        val rightArrow = holder.itemView.findViewById<ImageView>(R.id.right_arrow)
        // The arrow's visibility is set on every bind because rows are recycled. Without the else
        // branch, a reused row could keep an arrow from its earlier item.
        if (VipFragment.cardTypes.contains(item.cardType)) {
            rightArrow.visibility = View.VISIBLE
        } else {
            rightArrow.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Anyone can read it, but only the companion can replace it. It starts as an empty map,
         * which is the state initCardColors checks for.
         */
        var cardColors: HashMap<String, List<String>>? = HashMap()
            private set

        fun initCardColors() {
            if (cardColors?.isEmpty() == true) {
                cardColors?.put("01", arrayListOf("#A1AABE", "#7784A1"))
                // Types "02" and "03" share one list instance. Types "06" and "07" do the same
                // further down.
                val normalGradient = arrayListOf("#9CADB6", "#688390")
                cardColors?.put("02", normalGradient)
                cardColors?.put("03", normalGradient)
                cardColors?.put("04", arrayListOf("#758397", "#4A5566"))
                cardColors?.put("05", arrayListOf("#C4B7B7", "#9E8A8A"))
                val darkGradient = arrayListOf("#535E83", "#202849")
                cardColors?.put("06", darkGradient)
                cardColors?.put("07", darkGradient)
                cardColors?.put("ONLVIP-01", arrayListOf("#9CB6AC", "#68907B"))
                cardColors?.put(VipCardType.vipCardAdultEliteV2.cardType, arrayListOf("#B9C9DD", "#829DBC"))
                cardColors?.put(VipCardType.vipCardAdultPremiumV2.cardType, arrayListOf("#D1C3B3", "#A89578"))
                cardColors?.put(VipCardType.vipCardChildV2.cardType, arrayListOf("#ABA4BE", "#7E799C"))
                cardColors?.put(
                    VipCardType.vipCardTypeAnnualPassAdults.cardType,
                    arrayListOf("#B9C9DD", "#829DBC")
                )
                cardColors?.put(
                    VipCardType.vipCardTypePlanPremium.cardType,
                    arrayListOf("#B9C9DD", "#829DBC")
                )
                cardColors?.put(
                    VipCardType.vipCardTypePlanPremiumV2.cardType,
                    arrayListOf("#B9C9DD", "#829DBC")
                )
                cardColors?.put(
                    VipCardType.vipCardTypePerDocPlanPremium.cardType,
                    arrayListOf("#B9C9DD", "#829DBC")
                )
                cardColors?.put(
                    VipCardType.vipCardTypePerDocPlanPremiumV2.cardType,
                    arrayListOf("#B9C9DD", "#829DBC")
                )
                val lightGradient = arrayListOf("#C4B7B7", "#9E8A8A")
                cardColors?.put(
                    VipCardType.vipCardTypeAnnualPassRestrictedSales.cardType,
                    lightGradient
                )
                cardColors?.put(
                    VipCardType.vipCardTypeDalriroChildGrowthProgram.cardType,
                    lightGradient
                )
                val gradientWithWhiteText = arrayListOf("#ABA4BE", "#7E799C")
                cardColors?.put(
                    VipCardType.vipCardTypeAnnualPassChildren.cardType,
                    gradientWithWhiteText
                )
                cardColors?.put(
                    VipCardType.vipCardTypeShenzhenKidsPassSelected.cardType,
                    gradientWithWhiteText
                )
                cardColors?.put(
                    VipCardType.vipCardTypeShenzhenKidsPassUpgraded.cardType,
                    gradientWithWhiteText
                )
                // Prime 卡使用单独的背景图，不需要渐变色
                cardColors?.put(VipCardType.vipCardTypePrime.cardType, arrayListOf())
            }
        }
    }
}
