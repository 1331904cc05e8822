/*
 * Makes the activity its own CoroutineScope backed by a MainScope, so coroutines launched from it
 * run on the main thread and are cancelled in onDestroy. It supplies no main ViewModel.
 */
package com.dalriro.health.app

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseCoroutinesActivity : BaseActivity(), CoroutineScope {
    private val scope = MainScope();
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getMainViewModel(): ViewModel? = null
}
