/*
 * The fragment twin of BaseCoroutinesActivity: a BaseFragment that is its own CoroutineScope backed
 * by a MainScope, so coroutines launched from it run on the main thread and are cancelled in
 * onDestroy. Its subclasses name BaseFragment's hooks in several ways; each name is called at the
 * point of the hook it stands for.
 */
package com.dalriro.health.app

import android.view.View
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseCoroutinesFragment : BaseFragment(), CoroutineScope {
    private val scope = MainScope()
    private var firstLoad = true

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun initView(view: View) {
        initViews(view)
        onViewReady(view)
    }

    override fun loadData() {
        initData()
    }

    override fun createViewModel(): ViewModel? = getDefaultViewModel()

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            onFirstLoad()
        }
        onResumeHook()
    }

    open fun initViews(view: View?) {}

    open fun onViewReady(view: View?) {}

    open fun initData() {}

    open fun getDefaultViewModel(): ViewModel? = null

    /** Called on the first onResume only. */
    open fun onFirstLoad() {}

    /** Called on every onResume. */
    open fun onResumeHook() {}
}
