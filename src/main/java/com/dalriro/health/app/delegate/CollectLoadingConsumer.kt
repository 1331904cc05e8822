/*
 * Shows the default loading dialog when toggleCollect's request is subscribed; the Disposable is
 * unused, and CollectHideLoadingAction dismisses the dialog.
 */
package com.dalriro.health.app.delegate

import com.dalriro.health.app.utils.LoadingDialogManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

// 收藏操作 加载框处理 ===========
internal object CollectLoadingConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        LoadingDialogManager.getInstance().showDefaultLoading()
    }
}
