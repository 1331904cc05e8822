/*
 * A single page of the channel dialog that shows channels in a grid and loads nothing itself.
 * initView sets up the grid and a ChannelAdapter. The owning dialog pushes data in through
 * setChannelData, which replaces the adapter's list and so depends on initView having run.
 */
package com.dalriro.health.app.ui.discovery.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.FragmentChannelListBinding
import com.dalriro.health.app.ui.discovery.video.bean.ChooseFollowChannelBean
import com.dalriro.health.app.utils.LanguageUtils

class ChannelFragment : BaseDataBindingFragment<FragmentChannelListBinding>() {

    override fun initView(v: View?) {
        with(binding.channelList) {
            // English uses 2 columns and other languages 3.
            layoutManager = GridLayoutManager(requireContext(),
                if (LanguageUtils.isEn())
                    2
                else
                    3
            )
            adapter = ChannelAdapter(R.layout.item_channel_layout)
        }


    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_channel_list
    }

    /**
     * Replaces the whole list, and the cast fails unless the adapter is the ChannelAdapter set in
     * initView.
     */
    fun setChannelData(data: MutableList<ChooseFollowChannelBean>) {
        binding.channelList.run {
            (adapter as ChannelAdapter).setList(data)
        }
    }


    companion object Factory {
        /**
         * Stores the index under "status"; the dialog passes 0 for the topic page and 1 for the
         * department page.
         */
        fun newInstance(status: Int): ChannelFragment {
            val fragment = ChannelFragment()
            val argument = Bundle()
            argument.putInt("status", status)
            fragment.arguments = argument
            return fragment
        }
    }
}
