/*
 * Collects update-dialog options through chained setters and hands them to a
 * TestUpdateTipsFragment as a Bundle. Setters can be called in any order before show. Any version
 * or change list left unset is passed as null.
 */
package com.dalriro.health.app.ui.mine.test

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class UpdateTipsBuilder(private val url: String) {
    private var forced: Boolean = false
    private var updateStrings: ArrayList<String>? = null
    private var version: String? = null

    fun setForced(forced: Boolean): UpdateTipsBuilder {
        this.forced = forced
        return this
    }

    fun setUpdateStrings(updateStr: ArrayList<String>): UpdateTipsBuilder {
        this.updateStrings = updateStr
        return this
    }

    fun setVersion(version: String): UpdateTipsBuilder {
        this.version = version
        return this
    }

    /**
     * Attaches the dialog to the given fragment's child fragment manager.
     */
    fun show(fragment: Fragment) {
        showInManager(fragment.childFragmentManager)
    }

    fun showInManager(manager: FragmentManager) {
        val fragment =
            manager.findFragmentByTag("updateTipsFragment").let {
                // A tag match that is not a TestUpdateTipsFragment is ignored, and a new instance
                // is made instead.
                if (it == null || !(it is TestUpdateTipsFragment)) {
                    TestUpdateTipsFragment()
                } else {
                    it
                }
            }
        val bundle = Bundle()
        bundle.putString("version", version)
        bundle.putString("url", url)
        bundle.putBoolean("isForced", forced)
        bundle.putStringArrayList("updateStrList", updateStrings)
        fragment.arguments = bundle

        // Only a fragment that is not yet added gets shown. An added one only receives the new
        // bundle.
        if (!fragment.isAdded) {
            fragment.show(manager, "updateTipsFragment")
        }
    }
}
