/*
 * Shows a full-width dialog with one swipeable page per patient, each page being an MRNFragment,
 * plus a row of dots that marks which page is showing. newInstance packs the patient list, the
 * start index and a dismiss flag into the arguments. onViewCreated reads them back, builds the
 * pages and the dot states, and hooks up the pager. pageChangeCallback keeps the dots in step with
 * swipes. onDismiss can broadcast an "update_medical_guide" event for other screens to react to.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.databinding.DialogGuidelineMrnCodeBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.widget.dialog.BaseDialogFragment

class GuidelineMRNDialogFragment : BaseDialogFragment() {

    /**
     * Set in createContentView, which runs before onViewCreated and onDestroyView use it.
     */
    private lateinit var viewBinding: DialogGuidelineMrnCodeBinding
    private var indicatorAdapter: BaseAdapter<Boolean>? = null
    /**
     * Holds one entry per patient, with true on the page now shown. The indicator adapter reads
     * this same list and pageChangeCallback edits it in place, so both always see the same states.
     */
    private val selectionStates = arrayListOf<Boolean>()

    init {
        // Stretches the dialog to the full screen width.
        setWidthRatio(1.0f)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        viewBinding = DialogGuidelineMrnCodeBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback so it does not stay on the pager after this view is gone.
        viewBinding.viewpager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Set by newInstance and false when missing, so the event is posted only when the caller
        // asked for it.
        if (requireArguments().getBoolean("sendDismissEvent", false)) {
            LiveEventBus.get<Boolean>("update_medical_guide").postValue(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.close.onSingleClick {
            dismissAllowingStateLoss()
        }
        // An unchecked cast that gives null when the entry is missing or not an ArrayList. In that
        // case all of the setup below is skipped and only the close button works.
        val patientList =
            requireArguments().get("patientList") as? ArrayList<GuidelinePatientInfo>
        // This entry must be present, because casting a missing value to Int throws.
        val currentItem = requireArguments().get("currentItem") as Int
        patientList?.let { list ->
            val fragments = ArrayList<MRNFragment>()
            list.forEach {
                fragments.add(
                    MRNFragment.newInstance(
                        it.patientCode,
                        it.patientName,
                        it.birthDayDate,
                        it.gender
                    )
                )
            }
            val pages = ArrayList<MRNFragment>()
            // Marks only the start page as selected. For 3 patients and currentItem 1 the states
            // are [false, true, false]. If currentItem is out of range, every entry stays false
            // until the first swipe.
            list.forEachIndexed { index, patientInfo ->
                if (index == currentItem) {
                    selectionStates.add(true)
                } else {
                    selectionStates.add(false)
                }
                pages.add(
                    MRNFragment.newInstance(
                        patientInfo.patientCode,
                        patientInfo.patientName,
                        patientInfo.birthDayDate,
                        patientInfo.gender
                    )
                )
            }
            viewBinding.viewpagerIndicator.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            indicatorAdapter =
                object : BaseAdapter<Boolean>(context, selectionStates, R.layout.item_indicator) {

                    override fun bindItem(holder: BaseHolder, item: Boolean, index: Int) {
                        val homeIndicator = holder.getView<View>(R.id.fl_indicator)
                        // Picks the drawable that marks the selected dot and the one used for all
                        // other dots.
                        homeIndicator.background = if (item) {
                            ContextCompat.getDrawable(context, R.drawable.bg_indicator_10_ff45d4a8)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.bg_indicator_8_ffdde2e6)
                        }
                    }
                }
            viewBinding.viewpagerIndicator.adapter = indicatorAdapter
            viewBinding.viewpager.let { view ->
                view.offscreenPageLimit = 3
                // The first child of ViewPager2 is its inner RecyclerView. Padding it on the left
                // and right while turning off clipping lets the neighbouring pages show at the
                // edges.
                val recyclerView = view.getChildAt(0)
                if (recyclerView is RecyclerView) {
                    val padding = DensityUtils.dp2px(10f).toInt()
                    //设置RecyclerView 内边距
                    recyclerView.setPadding(padding, 0, padding, 0)
                    //设置绘制被禁止的边界
                    recyclerView.clipToPadding = false
                }
                // 包含多个效果对象的容器类
                val compositePageTransformer = CompositePageTransformer()
                // 在每个页面之间添加间距
                compositePageTransformer.addTransformer(
                    MarginPageTransformer(
                        DensityUtils.dp2px(10f).toInt()
                    )
                )
                // MarginPageTransformer adds a 10dp gap between pages as they scroll.
                view.setPageTransformer(compositePageTransformer)
            }
            val adapter = BasePagerFgAdapter(this)
            viewBinding.viewpager.adapter = adapter
            // The adapter is attached and filled before the jump to currentItem, so the pager has
            // items to land on. Passing false to setCurrentItem skips the scroll animation.
            adapter.setFragments(fragments.toMutableList(), false)
            viewBinding.viewpager.setCurrentItem(currentItem, false)
            adapter.notifyDataSetChanged()
            // Registered last. The start dot already comes from the loop above, so the callback
            // only has to follow later page changes.
            viewBinding.viewpager.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Ignores positions that have no dot.
            if (position < selectionStates.size) {
                // Changes and redraws only the two dots whose state flips. Going from [false,
                // true, false] to position 2 clears index 1 and sets index 2, and index 0 is left
                // alone.
                selectionStates.forEachIndexed { index, selected ->
                    if (index == position) {
                        selectionStates[index] = true
                        indicatorAdapter?.notifyItemChanged(index)
                    } else if (selected) {
                        selectionStates[index] = false
                        indicatorAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    companion object {

        fun newInstance(
            patientList: List<GuidelinePatientInfo>,
            currentItem: Int,
            sendDismissEvent: Boolean
        ): GuidelineMRNDialogFragment {

            val args = Bundle().apply {
                // Copies the list into an ArrayList, as putParcelableArrayList needs, so
                // GuidelinePatientInfo must be Parcelable.
                putParcelableArrayList("patientList", ArrayList(patientList))
                putInt("currentItem", currentItem)
                putBoolean("sendDismissEvent", sendDismissEvent)
            }
            return GuidelineMRNDialogFragment().apply {
                arguments = args
            }
        }
    }
}
