/*
 * Binds each block of the family screen into a nested RecyclerView chosen by item type. Types 1–3
 * show their patient list in a four-column grid through OrdersItemAdapter, and their clicks go to
 * OrdersItemClickListener. Type 4 shows at most the first three family members in a vertical list
 * built by an inline BaseQuickAdapter, followed by a footer that either adds a member or leads to
 * more. Each bind replaces the nested adapter and layout manager, so nothing carries over between
 * binds except the divider decoration the fragment passes in. Other item types show only their
 * title.
 */
package com.dalriro.health.app.ui.mine

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.ui.family.adapter.AddFamilyAdapter
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.ScreenUtils
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.widget.IconFont
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

/**
 * One decoration instance is shared by every grid block this adapter binds, which is why it is
 * removed before being added again.
 */
class FamilyBlockAdapter constructor(private var fragment: FamilyFragment, private var decoration: HorizontalDividerItemDecoration, list: MutableList<FamilyFragment.BlockBean>?) : FamilyFragment.MineBlocAdapter(list) {

    override fun convert(holder: BaseViewHolder, item: FamilyFragment.BlockBean) {
        holder.setText(R.id.title, item.title)
        val moreView: TextView? = holder.getViewOrNull(R.id.tv_more)
        // Clears text that an earlier type 4 bind may have left on a recycled holder;
        // getViewOrNull allows layouts that lack this view.
        moreView?.text = ""
        when (item.itemType) {
            1, 2, 3 -> {
                // If the payload is not a MutableList, binding stops here and the block shows only
                // its title.
                val data = item.data as? MutableList<PatientInfo> ?: return
                val rv = holder.getView<RecyclerView>(R.id.rv)
                val adapter = OrdersItemAdapter(R.layout.mine_rv_orders_item, data, this, holder, data, item)
                adapter.setOnItemClickListener(OrdersItemClickListener(this, holder, data, item))
                // Removing first keeps a rebound holder from carrying the same decoration twice,
                // which would double the spacing.
                rv.removeItemDecoration(decoration)
                rv.addItemDecoration(decoration)
                rv.layoutManager = GridLayoutManager(context, 4)
                rv.itemAnimator = DefaultItemAnimator()
                rv.adapter = adapter
            }
            /**
             * 家属
             */
            4 -> {
                // Puts the member count into the placeholder; for example, five members turn
                // "%{var}" into "5".
                val desc = fragment.getString(R.string.i18n_family_members_02).replace("%{var}", "${item.data.size}")
                holder.setText(R.id.tv_more, desc)
                // 最多展示前 3 位成员
                val copy: MutableList<PatientInfo> = (item.data as? MutableList<PatientInfo>)
                    ?.filterIndexed { index, _ -> index <= 2 }?.toMutableList() ?: mutableListOf()
                val rv = holder.getView<RecyclerView>(R.id.rv)
                // The inline adapter binds only copy, so a payload that is not a MutableList gives
                // an empty list and only the footer shows.
                val adapter = object : BaseQuickAdapter<PatientInfo, BaseViewHolder>(R.layout.layout_patient_picker_item, copy) {

                    override fun convert(holder: BaseViewHolder, item: PatientInfo) {
                        // The drawable is built lazily, only when the status colour below is
                        // applied. That colour check ensures a map entry exists, so the value is
                        // non-null where it is cast.
                        val statusBg = lazy {
                            PatientSelectDialogFragment.colorMaps[item.authStatus]?.let {
                                val drawableBg = GradientDrawable()
                                drawableBg.cornerRadius = ScreenUtils.dp2px(4f)
                                drawableBg.setColor(Color.parseColor(it["bgColor"] ?: ""))
                                drawableBg
                            }
                        }
                        // The authorization label is hidden unless authFilterFlag is true and
                        // authStatus is not 3.
                        holder.setText(R.id.tv_name, item.fullName)
                            .setText(R.id.tv_ship, item.authRelationName)
                            .setText(R.id.tv_authorization, item.authStatusName)
                            .setText(R.id.tv_mrn, String.format("MRN：%s", item.patientCode))
                            .setText(R.id.tv_gender, AddFamilyAdapter.getGender(item.gender))
                            ?.setGone(R.id.tv_authorization, if (item.authFilterFlag == true) item.authStatus == 3 else true)
                        if (PatientSelectDialogFragment.colorMaps[item.authStatus]?.get("color")
                                .isNullOrEmpty().not()
                        ) {
                            holder.getView<TextView>(R.id.tv_authorization).setTextColor(
                                Color.parseColor(
                                    PatientSelectDialogFragment.colorMaps[item.authStatus]?.get("color")
                                        ?: ""
                                )
                            )
                            holder.getView<TextView>(R.id.tv_authorization).background =
                                statusBg.value as GradientDrawable
                        }

                        GlideUtil.loadCircleImage(
                            context,
                            item.headImgUrl,
                            holder.getView(R.id.iv_header),
                            AddFamilyAdapter.getHeaderImage(true, item.authRelation ?: 0, item.gender)
                        )
                        // fix last item margin
                        val lp = holder.itemView.layoutParams as? RecyclerView.LayoutParams?
                        lp?.let {
                            // With three rows, positions 0, 1 and 2 get top margins of 16, 0 and 0
                            // dp and bottom margins of 16, 16 and 0 dp. Positions match copy
                            // indexes because the adapter has no header.
                            lp.topMargin =
                                if (holder.adapterPosition == 0) ScreenUtils.dp2px(16f).toInt() else 0
                            lp.bottomMargin =
                                if (holder.adapterPosition == copy.size - 1) 0 else ScreenUtils.dp2px(
                                    16f
                                ).toInt()
                            holder.itemView.layoutParams = lp
                        }
                    }

                }
                // Passing a LinearLayout as root without attaching gives the footer's root view
                // layout params.
                val footer = LayoutInflater.from(context)
                    .inflate(R.layout.layout_mine_family_footer, LinearLayout(context), false)
                footer.findViewById<ConstraintLayout>(R.id.addWrap).apply {
                    // The threshold matches the three-row cap. With four members, three rows show,
                    // and the footer offers more instead of add and hides the plus icon.
                    if (item.data != null && item.data.size > 3) {
                        findViewById<TextView>(R.id.title).text = fragment.getString(R.string.i18n_family_member_more)
                        findViewById<IconFont>(R.id.ic_plus).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.title).text = fragment.getString(R.string.i18n_add_family_member)
                        findViewById<IconFont>(R.id.ic_plus).visibility = View.VISIBLE
                    }
                    val addWrapParams = (layoutParams as? ConstraintLayout.LayoutParams)
                    addWrapParams?.let {
                        // The space above the footer is 16 dp when no rows come before it, and 24
                        // dp otherwise.
                        it.topMargin =
                            ScreenUtils.dp2px(if (copy.isEmpty()) 16f else 24f).toInt()
                        layoutParams = it
                    }

                    background = ShapeHelper.getInstance()
                        .cornerRadius(ScreenUtils.dp2px(8f))
                        .solidColor("#FFFFFF")
                        .stroke(
                            ScreenUtils.dp2px(1f).toInt(),
                            R.color.colorPrimary,
                            ScreenUtils.dp2px(4f).toInt(),
                            ScreenUtils.dp2px(3f).toInt()
                        )
                        .create()
                    // 添加点击事件
                    setOnClickListener(AddFamilyClickListener(this@FamilyBlockAdapter))
                }
                // The footer is added to the adapter built above, so it sits below the member
                // rows.
                adapter.addFooterView(footer)

                // The click listener receives copy, so a clicked position indexes only the
                // displayed rows.
                adapter.setOnItemClickListener(PatientItemClickListener(this, copy))
                // Child clicks are dispatched only for registered ids, so without this a tap on
                // mrn_layout would not reach the child listener.
                adapter.addChildClickViewIds(R.id.mrn_layout)
                adapter.setOnItemChildClickListener(PatientItemChildClickListener(this, adapter))
                rv.layoutManager = LinearLayoutManager(context)
                rv.itemAnimator = DefaultItemAnimator()
                rv.adapter = adapter
            }
        }
    }

}
