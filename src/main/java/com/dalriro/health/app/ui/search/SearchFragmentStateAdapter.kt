/*
 * Supplies ViewPager2 pages from a fixed fragment list given by SearchActivity; page count and
 * each position's fragment come directly from that list.
 */
package com.dalriro.health.app.ui.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchFragmentStateAdapter(activity: SearchActivity, list: List<Fragment>):FragmentStateAdapter(activity) {
    private var fragments: List<Fragment> = list

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
