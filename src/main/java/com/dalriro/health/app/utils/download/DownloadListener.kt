/*
 * Callbacks for download events; only onStart has a default, an empty body.
 */
package com.dalriro.health.app.utils.download

interface DownloadListener {
    fun onSuccess(filePath: String)

    fun onStart() {}

    fun onError(message: String)

    fun onProgress(progress: Int)

    fun onRetry(retryCount: Int)

    fun onCancel()
}
