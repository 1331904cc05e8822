/*
 * Keeps a floating copy of a hospital group header over a list. On every list scroll the first
 * visible row is checked, and when it is an expanded header row, its name, distance, arrow and
 * department tabs are copied into an overlay header. pinnedPosition records which adapter row the
 * overlay mirrors, with -1 meaning none. The overlay's tab strip and the row's own tab strip are
 * kept horizontally aligned in both directions. Header and tab clicks write back into the row's
 * model and redraw that row by payload.
 */
package com.dalriro.health.app.ui.appointment.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.DoctorHospitalModel
import com.dalriro.health.app.databinding.ItemPinnedChildTabViewBinding
import com.dalriro.health.app.databinding.LayoutPinnedViewBinding
import com.dalriro.health.app.ui.appointment.adapter.ChildTabHolder
import com.dalriro.health.app.ui.appointment.adapter.PatrolGroupAdapter
import com.dalriro.health.app.ui.appointment.adapter.PinnedTabAdapter
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.StringUtils

class RecyclerPinnedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching, so that init can add the root at match-parent size; the first
     * access builds the whole layout.
     */
    private val viewBind: LayoutPinnedViewBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_pinned_view,
            this,
            false
        )
    }
    val recyclerView: RecyclerView
        get() = viewBind.pinnedList
    private val mTabAdapter: PinnedTabAdapter by lazy {
        PinnedTabAdapter()
    }
    /**
     * Source of header models; it is null until setAdapter is called, and every use is null-safe.
     */
    private var mAdapter: PatrolGroupAdapter? = null
    /**
     * Adapter position of the mirrored row, or -1 when none; it is set in init and reset to -1
     * wherever the overlay is hidden.
     */
    private var pinnedPosition: Int
    fun setAdapter(adapter: PatrolGroupAdapter) {
        mAdapter = adapter

        // A data change can move or replace the mirrored row, so the overlay is rebuilt in a
        // posted task, after the list has handled the change.
        adapter?.setOnDataChangedListener {
            viewBind.headerGroup.post {
                refreshPinnedHeader()
            }
        }
        recyclerView.adapter = mAdapter
    }

    private fun initAttrs(set: AttributeSet?) {
        set ?: return
        // Only index 0 of the styleable is read, as a drawable; the array is recycled before the
        // drawable is applied, and a missing attribute keeps the layout's own background.
        val array = context.obtainStyledAttributes(set, R.styleable.RecyclerPinnedView)

        val headerBg = array.getDrawable(0)
        array.recycle()

        headerBg?.let {
            viewBind.headerGroup.background = headerBg
        }
    }

    /**
     * Toggles expansion of the mirrored row: collapsing hides the overlay at once, the row is
     * redrawn with the "tab_open" payload, and the overlay is rebuilt in a posted task from the
     * new state.
     */
    fun updateTabState() {
        val headerModel: DoctorHospitalModel? =
            mAdapter?.getItem(pinnedPosition)
        headerModel?.let {
            it.isOpenExpand = !it.isOpenExpand
            if (!headerModel.isOpenExpand) {
                viewBind.headerGroup.visibility = GONE
            }
            mAdapter?.refreshItem(pinnedPosition, "tab_open")
            recyclerView.post {
                refreshPinnedHeader()
            }
        }
    }

    private fun initTabGroup() {
        viewBind.tabLayout.setOnClickListener {
            updateTabState()
        }
        viewBind.tabGroup.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                syncTabScroll()
            }
        })
        viewBind.tabGroup.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A tab click selects the tab in the overlay strip and stores it as selectPosition on the
        // mirrored model, so the choice survives rebinding; the row is then redrawn with the
        // "tabRefresh" payload and the overlay is rebuilt afterwards.
        mTabAdapter.setItemClickListener { position ->
            mTabAdapter.setSelectedPosition(position)
            viewBind.tabGroup.smoothScrollToPosition(position)
            mAdapter?.getItem(pinnedPosition)?.let {
                it.selectPosition = position
                mAdapter?.refreshItem(pinnedPosition, "tabRefresh")
                viewBind.pinnedList.post {
                    refreshPinnedHeader()
                }
            }
        }
        viewBind.tabGroup.adapter = mTabAdapter
    }

    private fun initPinnedListeners() {
        viewBind.headerGroup.setOnClickListener {
            updateTabState()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                refreshPinnedHeader()
            }
        })
    }

    private fun refreshPinnedHeader() {
        AppLogger.logErrorTagged(
            "patrolItemTag",
            "initRecyclerTab===================================================================================>"
        )
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val topView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())
        AppLogger.logErrorTagged("patrolItemTag", "initRecyclerTab-topView:${topView}")
        topView ?: run {
            pinnedPosition = -1
            viewBind.headerGroup.visibility = GONE
            return
        }
        val holder = recyclerView.getChildViewHolder(topView)

        AppLogger.logErrorTagged(
            "patrolItemTag",
            "initRecyclerTab-itemViewType:${holder.itemViewType}"
        )
        // 100001 is the view type of a hospital group header item
        if (holder.itemViewType != 100001) {
            pinnedPosition = -1
            viewBind.headerGroup.visibility = GONE
            return
        }
        AppLogger.logErrorTagged(
            "patrolItemTag",
            "initRecyclerTab-mPinnedPosition:${pinnedPosition},bindingAdapterPosition:${holder.bindingAdapterPosition}"
        )
        val headerModel: DoctorHospitalModel? =
            mAdapter?.getItem(holder.bindingAdapterPosition)
        // Content is rebuilt only when a different expanded header reaches the top, so the same
        // header scrolling further keeps its data and tab offset, and a collapsed header is never
        // newly pinned.
        if (pinnedPosition != holder.bindingAdapterPosition && null != headerModel && headerModel.isOpenExpand) {
            viewBind.headerGroup.visibility = GONE
            setHeadData(holder.bindingAdapterPosition)
            scrollTabToShow(holder)
            pinnedPosition = holder.bindingAdapterPosition
        }

        // The row just below the top one decides whether the next header is pushing the overlay
        // up.
        val transInfoView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition() + 1)
        AppLogger.logErrorTagged("patrolItemTag", "initRecyclerTab-transInfoView:${transInfoView}")
        transInfoView?.let {
            val transHolder = recyclerView.getChildViewHolder(transInfoView)
            AppLogger.logErrorTagged(
                "patrolItemTag",
                "initRecyclerTab-holder.itemViewType:${transHolder.itemViewType}"
            )
            if (transHolder?.itemViewType == 100001) {
                val top = it.top
                // Offset is the next header's top minus the overlay height minus 30dp. For
                // example, top 150px, overlay 100px and 30dp = 90px give -40, so the overlay
                // shifts up 40px; any positive result, or a top of at most 1px, leaves it at 0.
                val trans = top - viewBind.headerGroup.measuredHeight - DensityUtils.dp2px(30f)
                viewBind.headerGroup.translationY =
                    if (it.top <= 1 || (trans > 0)) 0f else trans.toFloat()
                // The overlay shows only while the model is expanded and the next header is at
                // most 1px from the top or at least 15dp down; in between it is hidden and the pin
                // is cleared.
                viewBind.headerGroup.post {
                    setHeadData(holder.bindingAdapterPosition)
                    viewBind.headerGroup.visibility =
                        if (headerModel != null && headerModel.isOpenExpand && (it.top <= 1 || !(it.top < DensityUtils.dp2px(
                                15f
                            )))
                        ) VISIBLE else {
                            pinnedPosition = -1
                            GONE
                        }
                }
            }
        } ?: run {
            // With no second visible row, the top row is checked again in a posted task: an
            // expanded header shows the overlay unshifted, and anything else hides it and clears
            // the pin.
            viewBind.headerGroup.post {
                val topView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())
                topView?.let {
                    viewBind.headerGroup.visibility =
                        recyclerView.getChildViewHolder(topView).itemViewType.takeIf {
                            it == 100001 && headerModel != null && headerModel.isOpenExpand
                        }?.run {
                            viewBind.headerGroup.translationY = 0f
                            VISIBLE
                        } ?: run {
                            pinnedPosition = -1
                            GONE
                        }
                }
            }
        }
    }

    /**
     * Copies the header row's tab scroll onto the overlay strip. The row's first visible tab gets
     * offset (second tab's left minus first tab's width). For example, second left 120px and first
     * width 200px give -80, so the same tab sits 80px past the start edge in both strips. Without
     * a second tab the offset is 0.
     */
    private fun scrollTabToShow(holder: RecyclerView.ViewHolder) {
        AppLogger.logErrorTagged(
            "recyclerSuppressedTag",
            "-----------------------------------------scrollToShow-----------------------------------------------"
        )
        if (holder !is ChildTabHolder) {
            return
        }
        val binding: ItemPinnedChildTabViewBinding = holder.dataBind
        val tabView: RecyclerView = binding.tabGroup
        val end = tabView.getChildAt(1)?.left ?: 0
        tabView.getChildAt(0)?.let { child ->
            val lm = viewBind.tabGroup.layoutManager as LinearLayoutManager
            val childHolder = tabView.getChildViewHolder(child)
            lm.scrollToPositionWithOffset(
                childHolder.bindingAdapterPosition,
                if (end > 0) end - child.measuredWidth else 0
            )
            lm.stackFromEnd = true
        }
    }

    /**
     * Mirror of scrollTabToShow: the overlay strip's first tab and offset are applied to the
     * pinned row's strip, only while the overlay is visible and that row is on screen as a
     * ChildTabHolder header.
     */
    private fun syncTabScroll() {
        // Zero or greater, so any pinned header, including position 0, is synced.
        if (pinnedPosition >= 0) {
            if (viewBind.headerGroup.visibility == VISIBLE) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val targetView = lm.findViewByPosition(pinnedPosition) ?: return
                val holder = recyclerView.getChildViewHolder(targetView)
                if (holder.itemViewType != 100001) {
                    return
                }
                if (holder !is ChildTabHolder) {
                    return
                }
                val outTab = viewBind.tabGroup
                val end = outTab.getChildAt(1)?.left ?: 0
                outTab.getChildAt(0)?.let { child ->
                    val binding = holder.dataBind
                    val tabView = binding.tabGroup
                    val sLm = tabView.layoutManager as LinearLayoutManager
                    val childHolder = outTab.getChildViewHolder(child)
                    sLm.scrollToPositionWithOffset(
                        childHolder.bindingAdapterPosition,
                        if (end > 0) end - child.measuredWidth else 0
                    )
                    sLm.stackFromEnd = true
                }
            }
        }
    }

    /**
     * Fills the overlay from the model at the given position; a missing adapter or item leaves the
     * overlay unchanged.
     */
    private fun setHeadData(position: Int) {
        mAdapter?.getItem(position)?.let { data ->
            viewBind.title.text = data.cmsHospitalName ?: ""
            val distance = viewBind.locationSize
            if (!data.distance.isNullOrEmpty()) {
                distance.text =  StringUtils.formatDistanceText(data.distance)
                distance.visibility = VISIBLE
            } else {
                distance.visibility = GONE
            }
            // Arrow icon, title color and tab row visibility all follow isOpenExpand, so a
            // collapsed header shows only the title and distance.
            viewBind.arrow.setImageResource(if (data.isOpenExpand) R.drawable.doctor_btn_open else R.drawable.doctor_btn_close)
            viewBind.title.setTextColor(Color.parseColor(if (data.isOpenExpand) "#45D4A8" else "#37454F"))
            viewBind.tab.visibility =
                if (data.isOpenExpand) VISIBLE else GONE
            // Departments, the adapter's vipPermission and the stored selection are passed
            // together, so the overlay tabs show the same selection as the row.
            mTabAdapter.updateTabs(data.doctorDepartmentVOList, mAdapter?.vipPermission, data.selectPosition)
        }
    }

    /**
     * The root is attached first, because every later step touches views inside it; pinnedPosition
     * starts at -1, so the first refresh treats any expanded top header as new.
     */
    init {
        addView(viewBind.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initTabGroup()
        viewBind.headerGroup.visibility = GONE
        initAttrs(attrs)
        initPinnedListeners()
        pinnedPosition = -1
    }
}
