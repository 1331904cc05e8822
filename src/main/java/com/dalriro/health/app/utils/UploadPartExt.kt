package com.dalriro.health.app.utils

import java.io.File

/**
 * A local picture path as the upload form's image field takes it (ApiService.uploadFaceImage's
 * "image"): the file's bytes in Base64, the way AssetUtils encodes files for the web pages. Null
 * for no path or an unreadable file.
 */
fun String?.toUploadPart(): String? = if (isNullOrEmpty()) null else AssetUtils.fileToBase64(this)

/**
 * Deletes the local file at this path once it has been sent; a path that names no file is left
 * alone.
 */
fun String?.deleteLocalFile() {
    if (isNullOrEmpty()) return
    val file = File(this)
    if (file.isFile) {
        file.delete()
    }
}
