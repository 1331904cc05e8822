/*
 * Handles a failed follow request: toasts the error message, then calls block with Resource.error
 * carrying the message, null and the throwable.
 */
package com.dalriro.health.app.delegate

import android.widget.Toast
import com.dalriro.health.app.App
import com.dalriro.health.app.bean.Resource
import io.reactivex.rxjava3.functions.Consumer

internal class FollowErrorConsumer(
    private val block: (Resource<Boolean>) -> Unit
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Toast.makeText(App.get(), e.message, Toast.LENGTH_SHORT).show()
        block.invoke(Resource.error(e.message, null, e))

    }
}
