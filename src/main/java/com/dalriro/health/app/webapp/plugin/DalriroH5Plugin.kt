/*
 * Bridges H5 pages to a set of native services and adds a long-press save menu for page images.
 * onPrepare registers every service method name plus h5PageShouldLoadUrl as actions, and
 * handleEvent hands a matching call to the first service that declares it, sending its result back
 * through the bridge context. The name of that service is kept so onGetResult can route the next
 * activity result to it. On page load, interceptEvent hooks the web view's long click, which opens
 * a one-item menu that saves the image either from a data URL in place or from an http(s) URL
 * through an asynchronous download.
 */
package com.dalriro.health.app.webapp.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5CoreNode
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.alipay.mobile.nebula.activity.H5ActivityResultManager
import com.alipay.mobile.nebula.activity.OnH5ActivityResult
import com.dalriro.health.app.R
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.webapp.service.ServiceRegistry
import com.dalriro.health.app.widget.dialog.CommonSelectPop
import com.dalriro.health.app.widget.dialog.PopItem
import com.uc.webview.export.WebView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 自定义H5插件类
 */
class DalriroH5Plugin : H5SimplePlugin(), OnH5ActivityResult {
    /**
     * 服务注册管理器
     */
    private val serviceRegistry = ServiceRegistry()

    /**
     * 激活的插件名称
     */
    private var activePluginName: String? = null

    /**
     * Registers for activity results here and removes itself in onRelease, so the two must stay
     * paired; each service then gets onResume.
     */
    override fun onInitialize(coreNode: H5CoreNode?) {
        super.onInitialize(coreNode)
        // 注册ActivityResult返回
        H5ActivityResultManager.getInstance().put(this)
        serviceRegistry.getServices().forEach {
            // 执行插件Resume事件
            it.onResume()
        }
    }


    override fun onPrepare(filter: H5EventFilter?) {
        serviceRegistry.getServices().forEach { service ->
            // 设置H5桥接事件监听
            service.getMethodNames().forEach { methodName ->
                filter?.addAction(methodName)
            }
        }


        // 监听页面URL加载
        filter?.addAction("h5PageShouldLoadUrl")
    }

    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {

        // Returning false for h5PageShouldLoadUrl reports it as not handled here; interceptEvent
        // does the work for that action.
        when (event.action) {
            "h5PageShouldLoadUrl" -> {
                return false
            }
            else -> {
                // The labeled run lets return@breaking leave forEach after the first service that
                // lists the action, so a method name claimed by two services reaches only the
                // earlier one.
                run breaking@{
                    serviceRegistry.getServices().forEach { service ->
                        if (service.getMethodNames().contains(event.action)) {
                            // Stored so onGetResult can find this service again by its class
                            // simple name.
                            activePluginName = service.javaClass.simpleName
                            service.handleMethod(
                                event.action,
                                event.param.innerMap,
                                event.activity
                            ) { result ->
                                context.sendBridgeResult(JSONObject(result))
                            }
                            return@breaking
                        }
                    }
                }
            }
        }

        // Any other action is reported as handled, including one that no service lists.
        return true
    }

    override fun interceptEvent(event: H5Event?, context: H5BridgeContext?): Boolean {
        when (event?.action) {
            "h5PageShouldLoadUrl" -> {

                // The container may host either a UC WebView or a platform WebView; both branches
                // install the same long-click listener reading that view's hitTestResult.
                val webView = event!!.h5page?.webView?.view
                if (webView is WebView) {
                    webView.setOnLongClickListener(object :View.OnLongClickListener{
                        override fun onLongClick(view: View): Boolean {
                            val hitTestResult = webView.hitTestResult
                            return showImageSaveMenu(event, hitTestResult.type, hitTestResult.extra)
                        }
                    })
                }else if (webView is android.webkit.WebView) {
                    webView.setOnLongClickListener (object :View.OnLongClickListener{
                        override fun onLongClick(view: View): Boolean {
                            val hitTestResult = webView.hitTestResult
                            return showImageSaveMenu(event, hitTestResult.type, hitTestResult.extra)
                        }

                    })
                }
            }
        }
        // Every action, including h5PageShouldLoadUrl, ends in the superclass call.
        return super.interceptEvent(event, context)
    }

