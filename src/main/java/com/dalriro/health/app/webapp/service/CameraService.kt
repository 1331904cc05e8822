/*
 * Serves image-related calls from the web container: take a photo, choose one from the gallery,
 * scan a QR code, open a certificate photo page, and save a base64 image to the album.
 * handleMethod dispatches by name to a private handler, which answers the caller's callback with a
 * result map built by the base class helpers. Photo picking requests a permission, runs
 * PictureSelector and returns a data URL. Scanning and certificate photos start another activity
 * and park the callback in resultCallback, which onActivityResult invokes and then clears. Saving
 * writes through MediaStore from Android Q on, and straight into public DCIM below Q.
 */
package com.dalriro.health.app.webapp.service

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.ui.SimpleScannerActivity
import com.dalriro.health.app.utils.AssetUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.utils.ImageEngineProvider
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tbruyelle.rxpermissions3.Permission
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CameraService : WebServiceHandler() {

    /**
     * Set by launchScanner and takeCertificatePhoto just before their activity starts, and invoked
     * and cleared by onActivityResult. Only one is held, so a second launch before a result
     * arrives replaces the first.
     */
    private var resultCallback: ((Map<String, Any?>) -> Unit)? = null

    /**
     * @param isCameraMode true 拍照 false 相册
     * params 中 isCropEnabled: true 可编辑 false 不可编辑
     */
    private fun pickImage(params: Map<String, Any?>, activity: Activity, isCameraMode: Boolean, callback: (Map<String, Any?>) -> Unit) {
        // Camera mode needs CAMERA. Gallery mode needs READ_MEDIA_IMAGES from Android 13
        // (TIRAMISU) on, because that permission replaced READ_EXTERNAL_STORAGE for images there.
        val permission = if (isCameraMode) {
            Manifest.permission.CAMERA
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        }
        // Records whether the explanatory notice was shown, so both permission outcomes hide it
        // only in that case. An already granted permission shows no notice.
        var showNotice = false
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            showNotice = true
            // The notice text is chosen by mode: one string for the camera and another for the
            // gallery.
            PermissionHelper.showPermissionNotice(activity, if (isCameraMode) R.string.i18n_yjNKKpky_1700535123718_info else R.string.i18n_ufaBr2gE_1701222839942_info)
        }

        // Cropping stays off unless params carry isCropEnabled; false is passed as the default.
        val isCropEnabled = toBoolean(params["isCropEnabled"], false)
        PermissionHelper.requestPermissionsForActivity(activity as FragmentActivity, arrayOf(permission), object : PermissionHelper.PermissionCall {
            override fun onPermissionGranted(permission: Permission) {
                if (showNotice) {
                    PermissionHelper.hideNotification()
                }
                val selector = PictureSelector.create(activity)
                // Camera mode opens the capture screen directly. Gallery mode allows exactly one
                // image (min and max both 1), shows four per row and hides the in-gallery camera
                // tile.
                val selectionModel = if (isCameraMode) {
                    selector.openCamera(PictureMimeType.ofImage())
                } else {
                    selector.openGallery(PictureMimeType.ofImage())
                        .isCamera(false)
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .minSelectNum(1)
                }
                // With cropping on, free-style crop is enabled and the UCrop grid gets zero rows
                // and columns, so no grid lines are drawn over the image.
                if(isCropEnabled) {
                    selectionModel.isEnableCrop(true)
                        .freeStyleCropEnabled(true)
                    val options = UCrop.Options().apply {
                        setCropGridColumnCount(0)
                        setCropGridRowCount(0)
                    }
                    selectionModel.basicUCropConfig(options)
                }
                // Compression and the Android Q transform are both requested, which is why
                // onResult checks compressPath and androidQToPath before the plain path.
                selectionModel
                    .imageEngine(ImageEngineProvider.get())
                    .isCompress(true)
                    .isAndroidQTransform(true)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // An empty selection is reported as a success with no data, not as an
                            // error. Only onCancel yields E_CANCEL_ERROR.
                            if (result.isNullOrEmpty()) {
                                callback(buildSuccessResult())
                                return
                            }
                            val media = result[0]
                            // Path order is the compressed file first, then the Android Q copy,
                            // then the original path. For example, an uncompressed item with an
                            // empty androidQToPath falls back to media.path.
                            val path: String? = if (media.isCompressed) {
                                media.compressPath
                            } else {
                                if (!media.androidQToPath.isNullOrEmpty()) {
                                    media.androidQToPath
                                } else {
                                    media.path
                                }
                            }
                            if (path.isNullOrEmpty()) {
                                callback(buildSuccessResult())
                                return
                            }
                            // Encoding runs on Dispatchers.IO, so this success callback fires from
                            // a background thread, while every other outcome fires on the calling
                            // thread.
                            GlobalScope.launch(Dispatchers.IO) {
                                val photoData = path.toDataUrl()
                                callback(buildSuccessResult(photoData))
                            }
                        }

                        override fun onCancel() {
                            callback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
                        }
                    })
            }

            // Hides the notice, shows a dialog whose right button opens app settings, and returns
            // E_NO_AUTHORIZATION at once without waiting for the user to touch the dialog.
            override fun onPermissionDenied(fm: FragmentManager, permission: Permission, showRequestPermissionRationale: Boolean) {
                if (showNotice) {
                    PermissionHelper.hideNotification()
                }
                ConfirmDialogFragment.Builder().apply {
                    setTitle(App.getInstance().getString(R.string.i18n_select_photo_tips_04))
                    setContent(App.getInstance().getString(R.string.i18n_privacy_tips_03))
                    setRightClickListener(SettingsClickListener(activity))
                }.build().show((activity as FragmentActivity).supportFragmentManager)
                callback(buildErrorResult(CommonCode.E_NO_AUTHORIZATION))
            }
        })
    }

    /**
     * Turns a file path into a data URL of the form data:<mime>;base64,<payload>. The MIME type
     * comes from PictureSelector's lookup on the path, and AssetUtils encodes the file contents.
     */
    private fun String.toDataUrl(): String {
        val mimeType = PictureMimeType.getImageMimeType(this)
        val base64 = AssetUtils.fileToBase64(this)
        return "data:${mimeType};base64,${base64}"
    }

    private fun saveImageToAlbum(params: Map<String, Any?>, activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        // Expects a data URL. Splitting on ';' gives "data:<mime>" and "base64,<payload>"; then
        // ':' yields the MIME type and ',' yields the payload. If any piece is missing,
        // E_PARAMETERS_ERROR is returned.
        val base64 = params["base64"] as String?
        if (base64 == null) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        val arr = base64.split(";")
        if (arr.size < 2) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        val mimeArr = arr[0].split(":")
        if (mimeArr.size < 2) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        val dataArr = arr[1].split(",")
        if(dataArr.size < 2) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return;
        }

        val mimeType = mimeArr[1]
        val time = System.currentTimeMillis()
        // The name is IMG_, the current milliseconds and the suffix PictureMimeType derives from
        // the MIME type. From Q on only the name is used; below Q this full DCIM path is written.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_" + time + PictureMimeType.getLastImgSuffix(mimeType))

        // Decoding happens before either branch and outside their try blocks; a malformed
        // payload reports E_PARAMETERS_ERROR.
        val data = try {
            Base64.decode(dataArr[1], Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // The MediaStore row is inserted with IS_PENDING set to 1, which hides it from other apps.
        // The update after writing clears the flag and publishes the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            val resolver = activity.contentResolver
            var uri: Uri? = null
            var stream: OutputStream? = null
            try {
                // Both a null insert result and a null stream report E_FAILED_ERROR without
                // throwing.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null) {
                    stream = resolver.openOutputStream(uri)
                    if (stream != null) {
                        stream.write(data)
                        stream.flush()
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        resolver.update(uri, values, null, null)
                        callback(buildSuccessResult())
                    } else {
                        callback(buildErrorResult(CommonCode.E_FAILED_ERROR))
                    }
                } else {
                    callback(buildErrorResult(CommonCode.E_FAILED_ERROR))
                }
            } catch (e: Exception) {
                // 写入失败时删除已插入的媒体记录
                if (uri != null) {
                    resolver.delete(uri, null, null)
                }
                callback(buildErrorResult(CommonCode.E_FAILED_ERROR))
            } finally {
                // The stream is closed on every path, after the callback has already fired.
                stream?.close()
            }
        } else {
            // Below Q, writing into public DCIM needs WRITE_EXTERNAL_STORAGE at runtime, so the
            // file is written only inside the granted branch.
            PermissionHelper.requestPermissionsForActivity(activity as FragmentActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionHelper.PermissionCall{
                override fun onPermissionGranted(permission: Permission) {
                    var stream: FileOutputStream? = null
                    try {
                        stream = FileOutputStream(file)
                        stream.write(data)
                        stream.flush()
                        MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), arrayOf(mimeType), null)
                        callback(buildSuccessResult())
                    } catch (e: Exception) {
                        callback(buildErrorResult(CommonCode.E_FAILED_ERROR))
                    } finally {
                        stream?.close()
                    }
                }

                override fun onPermissionDenied(fm: FragmentManager, permission: Permission, showRequestPermissionRationale: Boolean) {
                    callback(buildErrorResult(CommonCode.E_NO_AUTHORIZATION))
                }
            })

        }
    }

    private fun launchScanner(activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        val intent = Intent(activity, SimpleScannerActivity::class.java)
        val group = Manifest.permission_group.CAMERA
        // Checks the whole CAMERA permission group. If it is held, the scanner starts at once;
        // otherwise every permission in the group is requested first.
        if (!PermissionHelper.isPermissionGranted(activity, group)) {
            PermissionHelper.requestPermissionsForActivity(activity as FragmentActivity, PermissionHelper.getPermissionsForGroup(group), object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    // The callback is stored only when the scanner is about to start, so a denial
                    // never leaves a pending resultCallback.
                    resultCallback = callback
                    // Request code 128 matches the scanner branch in onActivityResult.
                    activity.startActivityForResult(intent, 128)
                }

                override fun onPermissionDenied(fm: FragmentManager, permission: Permission, showRequestPermissionRationale: Boolean) {
                    // A denial shows a short toast and also returns E_NO_AUTHORIZATION.
                    Toast.makeText(activity, activity.resources.getString(R.string.i18n_camera_usage_description_tips_01), Toast.LENGTH_SHORT).show()
                    callback(buildErrorResult(CommonCode.E_NO_AUTHORIZATION))
                }
            })
        } else {
            resultCallback = callback
            activity.startActivityForResult(intent, 128)
        }
    }

    /**
     * 打开证件拍照页面
     */
    private fun takeCertificatePhoto(params: Map<String, Any?>, activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        // params["params"] must be a fastjson JSON value or null, otherwise the cast throws. It is
        // serialized back to a string for the router.
        val data = params["params"] as JSON?
        resultCallback = callback
        RNAppNewModule.startActivityForRouter(activity, "takeCertificatePhoto", data?.toJSONString(), true);
    }

    override fun handleMethod(method: String, params: Map<String, Any?>, activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        // Dispatches on the same names getMethodNames lists; any other name matches the empty else
        // branch.
        when (method) {
            "takePhoto" -> pickImage(params, activity, true, callback)
            "chooseImage" -> pickImage(params, activity, false, callback)
            "scanQRCode" -> launchScanner(activity, callback)
            "takeCertificatePhoto" -> takeCertificatePhoto(params, activity, callback)
            "saveImageToAlbum" -> saveImageToAlbum(params, activity, callback)
            else -> { }
        }
    }

    /**
     * Lists exactly the names that handleMethod's when dispatches on, so both must change
     * together.
     */
    override fun getMethodNames(): List<String> {
        return listOf(
            "takePhoto",
            "chooseImage",
            "scanQRCode",
            "takeCertificatePhoto",
            "saveImageToAlbum"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_CANCELED from any request yields E_CANCEL_ERROR before the request code is
        // examined.
        if (resultCode == Activity.RESULT_CANCELED) {
            resultCallback?.invoke(buildErrorResult(CommonCode.E_CANCEL_ERROR))
        } else when (requestCode) {
            128 -> {
                // The scanner's string extra "data" is returned as it is, possibly null.
                val value = data?.getStringExtra("data")
                resultCallback?.invoke(buildSuccessResult(value))
            }
            1 -> {
                // Request code 1 carries a bundle extra "data" holding a JSON array string. Each
                // element's photoPath is replaced by photoData; for example,
                // {"photoPath":"<path>"} becomes {"photoData":"data:<mime>;base64,..."}.
                val bundle = data?.getBundleExtra("data");
                val value = bundle?.getString("data")
                if (value.isNullOrEmpty()) {
                    resultCallback?.invoke(buildSuccessResult())
                } else {
                    val list = JSON.parseArray(value)
                    // The files are encoded here on whichever thread delivers onActivityResult,
                    // with no dispatcher switch as pickImage uses.
                    list.forEach {
                        val json = it as JSONObject
                        val path = json.getString("photoPath")
                        json["photoData"] = path.toDataUrl()
                        json.remove("photoPath")
                    }
                    resultCallback?.invoke(buildSuccessResult(list))
                }
            }
            else -> {
                // Any other request code still answers the pending callback, with an empty
                // success.
                resultCallback?.invoke(buildSuccessResult())
            }
        }
        // Clearing makes each stored callback fire at most once. A later result with nothing
        // pending is dropped by the ?. calls.
        resultCallback = null
    }

}
