/*
 * Serves as the RxJava success consumer for a follow or unfollow request. It toasts a message
 * chosen by action, notifies ContentChangeDelegate, and then passes the response data to the block
 * as a success Resource.
 */
package com.dalriro.health.app.delegate

import android.widget.Toast
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.net.BaseResponseBody
import io.reactivex.rxjava3.functions.Consumer

internal class FollowSuccessHandler(
    private val action: Int,
    private val item: Content,
    private val block: (Resource<Boolean>) -> Unit,
) : Consumer<BaseResponseBody<Boolean>> {
    override fun accept(response: BaseResponseBody<Boolean>) {
        // An action of 0 selects the i18n_follow_tips_05 text; any other value selects
        // i18n_focus_tips_01.
        Toast.makeText(
            App.get(),
            if (action == 0) App.get()
                .getString(R.string.i18n_follow_tips_05) else App.get()
                .getString(R.string.i18n_focus_tips_01),
            Toast.LENGTH_SHORT
        ).show()
        // Uses the fixed first argument 1, where the collect handler uses 2, together with the
        // author id, action and author type.
        ContentChangeDelegate.notifyChange(1, item.authorId, action, item.authorType)
        block.invoke(Resource.success(response.data))
    }
}
