/*
 * Shows the shared LoadingDialog in its default form when it is handed the subscription's
 * Disposable, which it ignores.
 */
package com.dalriro.health.app.delegate

import com.dalriro.health.app.utils.LoadingDialog
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal object FollowShowLoading : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        LoadingDialog.getInstance().showDefault()
    }
}
