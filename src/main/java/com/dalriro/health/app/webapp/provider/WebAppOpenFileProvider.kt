/*
 * Lets a web page's file-input request be answered by native pickers, through a bottom-sheet menu
 * built from the request's accept types. `openFileChooser` parses those types into a map, which
 * decides the menu entries, the recording limit, the front-camera flag and multi-select. Each
 * entry then follows one of three paths. The gallery and camera paths ask for permissions first
 * and then start a `PictureSelector`. The file-chooser path starts `WebAppFileChooserActivity` and
 * waits for a local broadcast, keeping the callback in fields until `onReceive`. Every path ends
 * with a call to the web callback: an array when `allowMultiple` is true, otherwise one `Uri`.
 */
package com.dalriro.health.app.webapp.provider

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.widget.AdapterView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alipay.mobile.nebula.webview.APFileChooserParams
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.DeviceUtils
import com.dalriro.health.app.utils.ImageEngineProvider
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.webapp.WebAppFileChooserActivity
import com.dalriro.health.app.widget.ListBottomSheetDialog
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tbruyelle.rxpermissions3.Permission
import java.io.File

/**
 * Acts both as the chooser provider and as the receiver of the file-chooser broadcast, so one
 * instance owns the pending callback between those two roles.
 */
class WebAppOpenFileProvider : BroadcastReceiver(), MPH5OpenFileChooserProvider {

    /**
     * Holds the callback only while `WebAppFileChooserActivity` is open; it is set by
     * `openChooserActivity` and cleared by `onReceive`.
     */
    private var pendingCallback: ValueCallback<Any>? = null
    /**
     * Stays null unless a chooser is pending, and `onReceive` delivers only when both this and
     * `pendingCallback` are non-null.
     */
    private var multiple: Boolean? = null

