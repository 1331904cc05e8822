/*
 * Holds one download's state in LiveData, starting at Idle, and copies each DownloadState from
 * DownloadManager's flow into it for lifecycle-aware observers.
 */
package com.dalriro.health.app.helper.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class DownloadModel : ViewModel() {

    val state: MutableLiveData<DownloadManager.DownloadState> =
        MutableLiveData(DownloadManager.DownloadState.Idle)

    suspend fun collectDownload(url: String, fileName: String) {
        // flowOn moves only the upstream download to IO, so state.value is set on the collecting
        // caller's dispatcher.
        DownloadManager.download(url, fileName).flowOn(Dispatchers.IO).collect { downloadState ->
            state.value = downloadState
        }
    }
}
