/*
 * Forwards sport-device events and step queries to one SportService implementation chosen when the
 * object is first initialised; on a Huawei device that is HWSportImpl. Unless that check passes,
 * sportImpl stays null, so onActivityResult, startQuery and release all do nothing and startQuery
 * never calls resultCallback.
 */
package com.dalriro.health.app.thirdmodule

import android.content.Intent
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.dalriro.health.app.utils.AppUtil

/**
 * @Description: 所有运动器材的代理类，继承SportService，用来处理华为等运动器材的事件
 */
object SportDelegate: SportService {
    /**
     * Set at most once, by initImpl from init; every override reaches the device only through it.
     */
    private var sportImpl: SportService? = null

    // Callers reach the delegate under this name too.
    val instance: SportDelegate get() = this

    init {
        initImpl()
    }

    private fun initImpl() {
        if (sportImpl == null)
            if (AppUtil.isHuaweiDevice())
                sportImpl = HWSportImpl()
            else if (AppUtil.isOtherBrandDevice()) {
            }
        Log.e("SportImpl", "init >> mSportImpls = $sportImpl")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sportImpl?.run {
            onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun startQuery(
        activity: FragmentActivity,
        startTime: Long,
        endTime: Long,
        needRefresh: Boolean,
        resultCallback: (isFailure: Boolean, data: Any?) -> Unit

    ) {
        sportImpl?.run {
            startQuery(activity, startTime, endTime, needRefresh, resultCallback)
        }
    }

    override fun release() {
        sportImpl?.release()
    }
}
