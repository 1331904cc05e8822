/*
 * Keeps the shared list of registered download jobs and creates tasks bound to a fragment's
 * lifecycle scope.
 */
package com.dalriro.health.app.utils.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

object DownloadManager {
    @JvmStatic
    val tasks = mutableListOf<DownloadCommon>()

    @JvmStatic
    fun addTask(task: DownloadCommon) {
        tasks.add(task)
    }

    @JvmStatic
    fun removeTask(task: DownloadCommon) {
        tasks.remove(task)
    }

    @JvmStatic
    fun createTask(fragment: Fragment): DownloadTask {
        // Coroutines launched in this scope are cancelled when the fragment's lifecycle is
        // destroyed.
        return DownloadTask(fragment.lifecycleScope)
    }
}