    /**
     * 显示图片保存弹窗
     */
    private fun showImageSaveMenu(event: H5Event, type: Int, extra: String?): Boolean {
        // Only image hits with a URL open the menu; returning true consumes the long press, while
        // false leaves it to the web view.
        if (type == android.webkit.WebView.HitTestResult.IMAGE_TYPE && extra != null) {
            // The two URL kinds are exclusive by prefix; if extra matches neither, both stay null
            // and choosing save does nothing.
            var dataUrl: String? = null
            if (extra.startsWith("data:image/", true)) {
                dataUrl = extra
            }
            var httpImageUrl: String? = null
            if (extra.startsWith("http://", true) || extra.startsWith("https://", true)) {
                httpImageUrl = extra
            }


            val popBuilder = CommonSelectPop.SelectPopBuilder().apply {
                setTitle(event.activity.getString(R.string.i18n_please_choice))
                setLayoutStyle(1)
                setItemClickListener(object : ItemClickListener<PopItem> {
                    override fun onItemClick(view: View?, position: Int, item: PopItem?) {
                        // Position 0 is the only item, the save entry built below.
                        if (position == 0) {
                            saveImage(event.activity, dataUrl, httpImageUrl)
                        }
                    }
                })
            }
            // The hosting activity must be a FragmentActivity for this cast to succeed.
            val pop = popBuilder.build(event.activity as FragmentActivity)
            val items = mutableListOf(PopItem(event.activity.getString(R.string.i18n_save), "save"))
            pop.updateData(items)
            pop.showAt(event.activity.window.decorView)

            return true
        }
        return false
    }

    /**
     * 保存图片
     *
     * @param dataUrl base64数据
     * @param url url图片
     */
    private fun saveImage(context: Context, dataUrl: String?, url: String?) {
        if (dataUrl != null) {
            // For data:image/png;base64,AAAA the part after the comma, AAAA, is decoded, and the
            // extension is png, taken from data:image/png before the first semicolon.
            val arr = dataUrl.split(",")
            val base64 = arr[1]
            val ext = dataUrl.split(";")[0].split("/")[1]
            // base64保存图片
            val bytes = try {
                // Malformed base64 ends in the failure toast before any file is created.
                Base64.decode(base64, Base64.DEFAULT)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    R.string.i18n_8vSznK5l_1632823424186_info,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // A random UUID name in the app's external pictures folder keeps repeated saves from
            // overwriting each other.
            val file =
                File(
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "${UUID.randomUUID()}.${ext}"
                )
            val fos = FileOutputStream(file)
            try {
                fos.write(bytes)
                fos.flush()
                // A null return from insertImage is turned into an exception so it shows the same
                // failure toast as a write error.
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    file.absolutePath,
                    file.name,
                    null
                ) ?: throw IOException("insertImage returned null")
                Toast.makeText(context, R.string.i18n_save_successful, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    R.string.i18n_8vSznK5l_1632823424186_info,
                    Toast.LENGTH_SHORT
                ).show()
            } finally {
                fos.close()
            }
        } else if (url != null) {
            // The context must be an Activity here, since the loading dialog and the callback's UI
            // updates are posted to it.
            val activity = context as Activity

            activity.runOnUiThread(ShowLoadingRunnable(activity))
            // url下载图片
            val okHttpClient = OkHttpClient.Builder().build()

            // The download runs off the main thread; ImageDownloadCallback dismisses the loading
            // dialog shown above on both success and failure.
            okHttpClient.newCall(Request.Builder().url(url).get().build())
                .enqueue(ImageDownloadCallback(activity, context))
        }
    }

    override fun onGetResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Routes the result to the service that last handled a bridge call, then clears the name.
        serviceRegistry.getService(activePluginName)?.onActivityResult(requestCode, resultCode, intent)
        activePluginName = null
    }

    /**
     * Each service gets onDestroy after the result callback is removed.
     */
    override fun onRelease() {
        super.onRelease()
        // 移除ActivityResult回调
        H5ActivityResultManager.getInstance().remove(this)
        serviceRegistry.getServices().forEach { service ->
            service.onDestroy()
        }
    }
}
