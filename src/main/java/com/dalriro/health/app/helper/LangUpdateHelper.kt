/*
 * Keeps downloaded translation resources current. requestLangUpdate sends the cached resource
 * version, or "0" when none is stored, and when a LangVersion comes back its zip is downloaded and
 * checked against the given MD5. A matching archive is unpacked into a folder named after the
 * version inside the private "i18n" directory, the version is saved to preferences under
 * "LANG_INFO", other version folders are deleted and readXml reloads the strings.
 */
package com.dalriro.health.app.helper

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.App
import com.dalriro.health.app.data.bean.LangVersion
import com.dalriro.health.app.helper.download.DownloadLaunch
import com.dalriro.health.app.helper.download.DownloadListener
import com.dalriro.health.app.lang.readXml
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.AssetUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.SpUtils
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

/**
 * 多语言更新帮助类
 */
object LangUpdateHelper {

    /**
     * The comparison ignores case, so an upper-case hex digest still matches a lower-case one; a
     * null or empty local digest fails.
     */
    @JvmStatic
    private fun compareFileMd5(file: File, checkMd5: String?): Boolean {
        val fileMd5 = AssetUtils.getFileMd5(file)
        AppLogger.logError("checkMd5--->$checkMd5")
        AppLogger.logError("fileMd5--->$fileMd5")
        return !fileMd5.isNullOrEmpty() && fileMd5.equals(checkMd5, ignoreCase = true)
    }

    @JvmStatic
    private fun downloadLanguageFiles(path: String?, owner: LifecycleOwner, checkMd5: String?, langVersion: LangVersion) {
        // Without both a URL and an MD5 nothing is downloaded, since the file could not be
        // checked.
        if (path.isNullOrEmpty() || checkMd5.isNullOrEmpty()) {
            AppLogger.logError("downloadLanguageFiles: url can not be null or empty")
            return
        }

        // The archive is saved under the fixed name "Lang_i18n.zip"; only onComplete acts on it,
        // the other callbacks just log.
        DownloadLaunch.launchDownload(
            owner,
            path,
            "Lang_i18n.zip",
            object : DownloadListener {
                override fun onComplete(file: File) {
                    // 校验通过
                    if (compareFileMd5(file, checkMd5)) {
                        try {
                            // 解压缩文件
                            val rootDir = App.get().getDir("i18n", Context.MODE_PRIVATE)
                            AssetUtils.unzip(file, "${rootDir.path}/${langVersion.resourceVersion}")
                            // The version is saved only after unzip returns, so if unpacking
                            // throws the old cached version stays and the next request asks again.
                            saveLangVersion(langVersion)

                            val destDir = App.get().getDir("i18n", Context.MODE_PRIVATE)
                            // The filter is true for every entry except the folder just unpacked.
                            AssetUtils.deleteFiles(destDir.path) { file ->
                                file.name != "${langVersion.resourceVersion}"
                            }
                            // The new version's strings replace the ones read at the start.
                            readXml()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppLogger.logError(e.toString())
                        }

                    } else {
                        // A digest mismatch deletes the download without unpacking it, and nothing
                        // is saved, so the cached version stays unchanged.
                        AppLogger.logError("language file was broken!!")
                        file.delete()
                    }
                }

                override fun error(error: Throwable) {
                    AppLogger.logDebug("==========download error====" + error.message)
                }

                override fun process(process: Int) {
                    AppLogger.logDebug("==========downloading $process")
                }

                override fun start() {
                    AppLogger.logDebug("==========start download ========")
                }
            })

    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun requestLangUpdate(owner: LifecycleOwner) {
        val apiService = RetrofitHelper.getInstance().apiService
        var cachedLangVersion = getCachedLangVersion()
        // A cached version 12 sends "12"; nothing cached, or nothing readable, sends "0".
        val version = cachedLangVersion?.run { this.resourceVersion.toString() } ?: "0"
        apiService.getLangVersion(mutableMapOf(Pair("currentVersion", version)))
                .compose(RetrofitHelper.checkResult())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(object : Consumer<BaseResponseBody<LangVersion>>{
                    override fun accept(response: BaseResponseBody<LangVersion>) {
                        // When data is null no download starts.
                        val version = response.data
                        version?.run {
                            downloadLanguageFiles(resourceDownloadUrl, owner, resourceMd5, this)
                        }
                    }
                })
    }

    @JvmStatic
    fun getCachedLangVersion(): LangVersion? {
        return try {
            // Any failure while reading or parsing the stored JSON yields null, which
            // requestLangUpdate treats as version "0".
            GsonUtils.fromJsonOrNull<LangVersion?>(SpUtils.getString("LANG_INFO"),
                    object : TypeToken<LangVersion?>() {}.type)
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    private fun saveLangVersion(langVersion: LangVersion?) {
        // A null version is only logged, and the stored value is left as it was.
        langVersion?.run {
            val versionStr = GsonUtils.toJson(this)
            SpUtils.putString("LANG_INFO", versionStr)
        } ?: AppLogger.logError("langVersion can not be null ")

    }
}
