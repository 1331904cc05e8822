/*
 * Feeds a ViewPager2 from a replaceable list of fragments, each wrapped with a random id.
 * Replacing the list gives every page a new id, so the state adapter drops the old fragments
 * instead of reusing them. Calling setFragments with update false only swaps the list, and the
 * caller must then notify the adapter.
 */
package com.dalriro.health.app.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BasePagerFgAdapter : FragmentStateAdapter {

    constructor(fragmentActivity: FragmentActivity): super(fragmentActivity)
    constructor(fragment: Fragment) : super(fragment)


    private val fragmentItems = ArrayList<PageFragment>()

    private fun replaceFragments(list: List<Fragment>) {
        fragmentItems.clear()
        list.forEach {
            fragmentItems.add(PageFragment(it))
        }
    }

    /**
     * With an empty list this falls back to the base check.
     */
    override fun containsItem(itemId: Long): Boolean =
        if (fragmentItems.isNotEmpty()) fragmentItems.any { it.itemId == itemId } else super.containsItem(itemId)

    override fun createFragment(position: Int): Fragment {
        return fragmentItems[position].fragment
    }

    fun getFragments() = fragmentItems.map { it.fragment }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFragments(list: List<Fragment>) {
        replaceFragments(list)
        notifyDataSetChanged()
    }

    fun setFragments(list: List<Fragment>, update: Boolean) {
        if (update) {
            updateFragments(list)
        } else {
            replaceFragments(list)
        }
    }

    override fun getItemCount(): Int {
        return fragmentItems.size
    }

    /**
     * Past the end of the list, the position itself serves as the id.
     */
    override fun getItemId(position: Int): Long =
        if (fragmentItems.size > position) fragmentItems[position].itemId else position.toLong()

}
