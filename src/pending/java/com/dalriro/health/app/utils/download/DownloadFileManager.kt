/*
 * Keeps the process-wide list of registered DownloadCommon objects and creates builders bound to a
 * fragment's lifecycleScope. Downloads launched from such a builder are cancelled when that
 * fragment's lifecycle is destroyed.
 */
package com.dalriro.health.app.utils.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

object DownloadFileManager {

    @JvmStatic
    private val downloadList: MutableList<DownloadCommon> = ArrayList()

    @JvmStatic
    fun add(download: DownloadCommon) {
        downloadList.add(download)
    }

    @JvmStatic
    fun createBuilder(fragment: Fragment) : DownloadBuilder {
        return DownloadBuilder(fragment.lifecycleScope)
    }

    @JvmStatic
    fun getDownloads() : MutableList<DownloadCommon> {
        return downloadList
    }

    @JvmStatic
    fun remove(download: DownloadCommon) {
        // Removes the first entry equal to the argument. It has no effect if the download was
        // never added.
        downloadList.remove(download)
    }
}
