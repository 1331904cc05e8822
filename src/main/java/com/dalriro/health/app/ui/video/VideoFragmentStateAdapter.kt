/*
 * Feeds the video pager one VideoItemFragment per title, so the page count is the title count and
 * page i gets titles[i].
 */
package com.dalriro.health.app.ui.video

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VideoFragmentStateAdapter(activity: VideoMainActivity, private val titles: List<String>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        return VideoItemFragment.newInstance(titles[position])
    }
}
