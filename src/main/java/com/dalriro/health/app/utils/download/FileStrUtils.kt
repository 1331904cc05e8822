/*
 * Turns byte arrays into lowercase hex strings and computes a file's MD5 as such a string, logging
 * each step under the "PutObject" tag. fileToMd5 streams the file through MessageDigest and then
 * hands the digest to bytesToHexString. Both are member extensions of FileStrUtils, so they can
 * only be called with that object in scope.
 */
package com.dalriro.health.app.utils.download

import com.dalriro.health.app.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * 二进制转换成字符串MD5校验
 */
// The same helpers as HashUtils.kt, kept apart in this object.
internal object FileStrUtils {

/**
 * Returns null, not "", for an empty array. Example: bytes {5, -1} give "05" then "ff", so "05ff".
 */
fun ByteArray.bytesToHexString(): String? {
    val stringBuilder = StringBuilder("")
    LogUtils.errorWithTag("PutObject",  "src:$this")
    if (this.isEmpty()) {
        return null
    }
    for (i in this.indices) {
        // Masking maps negative bytes into 0..255, so -1 becomes 255 instead of a sign-extended
        // value.
        val v: Int = this[i].toInt() and 0xFF
        val hv = Integer.toHexString(v)
        if (hv.length < 2) {
            stringBuilder.append(0)
        }
        stringBuilder.append(hv)
    }

    return stringBuilder.toString()
}

/**
 * [File] 类的扩展函数 计算文件的散列值
 */
fun File.fileToMd5(): String? {
    LogUtils.errorWithTag("PutObject",  "isFile:${this.isFile}")
    if (!this.isFile) {
        return null
    }


    val bytes: ByteArray = ByteArray(1024)
    val messageDigest: MessageDigest
    try {
        messageDigest = MessageDigest.getInstance("MD5")
        val fis = FileInputStream(this)
        var length = -1

        try {
            // read returns the count actually filled, or -1 at end of file, and only that many
            // bytes are fed to the digest.
            while (fis.read(bytes, 0, bytes.size).also { length = it } != -1) {
                messageDigest.update(bytes, 0, length)
            }
        } finally {
            fis.close()
        }
    } catch (e: Exception) {
        LogUtils.errorWithTag("PutObject",  "e:$e")
        return null
    }
    val digest: ByteArray = messageDigest.digest()
    // An MD5 digest is 16 bytes, so a readable file yields 32 hex characters.
    return digest.bytesToHexString()
}
}
