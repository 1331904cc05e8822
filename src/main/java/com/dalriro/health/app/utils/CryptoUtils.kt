/*
 * Decrypts a Base64 string of AES-CBC ciphertext into UTF-8 text. decrypt turns the key and IV
 * strings into UTF-8 bytes and decodes the ciphertext, then passes them to decryptBytes, which
 * runs the cipher and removes the padding.
 */
package com.dalriro.health.app.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {

    @Throws(GeneralSecurityException::class)
    fun decrypt(keyStr: String, ivStr: String, base64EncodedCipherText: String): String {
        try {
            // The key's length in UTF-8 bytes must be 16, 24 or 32, or cipher init throws
            // InvalidKeyException, which is a GeneralSecurityException.
            val key = SecretKeySpec(keyStr.toByteArray(Charset.forName("UTF-8")), "AES") // 生成密钥
            val decodedCipherText = Base64.decode(base64EncodedCipherText, Base64.NO_WRAP) // 获取解码的密文
            val decodedBytes = decryptBytes(key, ivStr.toByteArray(Charset.forName("UTF-8")), decodedCipherText) // 获取解密内容
            return String(decodedBytes, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            throw GeneralSecurityException(e)
        }
    }

    // 解密
    @Throws(GeneralSecurityException::class)
    fun decryptBytes(key: SecretKeySpec, iv: ByteArray, decodedCipherText: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // The IV must be exactly 16 bytes, the AES block size, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        return cipher.doFinal(decodedCipherText)
    }
}
