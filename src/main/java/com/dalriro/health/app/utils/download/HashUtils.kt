/*
 * Computes a file's MD5 as lowercase hex: the file is streamed through MessageDigest in 1 KB reads
 * and each digest byte becomes two hex digits. Both functions log under the PutObject tag and
 * return null instead of throwing.
 */
package com.dalriro.health.app.utils.download

import com.dalriro.health.app.utils.AppLogger
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

fun ByteArray.bytesToHexString(): String? {
    var stringBuilder = StringBuilder("")
    AppLogger.logErrorTagged("PutObject", "src:${this}")
    // An empty array yields null, not an empty string.
    if (this.isEmpty()) {
        return null
    }
    this.forEach { b ->
        var v = b.toInt() and 255
        var hex = Integer.toHexString(v)
        // Pads values below 16, so 10 becomes 0a and every byte yields exactly two characters.
        if (hex.length < 2) {
            stringBuilder.append(0)
        }
        stringBuilder.append(hex)
    }
    return stringBuilder.toString()
}

fun File.fileToMd5(): String? {
    AppLogger.logErrorTagged("PutObject", "isFile:${isFile}")
    // Directories and missing paths return null before any stream is opened.
    if (!isFile) {
        return null
    }
    var bytesToHexString: String?
    try {
        var digest = MessageDigest.getInstance("MD5")
        var buffer = ByteArray(1024)
        var len: Int
        val inputStream = FileInputStream(this)
        try {
            while (inputStream.read(buffer, 0, 1024).also { len = it } != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            // Runs even if a read throws, so the stream is closed on every path.
            inputStream.close()
        }
        var bytes = digest.digest()
        bytesToHexString = bytes.bytesToHexString()
    } catch (e: Exception) {
        AppLogger.logErrorTagged("PutObject", "e:${e}")
        return null
    }
    return bytesToHexString
}
