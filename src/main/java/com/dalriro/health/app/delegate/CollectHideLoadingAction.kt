/*
 * Dismisses the loading dialog; toggleCollect runs it via doFinally on success, error or disposal.
 */
package com.dalriro.health.app.delegate

import com.dalriro.health.app.utils.LoadingDialogManager
import io.reactivex.rxjava3.functions.Action

internal object CollectHideLoadingAction : Action {
    override fun run() {
        LoadingDialogManager.getInstance().dismissLoading()
    }
}
