/*
 * Contract for a step provider. startQuery authorizes, queries and reports through the callback,
 * while onActivityResult receives authorization results and release drops held controllers.
 */
package com.dalriro.health.app.thirdmodule

import android.content.Intent
import androidx.fragment.app.FragmentActivity

interface SportService {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    //查询步数
    fun startQuery(activity: FragmentActivity, startTime: Long, endTime: Long, authorizeOnFailure: Boolean, resultCallback: (isFailure: Boolean, data: Any?) -> Unit)

    //释放资源
    fun release()
}