    override fun openFileChooser(
        activity: Activity?,
        callback: ValueCallback<Any>?,
        allowMultiple: Boolean,
        fileChooserParams: APFileChooserParams?
    ) {
        // Each entry is split at "/" into a key and a value, so "image/png",
        // "recordvideosecond/15" and "capture/user" give image→png, recordvideosecond→15 and
        // capture→user.
        val resultTypes = fileChooserParams?.acceptTypes
        val acceptTypes = mutableMapOf<String, String>()
        val fragmentActivity = activity as FragmentActivity

        if (resultTypes != null && resultTypes.isNotEmpty()) {
            for (type in resultTypes) {
                // Entries without a "/" are dropped, and for a duplicate key the later entry wins;
                // "a/b/c" keeps only a→b.
                val stringArray = type.split("/")
                if (stringArray.size > 1) {
                    acceptTypes[stringArray[0]] = stringArray[1]
                }
            }
        }

        val dialog = ListBottomSheetDialog()
        // Dismissing the sheet without picking still answers the callback, in the same shape that
        // `deliverEmptyResult` uses.
        dialog.setOnCancelListener {
            callback?.onReceiveValue(if (allowMultiple) arrayOf(Uri.parse("")) else Uri.parse(""))
        }
        val adapter: OpenFileAdapter
        val hasAcceptImage = acceptTypes.containsKey("image")
        val hasAcceptVideo = acceptTypes.containsKey("video")
        val recordVideoSecondStr = acceptTypes["recordvideosecond"]
        // "15" gives 15, while a value such as "abc" gives null, so the camera then runs without a
        // recording limit.
        val recordVideoSecond: Int? = if (recordVideoSecondStr != null && TextUtils.isDigitsOnly(recordVideoSecondStr)) {
            recordVideoSecondStr.toIntOrNull()
        } else {
            null
        }

        var isUserCapture = false
        // The capture value is read only when the request enables capture, so "capture/user" alone
        // does not select the front camera.
        val captureString = if (fileChooserParams == null || !fileChooserParams.isCaptureEnabled) {
            null
        } else {
            acceptTypes["capture"]
        }
        // 前置摄像头
        if (captureString == "user") {
            isUserCapture = true
        }

        // 是否多选
        val multipleSelect = fileChooserParams != null && fileChooserParams.mode == 1

        // Image-only requests get three entries (gallery, photo, file chooser), video-only
        // requests get three with video recording in place of the photo, and anything else,
        // including both or neither, gets four.
        if (hasAcceptImage && !hasAcceptVideo) {
            adapter = OpenFileAdapter(
                fragmentActivity,
                arrayOf(
                    fragmentActivity.getString(R.string.i18n_PkbcKMTn_1630404432068_info),
                    fragmentActivity.getString(R.string.i18n_take_a_picture),
                    fragmentActivity.getString(R.string.i18n_hnM7D5Ga_1690859074765_info),
                )
            )
            // Every entry closes the sheet first, and then the callback is answered by whichever
            // path the position starts.
            adapter.setOnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
                dialog.dismissAllowingStateLoss()
                when (position) {
                    0 -> {
                        requestGalleryPermission(fragmentActivity, callback, allowMultiple, true, false, multipleSelect)
                    }

                    1 -> {
                        requestCameraPermission(fragmentActivity, callback, allowMultiple, false, null, isUserCapture)
                    }

                    2 -> {
                        openChooserWithHarmonyCheck(fragmentActivity, callback, allowMultiple, acceptTypes = resultTypes)
                    }
                }
            }
        } else if (hasAcceptVideo && !hasAcceptImage) {
            adapter = OpenFileAdapter(
                fragmentActivity,
                arrayOf(
                    fragmentActivity.getString(R.string.i18n_PkbcKMTn_1630404432068_info),
                    fragmentActivity.getString(R.string.i18n_auWpJbaf_1655279137630_info),
                    fragmentActivity.getString(R.string.i18n_hnM7D5Ga_1690859074765_info),
                )
            )
            adapter.setOnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
                dialog.dismissAllowingStateLoss()
                when (position) {
                    0 -> {
                        requestGalleryPermission(fragmentActivity, callback, allowMultiple, false, true, multipleSelect)
                    }

                    1 -> {
                        requestCameraPermission(fragmentActivity, callback, allowMultiple, true, recordVideoSecond, isUserCapture)
                    }

                    2 -> {
                        openChooserWithHarmonyCheck(fragmentActivity, callback, allowMultiple, acceptTypes = resultTypes)
                    }
                }
            }
        } else {
            // With four entries, the photo entry (1) and the video entry (2) both use
            // `requestCameraPermission`, differing only in `isVideo` and the recording limit.
            adapter = OpenFileAdapter(
                fragmentActivity,
                arrayOf(
                    fragmentActivity.getString(R.string.i18n_PkbcKMTn_1630404432068_info),
                    fragmentActivity.getString(R.string.i18n_take_a_picture),
                    fragmentActivity.getString(R.string.i18n_auWpJbaf_1655279137630_info),
                    fragmentActivity.getString(R.string.i18n_hnM7D5Ga_1690859074765_info),
                )
            )
            adapter.setOnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
                dialog.dismissAllowingStateLoss()
                when (position) {
                    0 -> {
                        requestGalleryPermission(fragmentActivity, callback, allowMultiple, true, true, multipleSelect)
                    }

                    1 -> {
                        requestCameraPermission(fragmentActivity, callback, allowMultiple, false, null, isUserCapture)
                    }

                    2 -> {
                        requestCameraPermission(fragmentActivity, callback, allowMultiple, true, recordVideoSecond, isUserCapture)
                    }

                    3 -> {
                        openChooserWithHarmonyCheck(fragmentActivity, callback, allowMultiple, acceptTypes = resultTypes)
                    }
                }
            }
        }
        // The sheet is shown through the activity's fragment manager, so `activity` must be a
        // `FragmentActivity`, as the cast above already demands.
        dialog.setAdapter(adapter)
        dialog.show(fragmentActivity.supportFragmentManager, "WebAppOpenFileProvider")
    }

    // 是否拦截默认的选择文件搂
    // true：拦截，App可以自己实现自己的文件选择
    // false：不拦截，不能实现自己的文件选择，使用默认
    override fun needIntercept(
        activity: Activity?,
        callback: ValueCallback<Any>?,
        showCamera: Boolean,
        fileChooserParams: APFileChooserParams?
    ): Boolean {
        // Always true, so every file input on the page goes through `openFileChooser` above.
        return true
    }

    // 鸿蒙系统先弹窗确认，确认后再打开文件选择页
    private fun openChooserWithHarmonyCheck(activity: Activity?, callback: ValueCallback<Any>?, allowMultiple: Boolean, acceptTypes: Array<String>?) {
        // Activities that are not `FragmentActivity` skip the confirmation and open the chooser at
        // once.
        if (activity is FragmentActivity) {
            if (DeviceUtils.isHarmonyOS()) {
                val builder = ConfirmDialogFragment.Builder()
                builder.setContent(activity.getString(R.string.i18n_sxnS9Ta9_1695189198746_info))
                builder.setConfirmText(activity.getString(R.string.i18n_continue))
                // Back-press cannot dismiss the dialog, so the user must pick one of the two
                // buttons and the callback is answered either way.
                builder.setCancelable(false)
                builder.setCancelListener {
                    deliverEmptyResult(callback, allowMultiple)
                }
                // The chooser opens only after confirmation; `openChooserActivity` is the only
                // place that stores the pending callback.
                builder.setOnConfirmClickListener {
                    openChooserActivity(activity, callback, allowMultiple, acceptTypes)
                }
                builder.build().show(activity.supportFragmentManager)
                return
            }
        }
        // Non-HarmonyOS devices reach the chooser with no confirmation step.
        openChooserActivity(activity, callback, allowMultiple, acceptTypes)
    }

    /**
     * 文件选择器
     *
     * @param activity       Activity
     * @param callback       回调函数
     * @param allowMultiple  是否多选
     * @param acceptTypes    打开的类型
     */
    private fun openChooserActivity(activity: Activity?, callback: ValueCallback<Any>?, allowMultiple: Boolean, acceptTypes: Array<String>?) {
        // With a null activity nothing is stored, registered or started.
        if (activity != null) {
            // The fields must be set before the receiver is registered, so that `onReceive` finds
            // them whenever the broadcast arrives.
            pendingCallback = callback
            multiple = allowMultiple
            val filter = IntentFilter().apply {
                addAction("action.file.selected")
            }
            // The receiver is registered before the activity starts, so a result sent right away
            // is not missed.
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, filter)
            activity.startActivity(Intent(activity, WebAppFileChooserActivity::class.java).apply {
                putExtra("mimeTypes", if (acceptTypes.isNullOrEmpty()) arrayOf("*/*") else acceptTypes)
            })
        }
    }

    /**
     * Gives every cancel, denial and missing-result path one common reply shape: a one-element
     * array when `allowMultiple` is true, a bare `Uri` otherwise.
     */
    private fun deliverEmptyResult(callback: ValueCallback<Any>?, allowMultiple: Boolean) {
        val emptyUri = Uri.parse("")
        callback?.onReceiveValue(if (allowMultiple) arrayOf(emptyUri) else emptyUri)
    }

    /**
     * Receives the broadcast sent after `WebAppFileChooserActivity` finishes and hands the chosen
     * `Uri` to the stored callback.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Unregistering first means each registration delivers at most once, even if more
        // broadcasts follow.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
        val callback = pendingCallback
        val allowMultiple = multiple
        // If there are no stored fields, or the action differs, the callback is not called; the
        // fields are cleared in either case.
        if (callback != null && allowMultiple != null) {
            when (intent.action) {
                "action.file.selected" -> {
                    val fileUri = intent.getParcelableExtra<Uri>("fileUri")
                    if (fileUri != null) {
                        callback.onReceiveValue(if (allowMultiple) arrayOf(fileUri) else fileUri)
                    } else {
                        deliverEmptyResult(callback, allowMultiple)
                    }
                }
            }
        }
        // Clearing the fields here lets a later chooser start with fresh state and keeps this
        // object from holding the old callback.
        pendingCallback = null
        multiple = null
    }

    /**
     * 申请权限
     * @param activity
     */
    private fun requestGalleryPermission(
        activity: Activity?,
        callback: ValueCallback<Any>?,
        allowMultiple: Boolean,
        isSelectImage: Boolean,
        isSelectVideo: Boolean,
        multipleSelect: Boolean
    ) {
        // Set only when a permission is missing, so the notice is shown, and later hidden, only
        // then.
        var needRequestPermission = false
        // On API 33 and above both media permissions are checked and requested, even for
        // image-only or video-only picks; below that a single storage permission is used.
        val permissionArray = if (Build.VERSION.SDK_INT >= 33) {
            // A null activity counts as granted here, unlike the camera path, where it counts as
            // denied.
            val permissionImg = activity?.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ?: PackageManager.PERMISSION_GRANTED
            val permissionVideo = activity?.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) ?: PackageManager.PERMISSION_GRANTED
            if (permissionImg != PackageManager.PERMISSION_GRANTED || permissionVideo != PackageManager.PERMISSION_GRANTED) {
                needRequestPermission = true
            }
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            val permission = activity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ?: PackageManager.PERMISSION_GRANTED
            if (permission != PackageManager.PERMISSION_GRANTED) {
                needRequestPermission = true
            }
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // 真正执行权限申请前，调用展示权限使用场景的方法
        if (needRequestPermission) {
            // The notice must appear before the request starts; `GalleryPermissionCall` hides it
            // again when the result arrives.
            PermissionHelper.showPermissionNotice(activity!!, R.string.i18n_ufaBr2gE_1701222839942_info)
        }
        // 权限申请
        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            permissionArray,
            GalleryPermissionCall(
                needRequestPermission,
                isSelectImage,
                isSelectVideo,
                activity,
                multipleSelect,
                callback,
                allowMultiple
            )
        )
    }

    /**
     * Carries one gallery request's options into the permission result and then into the picker
     * result, so each request has its own callback and flags.
     */
    inner class GalleryPermissionCall(
        private var needRequestPermission: Boolean,
        private val isSelectImage: Boolean,
        private val isSelectVideo: Boolean,
        private val activity: Activity,
        private val multipleSelect: Boolean,
        private val callback: ValueCallback<Any>?,
        private val allowMultiple: Boolean
    ) : PermissionHelper.PermissionCall {

        override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, showRequestPermissionRationale: Boolean) {
            // 权限被拒绝，提示用户
            if (needRequestPermission) {
                PermissionHelper.hideNotification()
                // Resetting the flag means that if this object is called more than once, the
                // notice is hidden only the first time.
                needRequestPermission = false
            }
            // A denial still answers the web callback before the toast is shown.
            deliverEmptyResult(callback, allowMultiple)
            Toast.makeText(activity, R.string.i18n_storage_tips_02, Toast.LENGTH_SHORT).show()
        }

        override fun onPermissionGranted(permission: Permission) {
            // 权限被允许，具体逻辑实现
            if (needRequestPermission) {
                PermissionHelper.hideNotification()
                needRequestPermission = false
            }
            // An image-only request gets `ofImage` and a video-only request gets `ofVideo`; both
            // flags true, or both false, keep `ofAll`.
            var selectType = PictureMimeType.ofAll()
            if (isSelectImage && !isSelectVideo) {
                selectType = PictureMimeType.ofImage()
            } else if (isSelectVideo && !isSelectImage) {
                selectType = PictureMimeType.ofVideo()
            }
            val pictureSelectorModel = PictureSelector.create(activity)
                .openGallery(selectType)
                .isCamera(false)
                .imageSpanCount(4)
                .minSelectNum(1)
            // Without `multipleSelect` the picker is capped at one item; otherwise the library's
            // default maximum applies.
            if (!multipleSelect) {
                pictureSelectorModel.maxSelectNum(1)
            }
            pictureSelectorModel
                .imageEngine(ImageEngineProvider.get())
                .isCompress(true)
                .isAndroidQTransform(true)
                .forResult(galleryResultListener)
        }

        /**
         * Built when the object is constructed, so it already exists by the time `forResult` uses
         * it inside `onPermissionGranted`.
         */
        private val galleryResultListener: OnResultCallbackListener<LocalMedia> = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>?) {
                if (result == null || result.isEmpty()) {
                    deliverEmptyResult(callback, allowMultiple)
                    return
                }
                val uriList = mutableListOf<Uri>()
                for (localMedia in result) {
                    // The path is chosen in order: the compressed path when compression succeeded,
                    // then `androidQToPath` if non-empty, then the original path.
                    var compressPath = if (localMedia.isCompressed) {
                        // 1.media.isCompressed();为true则说明压缩成功,media.getCompressPath()为压缩后的地址
                        localMedia.compressPath
                    } else {
                        // 2.当然有可能也没有压缩,或者没有开启压缩,
                        if (localMedia.androidQToPath != null && localMedia.androidQToPath.isNotEmpty()) {
                            localMedia.androidQToPath
                        } else {
                            localMedia.path
                        }
                    }
                    // `Uri.fromFile` turns the path into a file-scheme `Uri`, one per selected
                    // item, in the picker's order.
                    uriList.add(Uri.fromFile(File(compressPath)))
                }
                // When `allowMultiple` is false only the first item is delivered; with three picks
                // and `allowMultiple` false, `uriList[0]` is sent and the other two are dropped.
                callback?.onReceiveValue(if (allowMultiple) uriList.toTypedArray() else uriList[0])
            }

            // Closing the picker answers the callback, just as a denial does.
            override fun onCancel() {
                deliverEmptyResult(callback, allowMultiple)
            }
        }
    }

    /**
     * 申请权限
     * @param activity
     */
    private fun requestCameraPermission(
        activity: Activity?,
        callback: ValueCallback<Any>?,
        allowMultiple: Boolean,
        isVideo: Boolean,
        recordVideoSecond: Int?,
        isUserCapture: Boolean
    ) {
        // Mirrors the gallery flag: true only when the camera permission is missing, which ties
        // showing the notice to hiding it later.
        var needRequestPermission = false
        // A null activity counts as denied here, so the notice branch is taken.
        val permission = activity?.checkSelfPermission(Manifest.permission.CAMERA) ?: PackageManager.PERMISSION_DENIED
        if (permission != PackageManager.PERMISSION_GRANTED) {
            needRequestPermission = true
            // The notice is shown before the request, for the same pairing with `hideNotification`
            // as in the gallery path.
            PermissionHelper.showPermissionNotice(activity!!, R.string.i18n_yjNKKpky_1700535123718_info)
        }
        // Only the camera permission is requested, both for photos and for video recording.
        PermissionHelper.requestPermissionsForActivity(
            activity!! as FragmentActivity,
            arrayOf(
                Manifest.permission.CAMERA
            ),
            CameraPermissionCall(
                needRequestPermission,
                activity,
                isVideo,
                recordVideoSecond,
                isUserCapture,
                callback,
                allowMultiple
            )
        )
    }

    /**
     * Holds one camera request's options through the permission result and the capture result.
     */
    inner class CameraPermissionCall(
        private var needRequestPermission: Boolean,
        private val activity: Activity,
        private val isVideo: Boolean,
        private val recordVideoSecond: Int?,
        private val isUserCapture: Boolean,
        private val callback: ValueCallback<Any>?,
        private val allowMultiple: Boolean
    ) : PermissionHelper.PermissionCall {

        override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, showRequestPermissionRationale: Boolean) {
            // 权限被拒绝，提示用户
            if (needRequestPermission) {
                PermissionHelper.hideNotification()
                // Cleared after hiding, so repeated callbacks do not hide the notice twice.
                needRequestPermission = false
            }
            deliverEmptyResult(callback, allowMultiple)
            Toast.makeText(activity, R.string.i18n_privacy_tips_02, Toast.LENGTH_SHORT).show()
        }

        override fun onPermissionGranted(permission: Permission) {
            // 权限被允许，具体逻辑实现
            if (needRequestPermission) {
                PermissionHelper.hideNotification()
                needRequestPermission = false
            }
            // `isVideo` picks between video recording and photo capture.
            val pictureSelectorModel = PictureSelector.create(activity)
                .openCamera(
                    if (isVideo) {
                        PictureMimeType.ofVideo()
                    } else {
                        PictureMimeType.ofImage()
                    }
                )
            // A null limit leaves the library's default recording length in place; for example, 15
            // passes `recordVideoSecond(15)`.
            if (recordVideoSecond != null) {
                pictureSelectorModel.recordVideoSecond(recordVideoSecond)
            }
            // Applied only for "capture/user" with capture enabled, as parsed in
            // `openFileChooser`.
            if (isUserCapture == true) {
                pictureSelectorModel.isCameraAroundState(true)
            }
            pictureSelectorModel.imageEngine(ImageEngineProvider.get())
                .isCompress(true)
                .isAndroidQTransform(true)
                .forResult(cameraResultListener)
        }

        /**
         * Path selection matches the gallery listener, but only the first captured item is used.
         */
        private val cameraResultListener: OnResultCallbackListener<LocalMedia> = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>?) {
                if (result == null || result.isEmpty()) {
                    deliverEmptyResult(callback, allowMultiple)
                    return
                }
                // A capture returns a single item, so only index 0 is read.
                val localMedia = result[0]
                var compressPath = if (localMedia.isCompressed) {
                    // 1.media.isCompressed();为true则说明压缩成功,media.getCompressPath()为压缩后的地址
                    localMedia.compressPath
                } else {
                    // 2.当然有可能也没有压缩,或者没有开启压缩,
                    if (localMedia.androidQToPath != null && localMedia.androidQToPath.isNotEmpty()) {
                        localMedia.androidQToPath
                    } else {
                        localMedia.path
                    }
                }
                val uri = Uri.fromFile(File(compressPath))
                // Wrapped in a one-element array when `allowMultiple` is true, to match the shape
                // expected by the web callback.
                callback?.onReceiveValue(if (allowMultiple) arrayOf(uri) else uri)
            }

            override fun onCancel() {
                deliverEmptyResult(callback, allowMultiple)
            }
        }
    }
}
