/*
 * Dismisses the shared LoadingDialog instance when run, the counterpart of FollowShowLoading.
 */
package com.dalriro.health.app.delegate

import com.dalriro.health.app.utils.LoadingDialog
import io.reactivex.rxjava3.functions.Action

internal object FollowHideLoading : Action {
    override fun run() {
        LoadingDialog.getInstance().dismiss()
    }
}
