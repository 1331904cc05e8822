/*
 * Shows a camera preview for taking a photo: once the camera permission is granted, it opens a
 * CameraView with auto flash and JPEG output, takes a picture on tap and switches between the
 * front and back lenses. onCreate reads patientCode, from and path from the arguments that
 * newInstance builds. onViewReady requests the permission and then either starts the camera or,
 * when the system will no longer show the prompt, offers a dialog that opens the app's settings
 * page. Each picture goes to PhotoCaptureListener and then PictureCallback, which read the lens
 * facing through requireBinding and the patient code from this fragment.
 */
package com.dalriro.health.app.ui.mine.patient

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.BaseCoroutinesFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.FragmentFaceCollectTakephotoBinding
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.PictureFormat
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.functions.Consumer

class CameraFragment : BaseCoroutinesFragment() {

    /**
     * Stores the three values under the same keys that onCreate reads back; path defaults to an
     * empty string, while code and from may be null.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(code: String?, from: String?, path: String = "") = CameraFragment().apply {
            arguments = Bundle().apply {
                putString("patientCode", code)
                putString("from", from)
                putString("path", path)
            }
        }
    }

    //当前患者编号
    internal var patientCode: String? = null

    //当前从哪里来的
    private var from: String? = null
    private var path: String? = null

    /**
     * Set only by initCamera; onResume checks it to see whether the preview still has to be built
     * after the permission was granted somewhere else, such as the settings page.
     */
    private var cameraStarted = false

    /**
     * Exists only between onCreateView and onDestroyView, so every binding!! access,
     * requireBinding included, throws outside that window.
     */
    private var binding: FragmentFaceCollectTakephotoBinding? = null

    private fun initCamera() {
        cameraStarted = true

        binding!!.cameraView.setLifecycleOwner(viewLifecycleOwner)
        binding!!.cameraView.flash = Flash.AUTO
        binding!!.cameraView.pictureFormat = PictureFormat.JPEG
        // The listener keeps a reference to this fragment, so the finished picture can be routed
        // back into it.
        binding!!.cameraView.addCameraListener(PhotoCaptureListener(this))

        // Open camera
        binding!!.cameraView.open()

        binding!!.takePhotoView.setOnClickListener {
            // The result does not come back here; it arrives later, asynchronously, in
            // PhotoCaptureListener.onPictureTaken.
            binding!!.cameraView.takePicture()
        }
        binding!!.reserveIcon.setOnClickListener {
            // PictureCallback reads this facing value to decide whether to mirror the saved image.
            binding!!.cameraView.facing =
                if (binding!!.cameraView.facing === Facing.BACK) Facing.FRONT else Facing.BACK
        }

    }

    override fun getLayoutId() = -1

    override fun onViewReady(view: View?) {
        // requestEach emits one Permission for each requested name, which here is only CAMERA. The
        // subscription is disposed when the view lifecycle reaches ON_DESTROY, and errors go to
        // ErrorIgnoringConsumer, which drops them.
        RxPermissions(this).requestEach(
            Manifest.permission.CAMERA
        ).to(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    viewLifecycleOwner,
                    Lifecycle.Event.ON_DESTROY
                )
            )
        ).subscribe(Consumer<Permission> {
            if (it.granted) {
                initCamera()
            } else if (!it.shouldShowRequestPermissionRationale) {
                val confirmDialogBuilder =
                    ConfirmDialogFragment.Builder(
                        requireContext()
                    )
                confirmDialogBuilder.setTitle(
                    getString(R.string.i18n_select_photo_tips_04)
                )
                confirmDialogBuilder.setContent(
                    getString(R.string.i18n_privacy_tips_02)
                )
                // The right button opens this app's details page in system settings; if that
                // fails, the error is only logged.
                confirmDialogBuilder.setRightClickListener { v ->
                    try {
                        //跳转到系统设置页
                        val intent = Intent()
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", context?.packageName, null)
                        startActivity(intent) //跳入权限设置界面
                    } catch (e: Exception) {
                        AppLogger.logError(e.toString())
                    }
                }
                confirmDialogBuilder.build().show(
                    childFragmentManager
                )
            }
        }, ErrorIgnoringConsumer)

        // When from equals "3", cancel replaces this screen with UploadAvatarFragment and passes
        // it the original path, the patient code (or "" when null) and "2"; any other value just
        // goes back.
        binding!!.cancelView.setOnClickListener {
            if (from == "3") {
                val trans: FragmentTransaction =
                    parentFragmentManager.beginTransaction()
                trans.replace(
                    R.id.content,
                    UploadAvatarFragment.newInstance(path, patientCode ?: "", "2"),
                    UploadAvatarFragment::class.java.simpleName
                )
                // Unlike commit, this does not throw if the activity's state has already been
                // saved.
                trans.commitAllowingStateLoss()
            } else {
                requireActivity().onBackPressed()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            patientCode = it.getString("patientCode")
            from = it.getString("from")
            path = it.getString("path")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaceCollectTakephotoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        //已授权但相机未初始化时，重新挂载页面
        if (PermissionHelper.isPermissionGranted(
                requireContext(), Manifest.permission.CAMERA
            ) && !cameraStarted
        ) {
            requireActivity().supportFragmentManager.beginTransaction()
                .detach(this)
                .attach(this)
                .commitAllowingStateLoss()
        }
    }

    override fun onFirstLoad() {
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    /**
     * Lets PictureCallback reach the camera view; it throws once the view has been destroyed.
     */
    internal fun requireBinding(): FragmentFaceCollectTakephotoBinding {
        return binding!!
    }

}
