/*
 * Observer of a Boolean Resource that calls ActivityFinder.finishTo with YZBindActivity when the
 * status is SUCCESS. It keeps no state, and one shared instance sits in the companion.
 */
package com.dalriro.health.app.ui.login

import androidx.lifecycle.Observer
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.Status

internal class StatusObserver : Observer<Resource<Boolean>?> {

    override fun onChanged(resource: Resource<Boolean>?) {
        // A null resource, or any status other than SUCCESS, falls to the empty branch and is
        // ignored.
        when (resource?.status) {
            Status.SUCCESS -> ActivityFinder.finishTo(YZBindActivity::class.java)
            else -> {}
        }
    }

    companion object {
        val statusObserver = StatusObserver()
    }
}
