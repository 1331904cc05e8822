/*
 * Serves as the RxJava error consumer for a follow request: it toasts the throwable's message,
 * then gives the block an error Resource.
 */
package com.dalriro.health.app.delegate

import android.widget.Toast
import com.dalriro.health.app.App
import com.dalriro.health.app.bean.Resource
import io.reactivex.rxjava3.functions.Consumer

internal class FollowErrorHandler(
    private val block: (Resource<Boolean>) -> Unit,
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Toast.makeText(
            App.get(),
            e.message,
            Toast.LENGTH_SHORT
        ).show()
        // Unlike the collect handler, this error Resource also carries the throwable itself.
        block.invoke(Resource.error(e.message, null, e))
    }
}
