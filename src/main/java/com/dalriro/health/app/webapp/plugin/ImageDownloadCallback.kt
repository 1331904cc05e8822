/*
 * Receives the result of an image download started by DalriroH5Plugin and saves the image to the
 * gallery. OkHttp calls it on a background thread, so every toast, and the dismissal of the
 * loading dialog that ShowLoadingRunnable showed, is posted through activity.runOnUiThread. The
 * failure callback and each outcome of onResponse all dismiss that dialog.
 */
package com.dalriro.health.app.webapp.plugin

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.LoadingDialogManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ImageDownloadCallback(
    /**
     * 活动
     */
    private val activity: Activity,
    /**
     * 上下文
     */
    private val context: Context,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                LoadingDialogManager.getInstance().dismissLoading()
                Toast.makeText(
                    context,
                    R.string.i18n_8vSznK5l_1632823424186_info,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun onResponse(call: Call, response: Response) {
        val contentType = response.header("Content-Type")


        // The extension is the part after the slash in Content-Type, so image/jpeg gives jpeg; a
        // missing header or one without a slash gives null, and the file name is then a bare UUID.
        val picExt: String? =
            if (contentType.isNullOrEmpty()) {
                null
            } else {
                val parts = contentType.split("/")
                if (parts.size > 1) {
                    parts[1]
                } else {
                    null
                }
            }
        val fileName = if (picExt.isNullOrEmpty()) {
            UUID.randomUUID().toString()
        } else {
            "${UUID.randomUUID()}.${picExt}"
        }

        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            fileName
        )

        val fos = FileOutputStream(file)
        try {
            // A non-success status is thrown into the catch below so it shows the same failure
            // toast as a network or write error.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            fos.write(response.body!!.bytes())
            fos.flush()
            // A null return is treated as failure, as in DalriroH5Plugin.saveImage.
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath,
                fileName,
                null
            ) ?: throw IOException("insertImage returned null")
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    LoadingDialogManager.getInstance().dismissLoading()
                    Toast.makeText(
                        context,
                        R.string.i18n_save_successful,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    LoadingDialogManager.getInstance().dismissLoading()
                    Toast.makeText(
                        context,
                        R.string.i18n_8vSznK5l_1632823424186_info,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } finally {
            // Closes the stream on every path, after the UI work has been posted.
            fos.close()
        }
    }


}
