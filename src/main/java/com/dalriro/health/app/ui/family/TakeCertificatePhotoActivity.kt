/*
 * Runs a guided sequence of certificate photos, where the "parameters" extra lists card entries
 * that each name a photoType and the activity walks them in order. Each photoType maps to a
 * PhotoStep whose applyUi sets the mask image, the mask height, the hint text and the title. Once
 * camera permission is granted, the camera is set up and the first entry's step is shown. Each
 * shutter tap crops the frame to the mask, saves it to the cache directory, records its path in
 * the entry and moves to the next entry. After the last entry the whole list, now with paths, is
 * returned as JSON.
 */
package com.dalriro.health.app.ui.family

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.databinding.ActivityTakeCertificatePhotoBinding
import com.dalriro.health.app.utils.BitmapUtils
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.widget.ShowTipsView
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.PictureFormat
import com.tbruyelle.rxpermissions3.Permission
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TakeCertificatePhotoActivity : BaseCoroutinesActivity() {
    /**
     * Parsed once, on first access, from the JSON "parameters" extra; a null or empty extra yields
     * an empty list. Entries are changed in place later, since each one gets a "photoPath" key.
     */
    private val cardArray: List<MutableMap<String,String>> by lazy {
        val data=intent.getStringExtra("parameters")
        if (data.isNullOrEmpty()){
            arrayListOf()
        }else {
            GsonUtils.instance.getGson()
                .fromJson(data, CardArrayTypeToken().type)
        }
    }
    /**
     * Key of the entry being photographed; it selects the step in stepMap.
     */
    var photoType:String=""
    // Index of the entry being photographed
    private var stepIndex=0
    // True from a shutter tap until that shot has been handled
    private var isProcessing=false
    /**
     * Maps each photoType string to the step that sets up the UI for it; a photoType not listed
     * here gets no UI change and keeps whatever the previous step set.
     */
    private val stepMap: MutableMap<String, PhotoStep> by lazy {
        mutableMapOf<String, PhotoStep>().apply {
            put("photoTypeIDCard01",IdCardFrontStep())
            put("photoTypeIDCard02",IdCardBackStep())
            put("photoTypeHuKouCard",HuKouCardStep())
            put("photoTypeBirthCard",BirthCardStep())
            put("photoTypeHKMPassCard",HkMacauPassStep())
            put("photoTypeTBCard",TaiwanCardStep())
            put("photoTypePassPortCard",PassportStep())
            put("photoTypeOthersCard",OthersCardStep())
        }
    }
    lateinit var binding: ActivityTakeCertificatePhotoBinding
    /**
     * Each certificate kind implements this; showCurrentStep calls applyUi, and the camera
     * listener calls onPictureResult before it processes the bitmap.
     */
    interface PhotoStep {
        fun applyUi()
        fun onPictureResult(result: PictureResult)
    }
    inner class IdCardFrontStep : PhotoStep {
        override fun applyUi() {
            // Unlike the other steps, this one never sets the mask height, so it keeps the
            // layout's height or the height left by an earlier step.
            binding.ivCertificateLogo.visibility = View.GONE
            binding.ivMask.setImageResource(R.mipmap.icon_idcard_mask_front)
            binding.tvMsg.text= getString(R.string.i18n_scan_certificate_tips_06)
            binding.header.setCenterText(R.string.i18n_dN8yiDSi_1630404432063_info)
        }

        override fun onPictureResult(result: PictureResult) {

        }

    }
    inner class IdCardBackStep : PhotoStep {
        override fun applyUi() {
            binding.ivCertificateLogo.visibility = View.GONE
            binding.ivMask.setImageResource(R.drawable.ic_camera_certificate_idcardback_border)
            // Changing the height alone does not relayout the view; assigning layoutParams back to
            // the view makes it take the new 204dp size.
            binding.ivMask.layoutParams.apply {
                height = DensityUtils.dpToPx(204f).toInt()
                binding.ivMask.layoutParams = this
            }
            binding.tvMsg.text= getString(R.string.i18n_scan_certificate_tips_06)
            binding.header.setCenterText(R.string.i18n_FWjIpUDi_1630404432065_info)
        }

        override fun onPictureResult(result: PictureResult) {

        }

    }
    inner class HuKouCardStep : PhotoStep {
        override fun applyUi() {
            binding.ivCertificateLogo.visibility = View.GONE
            binding.ivMask.setImageResource(R.drawable.ic_camera_certificate_border)
            binding.ivMask.layoutParams.apply {
                height = DensityUtils.dpToPx(195f).toInt()
                binding.ivMask.layoutParams = this
            }
            binding.tvMsg.text= getString(R.string.i18n_scan_certificate_tips_01)
            binding.header.setCenterText(R.string.i18n_household_register)
        }

        override fun onPictureResult(result: PictureResult) {

        }

    }
    inner class BirthCardStep : PhotoStep {
        override fun applyUi() {
            binding.ivCertificateLogo.visibility = View.GONE
            binding.ivMask.setImageResource(R.drawable.ic_camera_certificate_border)
            binding.ivMask.layoutParams.apply {
                height = DensityUtils.dpToPx(219f).toInt()
                binding.ivMask.layoutParams = this
            }
            binding.tvMsg.text= getString(R.string.i18n_scan_certificate_tips_02)
            binding.header.setCenterText(R.string.i18n_birth_cert)
        }

        override fun onPictureResult(result: PictureResult) {

        }

    }
    /**
     * Open so that TaiwanCardStep can reuse its logo, mask image and 204dp height.
     */
    open inner class HkMacauPassStep : PhotoStep {
        override fun applyUi() {
            binding.ivCertificateLogo.visibility = View.VISIBLE
            binding.ivCertificateLogo.setImageResource(R.mipmap.icon_camera_certificate_back)
            binding.ivMask.setImageResource(R.drawable.ic_camera_certificate_border)
            binding.ivMask.layoutParams.apply {
                height = DensityUtils.dpToPx(204f).toInt()
                binding.ivMask.layoutParams = this
            }
            binding.tvMsg.text= getString(R.string.i18n_scan_certificate_tips_03)
            binding.header.setCenterText(R.string.i18n_hongkong_macau_travel_permit)
        }

        override fun onPictureResult(result: PictureResult) {

        }

    }
    inner class TaiwanCardStep : HkMacauPassStep() {
        override fun applyUi() {
            // Applies the Hong Kong/Macau layout first, then replaces only the hint and the title.
            super.applyUi()
            binding.tvMsg.text= getString(R.string.i18n_scan_certificate_tips_05)
            binding.header.setCenterText(R.string.i18n_taiwan_compatriot_card)
        }
    }
    inner class PassportStep : PhotoStep {
        override fun applyUi() {
            binding.ivCertificateLogo.visibility = View.VISIBLE
            binding.ivCertificateLogo.setImageResource(R.mipmap.icon_camera_certificate_back)
            binding.ivMask.setImageResource(R.drawable.ic_camera_certificate_border)
            binding.ivMask.layoutParams.apply {
                height = DensityUtils.dpToPx(235f).toInt()
                binding.ivMask.layoutParams = this
            }
            binding.tvMsg.text= getString(R.string.i18n_scan_certificate_tips_04)
            binding.header.setCenterText(R.string.i18n_passports)
        }

        override fun onPictureResult(result: PictureResult) {

        }

    }
    inner class OthersCardStep : PhotoStep {
        override fun applyUi() {
            binding.ivCertificateLogo.visibility = View.GONE
            binding.ivMask.setImageResource(R.drawable.ic_camera_certificate_border)
            binding.ivMask.layoutParams.apply {
                height = DensityUtils.dpToPx(235f).toInt()
                binding.ivMask.layoutParams = this
            }
            binding.tvMsg.text= getString(R.string.i18n_take_certificate_tips_01)
            binding.header.setCenterText(R.string.i18n_FjJtjqES_1630404432064_info)
        }

        override fun onPictureResult(result: PictureResult) {

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTakeCertificatePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set when the permission notice is shown, so it can be hidden once the request completes
        var hasCameraPermission = false
        // The notice is shown only when camera access is not yet granted, but the request below is
        // made in both cases.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            PermissionHelper.showPermissionNotice(this, R.string.i18n_yjNKKpky_1700535123718_info)
            hasCameraPermission=true
        }
        PermissionHelper.requestPermissionsForActivity(this,
            PermissionHelper.getPermissionsForGroup(Manifest.permission_group.CAMERA),
            object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    if (hasCameraPermission){
                        PermissionHelper.hideNotification()
                    }
                    // Camera and flash are set up only when there is at least one entry; with an
                    // empty list the screen stays without a working camera.
                    if (cardArray.isNotEmpty()){
                        initCamera()
                        initFlashToggle()
                        // Starts from the first entry; every entry must carry a "photoType" value,
                        // because `!!` throws when it is missing.
                        photoType=cardArray[0]["photoType"]!!
                        showCurrentStep()
                    }
                }

                override fun onPermissionDenied(
                    fragmentManager: FragmentManager,
                    permission: Permission, neverAskAgain: Boolean,
                ) {
                    if (hasCameraPermission){
                        PermissionHelper.hideNotification()
                    }
                    // On denial only a toast is shown, and the activity stays open without a
                    // camera.
                    Toast.makeText(
                        this@TakeCertificatePhotoActivity,
                        resources.getString(R.string.i18n_camera_usage_description_tips_01),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * The single listener added here handles every shot in the sequence and reads photoType when
     * each picture arrives.
     */
    private fun initCamera() {
        binding.cameraView.flash = Flash.AUTO
        binding.cameraView.pictureFormat = PictureFormat.JPEG
        // Binding the CameraView to the activity lifecycle makes the camera open and close with
        // the activity.
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                isProcessing = false
            }

            override fun onCameraError(exception: CameraException) {
                isProcessing = false
            }

            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                stepMap[photoType]?.onPictureResult(result)
                // Converts the shot to a Bitmap asynchronously. A null bitmap is dropped and the
                // step does not advance, so the user can shoot again.
                result.toBitmap(object :BitmapCallback{
                    override fun onBitmapReady(bitmap: Bitmap?) {
                        if (bitmap == null) isProcessing = false
                        bitmap?.let {
                            launch {
                                val file = withContext(Dispatchers.IO) {
                                    // The frame is scaled using the camera view's width and
                                    // height, so the mask's view coordinates below serve as pixel
                                    // coordinates in the scaled bitmap.
                                    val screenBitmap = BitmapUtils.scaleBitmap(
                                        it,
                                        binding.cameraView.width,
                                        binding.cameraView.height
                                    )
                                    // Crop the scaled frame to the area covered by the mask
                                    val maskScrollY = 1.0f * binding.ivMask.top / screenBitmap.height * screenBitmap.height
                                    val maskScrollX = 1.0f * binding.ivMask.left / screenBitmap.width * screenBitmap.width
                                    val maskHeight = 1.0f * binding.ivMask.height / screenBitmap.height * screenBitmap.height
                                    val maskWidth = 1.0f * binding.ivMask.width / screenBitmap.width * screenBitmap.width
                                    // Cuts out the mask's rectangle. For example, a mask at left
                                    // 40, top 300, sized 1000×560 px gives a 1000×560 bitmap that
                                    // starts at (40, 300).
                                    val addBitmap = Bitmap.createBitmap(screenBitmap,
                                        maskScrollX.toInt(),maskScrollY.toInt(),
                                        maskWidth.toInt(),maskHeight.toInt())
                                    // The source and scaled bitmaps are recycled once the crop
                                    // exists, and the crop is recycled after saving, so memory is
                                    // released on every shot.
                                    it.recycle()
                                    screenBitmap.recycle()
                                    // nanoTime gives each shot its own file name, so later shots
                                    // never overwrite earlier files.
                                    val cacheFile = File(cacheDir, System.nanoTime().toString() + ".png")
                                    BitmapUtils.saveBitmap(addBitmap, cacheFile, 80, Bitmap.CompressFormat.PNG)
                                    addBitmap.recycle()
                                    cacheFile
                                }
                                // Uses the index of the entry being photographed, so entries
                                // with repeated photoTypes are each updated in turn.
                                val currentIndex=stepIndex
                                if (currentIndex!=-1){
                                    cardArray[currentIndex]["photoPath"]=file.absolutePath
                                    // Example: with three entries, shots at index 0 and 1 move on
                                    // to the next photoType. The shot at index 2 (size − 1)
                                    // returns the list, now holding every photoPath, as JSON and
                                    // finishes the activity.
                                    if (currentIndex==cardArray.size-1){
                                        RNAppNewModule.finishAndSetResult(this@TakeCertificatePhotoActivity,
                                            GsonUtils.instance.toJson(cardArray))
                                    }else{
                                        stepIndex=currentIndex+1
                                        photoType=cardArray[currentIndex+1]["photoType"]!!
                                        showCurrentStep()
                                        isProcessing=false
                                    }
                                }
                            }
                        }
                    }
                })

            }
        })
        binding.takePhoto.setOnClickListener {
            // A snapshot is taken from the preview, which is the image the mask is laid over on
            // screen.
            if (isProcessing) return@setOnClickListener
            isProcessing = true
            binding.cameraView.takePictureSnapshot()
        }
    }

    private fun initFlashToggle() {
        binding.flashButton.setOnClickListener {
            val oldFlash = binding.cameraView.flash
            // Switches between TORCH and AUTO; any other flash mode switches to TORCH.
            binding.cameraView.flash = if (oldFlash == Flash.TORCH) Flash.AUTO else Flash.TORCH
        }
    }

    /**
     * Called for the first entry and again after every shot that is not the last.
     */
    private fun showCurrentStep() {
        // The message background and the hidden ID-card line are reset on every call, so they
        // never depend on which step ran before.
        binding.msgWrap.background = ShapeHelper.create().apply {
            solidColor("#1AFFFFFF")
            cornerRadius(100f)
            stroke(DensityUtils.dpToPx(1f).toInt(),android.R.color.white)
        }.build()
        binding.ivIdCardLine.visibility=View.GONE
        stepMap[photoType]?.applyUi()
        // Clearing the group first keeps a single ShowTipsView; without it, each step would stack
        // another overlay on top.
        binding.maskGroup.removeAllViews()
        // Created after applyUi, so it targets the mask with its new image and height.
        ShowTipsView(this).apply {
            setTarget(binding.ivMask)
            show(binding.maskGroup)
        }
    }
}
