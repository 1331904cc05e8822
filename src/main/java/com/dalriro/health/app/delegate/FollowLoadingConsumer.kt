/*
 * Shows the default loading dialog when toggleFollow's request is subscribed; the Disposable is
 * unused, and FollowHideLoadingAction dismisses the dialog.
 */
package com.dalriro.health.app.delegate

import com.dalriro.health.app.utils.LoadingDialogManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

// 关注操作 加载框处理 ===========

internal object FollowLoadingConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        LoadingDialogManager.getInstance().showDefaultLoading()
    }
}
