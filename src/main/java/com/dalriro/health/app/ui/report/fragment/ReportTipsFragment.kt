/*
 * Shows a numbered list of report tips whose wording depends on the "status" int argument.
 * newInstance stores that argument, and initView reads it back to fill the text views. Status 0,
 * or missing arguments, gives four numbered groups plus two sub-items. Any other status gives
 * three groups and hides the sub-item and fourth-group views.
 */
package com.dalriro.health.app.ui.report.fragment

import android.os.Bundle
import android.view.View
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutReportTipsViewBinding
import com.dalriro.health.app.utils.StringUtils

class ReportTipsFragment : BaseDataBindingFragment<LayoutReportTipsViewBinding>() {

    companion object {
        /**
         * Callers should use this factory so initView finds the "status" key; a fragment built
         * without it falls back to the status 0 layout.
         */
        fun newInstance(type: Int): ReportTipsFragment {
            val bundle = Bundle()
            bundle.putInt("status", type)
            val fragment = ReportTipsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View?) {
        // A null arguments bundle and an absent key both resolve to 0 and select the first layout.
        if ((this.arguments?.getInt("status",0) ?: 0) == 0) {
            binding.tvGroup1.text =
                StringUtils.joinStrings("1.", getString(R.string.i18n_brsmsiHL_1637308408878_info))
            binding.tvGroup2.text =
                StringUtils.joinStrings("2.", getString(R.string.i18n_bt1nxlaV_1650016491779_info))

            // Numbering follows display order rather than view names, so tvGroup4 shows item 3.
            binding.tvGroup4.text =
                StringUtils.joinStrings("3.", getString(R.string.i18n_gUFgcrV5_1637308408878_info))

            binding.tvGroup5.text =
                StringUtils.joinStrings("4.", getString(R.string.i18n_knUlUdQb_1637308408878_info))

            // Both sub-items share one view, separated by a newline.
            binding.tvChild1.text = StringUtils.joinStrings(
                "1）",
                getString(R.string.i18n_HBRFH7VO_1637308408878_info),
                "\n2）",
                getString(R.string.i18n_sOfkVN0j_1637308408878_info)
            )
        } else {
            // In this layout these views are hidden rather than filled, leaving three numbered
            // groups.
            binding.tvChild1.visibility = View.GONE
            binding.tvGroup5.visibility = View.GONE

            binding.tvGroup1.text = StringUtils.joinStrings(
                "1.",
                StringUtils.toHalfWidth(getString(R.string.i18n_eOSZYEC6_1663307505832_info))
            )

            binding.tvGroup2.text =
                StringUtils.joinStrings("2.", getString(R.string.i18n_bd4dRrrm_1663307505832_info))
            binding.tvGroup4.text =
                StringUtils.joinStrings("3.", getString(R.string.i18n_wZpLAqG0_1663307505832_info))

        }
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_report_tips_view
    }

}
