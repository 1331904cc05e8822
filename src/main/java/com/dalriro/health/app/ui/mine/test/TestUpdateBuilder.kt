/*
 * Collects update-prompt settings through chained setters and passes them to a
 * TestUpdateTipsFragment as a Bundle, shown under a fixed tag. Call the setters before
 * showInFragment or showInManager, because those read the fields once when the Bundle is built. A
 * tips fragment already registered under the tag is reused instead of creating another.
 */
package com.dalriro.health.app.ui.mine.test

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class TestUpdateBuilder(private val url: String) {
    /**
     * Stays false unless setForced is called, so "isForced" defaults to false in the arguments.
     */
    private var forced = false
    /**
     * Remains null until setUpdateStrList is called, and a null list is put into the Bundle
     * unchanged, like version.
     */
    private var updateStrList: java.util.ArrayList<String>? = null
    private var version: String? = null

    fun setForced(forced: Boolean): TestUpdateBuilder {
        this.forced = forced
        return this
    }

    fun setUpdateStrList(updateStr: ArrayList<String>): TestUpdateBuilder {
        this.updateStrList = updateStr
        return this
    }

    fun setVersion(version: String): TestUpdateBuilder {
        this.version = version
        return this
    }

    /**
     * 可以在fragment中以升级提示为dialogFragment展示出来
     *
     * @param fragment  需要显示的fragment
     */
    fun showInFragment(fragment: Fragment) {
        showInManager(fragment.childFragmentManager)
    }

    /**
     * 可以在AppCompatActivity或FragmentActivity以升级提示为dialogFragment展示出来
     *
     * @param manager AppCompatActivity或FragmentActivity的FragmentManager
     */
    fun showInManager(manager: FragmentManager) {
        // Looking up the tag first lets repeated calls update one tips fragment instead of
        // stacking dialogs. A fragment under that tag of another type is ignored and a new one is
        // made.
        val dialogFragment = manager.findFragmentByTag("updateTipsFragment")
        val fragment = if (dialogFragment != null
            && dialogFragment is TestUpdateTipsFragment
        ) {
            dialogFragment
        } else {
            TestUpdateTipsFragment()
        }
        val bundle = Bundle()
        bundle.putString("version", version)
        bundle.putString("url", url)
        bundle.putBoolean("isForced", forced)
        bundle.putStringArrayList("updateStrList", updateStrList)
        fragment.arguments = bundle
        // A reused fragment that is already added is not shown again. It only receives the new
        // arguments.
        if (!fragment.isAdded) {
            fragment.show(manager, "updateTipsFragment")
        }
    }

}
