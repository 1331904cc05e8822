/*
 * Handles a successful collect or uncollect response: toasts a message chosen by action,
 * broadcasts the change through ContentChangeNotifier as type 2 keyed by the content's authorId
 * and authorType, then hands the response data to the caller's block.
 */
package com.dalriro.health.app.delegate

import android.widget.Toast
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.net.BaseResponseBody
import io.reactivex.rxjava3.functions.Consumer

internal class CollectSuccessConsumer(
    private val action: Int,
    private val content: Content,
    private val block: (Resource<Boolean>) -> Unit
    ) : Consumer<BaseResponseBody<Boolean>> {
    override fun accept(response: BaseResponseBody<Boolean>) {
        // action 0 picks the cancel message; any other value picks the success one.
        Toast.makeText(
            App.get(),
            App.get().getString(
                if (action == 0) R.string.i18n_collection_cancel_tips_01 else R.string.i18n_collection_success
            ),
            Toast.LENGTH_SHORT
        ).show()
        // 发送通知
        ContentChangeNotifier.notifyContentChanged(
            2,
            content.authorId,
            action,
            content.authorType
        )
        block.invoke(Resource.success(response.data))
    }
}
