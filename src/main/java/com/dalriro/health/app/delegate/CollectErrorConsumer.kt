/*
 * Handles a failed collect request: toasts the throwable's message, then calls block with
 * Resource.error carrying that message and null.
 */
package com.dalriro.health.app.delegate

import android.widget.Toast
import com.dalriro.health.app.App
import com.dalriro.health.app.bean.Resource
import io.reactivex.rxjava3.functions.Consumer

internal class CollectErrorConsumer(
    private val block: (Resource<Boolean>) -> Unit,
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Toast.makeText(App.get(), e.message, Toast.LENGTH_SHORT).show()
        block.invoke(Resource.error(e.message, null))
    }
}
