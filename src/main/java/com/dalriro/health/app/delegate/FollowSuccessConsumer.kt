/*
 * Handles a successful follow or unfollow response: toasts a message chosen by action, broadcasts
 * the change through ContentChangeNotifier as type 1 keyed by authorId and authorType, then hands
 * the response data to the caller's block.
 */
package com.dalriro.health.app.delegate

import android.widget.Toast
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.net.BaseResponseBody
import io.reactivex.rxjava3.functions.Consumer

internal class FollowSuccessConsumer(
    private val action: Int,
    private val content: Content,
    private val block: (Resource<Boolean>) -> Unit
) : Consumer<BaseResponseBody<Boolean>> {
    override fun accept(response: BaseResponseBody<Boolean>) {
        // action 0 picks the unfollow message; any other value picks the follow one.
        Toast.makeText(
            App.get(),
            App.get().getString(
                if (action == 0) R.string.i18n_follow_tips_05 else R.string.i18n_focus_tips_01
            ),
            Toast.LENGTH_SHORT
        ).show()
        
        // 发送通知
        ContentChangeNotifier.notifyContentChanged(
            1,
            content.authorId,
            action,
            content.authorType
        )
        block.invoke(Resource.success(response.data))

    }
}
