/*
 * Sends log files from a folder to a remote endpoint on a new background thread, one multipart
 * POST per file, and deletes each file once its response is successful. A file qualifies if its
 * name starts with "crash_" or if the part before its first underscore, read as a number, is below
 * the current hour stamp in yyyyMMddHH form. Names that fail to parse are left out. A file whose
 * request fails stays in the folder for a later call.
 */
@file:JvmName("LogUploadKt")

package com.dalriro.health.app.logger

import java.io.File
import java.io.FilenameFilter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/** Uploads the finished log files of the folder (App calls this at start). */
fun uploadLogs(folder: File) = LogFileUploader.upload(folder)

internal object LogFileUploader {

    @JvmStatic
    fun upload(folder:File){
        Thread{
            val okHttpClient = OkHttpClient()
            // Hour resolution: a file stamped with the current hour is not below currentTime, so
            // it is not sent.
            val currentDate = SimpleDateFormat("yyyyMMddHH", Locale.US).format(Date())
            val currentTime = currentDate.toLong()
            val files = folder.listFiles(FilenameFilter { _, name ->
                if (name != null) {
                    if (name.startsWith("crash_")){
                        return@FilenameFilter true
                    }
                    // A name whose leading part is not a number throws NumberFormatException,
                    // which is caught, and the filter returns false.
                    try {
                        val arr = name.split("_")
                        return@FilenameFilter if (arr.isEmpty()) false
                        else arr[0].toLong() < currentTime
                    }catch (ex:NumberFormatException){
                        ex.printStackTrace()
                    }
                }
                false
            })
            files!!.forEach { file ->
                val requestBody= MultipartBody
                    .Builder()
                    .addFormDataPart("file",file.name,file.asRequestBody())
                    .build()
                val request = Request.Builder()
                    .url("https://new-api.example/business-log-platform/log/file")
                    .post(requestBody)
                    .build()
                try {
                    // use closes the response whether or not the upload succeeded.
                    okHttpClient.newCall(request).execute().use { response ->
                        if (response.isSuccessful){
                            file.delete()
                        }
                    }
                }catch (ex:IOException){
                    ex.printStackTrace()
                }
            }

        }.start()
    }
}
