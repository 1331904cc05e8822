/*
 * Shows a downloaded bill or invoice PDF and lets the user save it to the public Downloads folder
 * or move on to an email-sending web app. onCreate wires the buttons, configures the WebView and
 * reads the JSON "parameters" extra. That extra supplies url, billNo and sendType, which start
 * downloadBill. The download runs through RetrofitHelper into a PDF in the external cache, and its
 * path is stored in filePath. openPdfViewer renders that file through a bundled HTML viewer, and
 * saveToDownloads copies it on a background thread, so saving does nothing until a download has
 * succeeded.
 */
package com.dalriro.health.app.ui.bill

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ActivityDownloadBillBinding
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.utils.DownFileUtils
import com.dalriro.health.app.utils.TextBoldUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class DownloadBillActivity : BaseActivity() {

    /**
     * Assigned in onCreate before configureWebView or readIntentParameters use it.
     */
    private lateinit var viewBinding: ActivityDownloadBillBinding

    /**
     * The four fields start null; the three below url are filled only from the intent JSON, and
     * filePath is filled after a download.
     */
    private var url: String? = null
    private var billNo: String? = null
    private var sendType: String? = null
    private var filePath: String? = null

    /**
     * The bundled viewer page is loaded from a file URL and itself reads the cached PDF by file
     * URL, so file access and JavaScript are switched on here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        viewBinding.pdfViewer.apply {
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = true
            settings.allowFileAccessFromFileURLs = true
            settings.allowUniversalAccessFromFileURLs = true
            settings.allowFileAccess = true
            settings.displayZoomControls = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    }

    /**
     * Without a url the screen cannot show anything, so it reports an error and closes.
     */
    private fun downloadBill() {
        if (url.isNullOrEmpty()) {
            ToastUtils.showToastResId(this, R.string.i18n_unknown_error)
            finish()
            return
        }

        showLoading()
        // The map step runs on the io scheduler, so the file write stays off the main thread. Its
        // result is the saved path, or "" on any failure.
        val target = RetrofitHelper.getInstance().apiService.download(url)
            .observeOn(Schedulers.io())
            .map(object : Function<Response<ResponseBody>, String> {
                override fun apply(response: Response<ResponseBody>): String {
                    val filename = (if (isInvoiceSendType()) "invoice" else "bill")
                    // With sendType "2" and billNo "A123" this gives invoice-A123.pdf; a null
                    // billNo is replaced by a random UUID.
                    val targetFile = File(externalCacheDir, "$filename-" + (billNo ?: UUID.randomUUID()) + ".pdf")
                    // Guards against a billNo containing path segments such as "../" that would
                    // resolve outside the cache directory.
                    if (!isInsideDirectory(externalCacheDir, targetFile)) {
                        throw IOException("Invalid file name")
                    }
                    val absolutePath = targetFile.absolutePath
                    var isSuccess = false
                    val responseBody = response.body()
                    if (responseBody != null) {
                        try {
                            // Success counts only when DownFileUtils.writeToFile returns something
                            // other than "". An exception leaves isSuccess false, and the body is
                            // closed either way.
                            isSuccess = DownFileUtils.writeToFile(responseBody, absolutePath) != ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            responseBody.close()
                        }
                    }
                    return if (isSuccess) absolutePath else ""
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
        // The subscription is disposed at ON_DESTROY, so a download finishing after the screen
        // closes does not touch the views.
        target.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : SimpleObserver<String>() {
                // On error only the loading indicator is cleared; filePath keeps its earlier
                // value.
                override fun handleError(error: Throwable) {
                    runOnUiThread {
                        dismissLoading()
                    }
                }

                override fun handleValue(value: String) {
                    runOnUiThread {
                        dismissLoading()
                        // An empty value still reaches openPdfViewer, which then shows the
                        // unknown-error toast.
                        filePath = value
                        openPdfViewer()
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDownloadBillBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        TextBoldUtils.setBold(viewBinding.downloadBtn, viewBinding.sendEmailBtn)
        viewBinding.downloadBtn.setOnClickListener { saveToDownloads(true) }
        // The email flow needs both url and billNo; otherwise the tap is ignored.
        viewBinding.sendEmailBtn.setOnClickListener {
            if (!url.isNullOrEmpty() && !billNo.isNullOrEmpty()) {
                val webAppId = WebAppId.MY_BILLS
                val bundle = Bundle()
                bundle.putString("billCode", billNo)
                bundle.putString("sendType", sendType)
                bundle.putString("showTitleBar", "NO")
                // Invoice types pass the download link to the web app, and other types ask it to
                // show a language option instead.
                if (isInvoiceSendType()) {
                    bundle.putString("invoiceLink", url)
                } else {
                    bundle.putBoolean("showLangOption", true)
                }
                WebAppNavigator.startWebApp(webAppId, "/send/email", bundle)
            }
        }
        configureWebView()
        // Runs after configureWebView so the settings are in place before the viewer can load.
        readIntentParameters()
    }

    private fun readIntentParameters() {
        val parameters = intent.getStringExtra("parameters")
        // Returns when the extra is null or empty, leaving the screen without a download.
        if (!parameters.isNullOrEmpty() != true) {
            return
        }
        try {
            val jsonObject = JSONObject(parameters)
            // optString never returns null, so the fields are non-null after a successful parse.
            url = jsonObject.optString("url")
            billNo = jsonObject.optString("billCode")
            sendType = jsonObject.optString("sendType")
            if (isInvoiceSendType()) {
                // The header text changes only for the invoice types; the default header is kept
                // otherwise.
                viewBinding.header.setCenterText(getString(R.string.i18n_76zidQTz_1717466469814_info))
            }
            downloadBill()
        } catch (e: JSONException) {
            ToastUtils.showToastResId(this, R.string.i18n_unknown_error)
            finish()
        }
    }

    /**
     * Only the exact strings "2" and "4" count as invoice types; null or any other value means
     * bill.
     */
    private fun isInvoiceSendType(): Boolean {
        return sendType == "2" || sendType == "4"
    }

    /**
     * A separator is appended to the base path so a sibling such as /cache2/x.pdf is not taken as
     * inside /cache. For example, /cache/../x.pdf canonicalises to /x.pdf and is rejected.
     */
    private fun isInsideDirectory(base: File?, file: File): Boolean {
        val basePath = (base ?: File("")).canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    private fun openPdfViewer() {
        // Returns on a null or empty path.
        if (!filePath.isNullOrEmpty() != true) {
            ToastUtils.showToastResId(this, R.string.i18n_unknown_error)
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            ToastUtils.showToastResId(this, R.string.i18n_unknown_error)
            return
        }
        // toURI yields a file: URL, e.g. file:/storage/.../invoice-A123.pdf, which the viewer page
        // receives as its file query parameter.
        val url = file.toURI().toURL()
        viewBinding.pdfViewer.loadUrl("file:///android_asset/pdf/web/viewer.html?file=$url")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the requestPermissions call in saveToDownloads. On a grant the
        // save retries with permissionCheck false so the check is not repeated.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveToDownloads(false)
        }
    }

    /**
     * This screen has no view model.
     */
    override fun getMainViewModel(): ViewModel? {
        return null
    }

    /**
     * Silently does nothing before a PDF has been downloaded. On Android Q and later the copy goes
     * through MediaStore with no storage permission. Earlier versions need WRITE_EXTERNAL_STORAGE
     * and write the file path directly.
     */
    private fun saveToDownloads(permissionCheck: Boolean) {
        if (filePath.isNullOrEmpty()) {
            return
        }

        val fromFile = File(filePath)
        val downloadDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // On Q and later this path appears only in the toasts; MediaStore decides the actual
        // stored location from DISPLAY_NAME and RELATIVE_PATH.
        val realPath = downloadDir.absolutePath + File.separator + fromFile.name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showLoading()
            Thread(object : Runnable {
                override fun run() {
                    val values = ContentValues()
                    values.put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        fromFile.name
                    )
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    val resolver = contentResolver
                    // insert can return null, in which case nothing is copied and only the loading
                    // indicator is cleared.
                    val uri = resolver.insert(
                        MediaStore.Files.getContentUri("external"),
                        values
                    )
                    if (uri != null) {
                        val inputStream: FileInputStream =
                            FileInputStream(fromFile)
                        var outputStream: OutputStream? = null
                        try {
                            outputStream = resolver.openOutputStream(uri)
                            val buffer = ByteArray(10240)
                            var bytesRead: Int
                            // read returns -1 at end of file, which ends the copy; each pass
                            // writes just the bytesRead bytes of the 10 KB buffer.
                            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                                outputStream?.write(buffer, 0, bytesRead)
                            }
                            outputStream?.flush()
                            // Toasts must be shown on the main thread, so results are posted back
                            // from this worker thread.
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    ToastUtils.showToastDuration(
                                        this@DownloadBillActivity,
                                        getString(R.string.i18n_save_successful) + " : " + realPath,
                                        Toast.LENGTH_LONG
                                    )
                                }
                            })
                        } catch (e: IOException) {
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    ToastUtils.showToastDuration(
                                        this@DownloadBillActivity,
                                        getString(R.string.i18n_8vSznK5l_1632823424186_info) + " : " + realPath,
                                        Toast.LENGTH_LONG
                                    )
                                }
                            })
                        } finally {
                            // The finally block closes both streams and clears the loading
                            // indicator on success and on IOException alike.
                            inputStream.close()
                            outputStream?.close()
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    dismissLoading()
                                }
                            })
                        }
                    } else {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                dismissLoading()
                            }
                        })
                    }
                }
            }).start()
            return
        }
        // When permissionCheck is false, as after a grant, the check is skipped and the copy goes
        // ahead.
        if (permissionCheck && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The result returns through onRequestPermissionsResult with request code 1, which
            // resumes the save.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            return
        }
        showLoading()
        Thread(object : Runnable {
            override fun run() {
                val inputStream: FileInputStream =
                    FileInputStream(fromFile)
                var outputStream: FileOutputStream? = null
                try {
                    // FileOutputStream truncates any existing file of the same name in Downloads.
                    outputStream = FileOutputStream(File(realPath))
                    val buffer = ByteArray(10240)
                    var bytesRead: Int
                    while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            ToastUtils.showToastDuration(
                                this@DownloadBillActivity,
                                getString(R.string.i18n_save_successful) + " : " + realPath,
                                Toast.LENGTH_LONG
                            )
                        }
                    })
                } catch (e: IOException) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            ToastUtils.showToastDuration(
                                this@DownloadBillActivity,
                                getString(R.string.i18n_8vSznK5l_1632823424186_info) + " : " + realPath,
                                Toast.LENGTH_LONG
                            )
                        }
                    })
                } finally {
                    inputStream.close()
                    outputStream?.close()
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            dismissLoading()
                        }
                    })
                }
            }
        }).start()
    }
}
