/*
 * Shows a tips dialog with two swipeable ReportTipsFragment pages under a tab strip, closed by
 * either of two buttons. onPrepare supplies the layout, then inside onView binds
 * LayoutReportPageTipsBinding, fills a pager adapter, links the tabs to the pager, and wires
 * dismissal.
 */
package com.dalriro.health.app.widget.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.databinding.LayoutReportPageTipsBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.report.fragment.ReportTipsFragment
import com.dalriro.health.app.utils.dp

@WindowParam
class ReportTipsDialog :AbstractDialogFragment(){
    override fun onPrepare(savedInstanceState: Bundle?) {
        setLayoutProvider {
            R.layout.layout_report_page_tips
        }
        onView {
            bindBinding<LayoutReportPageTipsBinding> {

                // The adapter is owned by this dialog fragment, and the fragments it hosts are
                // created fresh on each onView pass.
                val centerAdapter = BasePagerFgAdapter(this@ReportTipsDialog)
                centerAdapter.updateFragments(
                    mutableListOf<Fragment>(
                        ReportTipsFragment.newInstance(0),
                        ReportTipsFragment.newInstance(1)
                    )
                )

                viewPagerReportTips.adapter = centerAdapter
                // The pager gets a fixed height of 318f.dp, truncated to Int. requestLayout on the
                // next line is needed so the changed height takes effect.
                viewPagerReportTips.layoutParams.height = 318f.dp.toInt()
                viewPagerReportTips.requestLayout()
                // With only two pages, a limit of 2 keeps both pages alive while swiping.
                viewPagerReportTips.offscreenPageLimit = 2
                // The two titles are given in the same order as the fragments, so title 0 matches
                // page 0.
                tabReportTip.setUpCustomStyleTips(
                    mutableListOf<String>(getString(R.string.i18n_report),getString(R.string.i18n_juVOt0gj_1663307505832_info)),
                    viewPagerReportTips
                )
                // Passing false jumps to the first page without a scroll animation.
                viewPagerReportTips.setCurrentItem(0, false)

                tvKnow.onSingleClick {
                    dismissAllowingStateLoss()
                }
                ivClose.onSingleClick {
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
