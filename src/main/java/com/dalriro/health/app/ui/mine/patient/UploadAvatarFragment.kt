/*
 * Shows a face photo for a patient and, for a freshly taken one, uploads it and reports the
 * outcome. onCreate reads the arguments set by newInstance. initViews styles the buttons and
 * branches on from: "1" loads the local file and starts uploadAvatar, while "2" shows an existing
 * image as already accepted. On success, uploadAvatar stores the returned address in resultUrl and
 * in the host FaceCollectActivity, so the back button here and the activity's back handling both
 * return it. Failures reach UploadErrorHandler, which hides the loading dialog and may switch to
 * the error state.
 */
package com.dalriro.health.app.ui.mine.patient

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dalriro.health.app.BaseCoroutinesFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.databinding.FragmentUploadAvatarBinding
import com.dalriro.health.app.net.BaseException
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LoadingDialogManager
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.utils.deleteLocalFile
import com.dalriro.health.app.utils.dp2p
import com.dalriro.health.app.utils.toUploadPart
import com.dalriro.health.app.widget.header.CommonHeaderListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadAvatarFragment : BaseCoroutinesFragment() {
    /**
     * Local path or remote address of the photo. It is null when the argument is missing, and then
     * initViews neither shows nor uploads anything.
     */
    private var imgPath: String? = null
    /**
     * Address from a successful upload. It stays empty until then, so btnBack returns an empty url
     * before any success.
     */
    private var resultUrl: String = ""
    private var uploadStarted = false
    private lateinit var patientCode: String
    /**
     * Set by the creator: "1" uploads and "2" only displays. Any other value shows neither the
     * image nor a status.
     */
    private lateinit var from: String

    companion object {
        @JvmStatic
        fun newInstance(path: String?, patientCode: String, from: String): UploadAvatarFragment {
            val fragment = UploadAvatarFragment()
            fragment.arguments = Bundle().apply {
                putString("imgPath", path)
                putString("patientCode", patientCode)
                putString("from", from)
            }
            return fragment;
        }
    }

    /**
     * Installed as the coroutine's exception handler in uploadAvatar. It always closes the loading
     * dialog, because the dismiss that follows the request is skipped when the request throws.
     * Only a BaseException switches to the error state; other exceptions leave the screen
     * unchanged.
     */
    private class UploadErrorHandler(
            private val fragment: UploadAvatarFragment
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LoadingDialogManager.getInstance().dismissLoading()
            if (exception is BaseException) {
                fragment.showErrorState()
            }
        }
    }

    /**
     * The view comes from view binding in onCreateView instead of a layout id.
     */
    override fun getLayoutId(): Int = -1

    override fun createViewModel(): ViewModel? = null

    override fun initViews(view: View?) {

        // Filled rounded background for the retake button. The outlined variant below, with a
        // transparent fill, goes on btnBack.
        val bgBtn = ShapeHelper.create().apply {
            cornerRadius(20f.dp2p)
            solidColorRes(R.color.colorPrimary)
        }.buildRipple()

        val borderBtn = ShapeHelper.create().apply {
            cornerRadius(20f.dp2p)
            stroke(1f.dp2p.toInt(), R.color.colorPrimary)
            solidColorRes(android.R.color.transparent)
        }.buildRipple()
        getViewBinding().reTakePhoto.background = bgBtn
        getViewBinding().btnBack.background = borderBtn

        getViewBinding().header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                // This routes header back through FaceCollectActivity.onBackPressed, which returns
                // the url once an upload has succeeded.
                requireActivity().onBackPressed()
            }

            override fun onRightClick() {
            }
        })
        imgPath?.let {
            when (from) {
                // 新拍的照片：展示并上传
                "1" -> {
                    Glide.with(requireContext())
                            .load(if (uploadStarted && resultUrl.isNotEmpty()) resultUrl else it)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(4f.dp2p.toInt())))
                            .into(getViewBinding().previewImage)
                    // The photo is displayed first, so it is visible while the request runs.
                    if (!uploadStarted) {
                        uploadAvatar();
                    } else if (resultUrl.isNotEmpty()) {
                        getViewBinding().btnBack.visibility = View.VISIBLE
                        showSuccessState()
                    } else {
                        showErrorState()
                    }
                }
                // 已有的照片：直接展示成功状态
                "2" -> {
                    showSuccessState()
                    Glide.with(requireContext())
                            .load(it)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(4f.dp2p.toInt())))
                            .into(getViewBinding().previewImage)
                }
            }
        }
        getViewBinding().reTakePhoto.setOnClickListener {
            // Replaces this fragment in the same container with a camera in retake mode, passing
            // from "3" and the current image path.
            parentFragmentManager.beginTransaction().replace(
                    R.id.content, CameraFragment.newInstance(
                        patientCode,
                        "3",
                        imgPath!!
                        ), CameraFragment::class.java.simpleName
                    )
                    .commit()
        }
        getViewBinding().btnBack.setOnClickListener {
            // Returns {"url": resultUrl} as the JSON result of the activity.
            RNAppNewModule.finishAndSetResult(
                    requireActivity(),
                    GsonUtils.toJson(mutableMapOf("url" to resultUrl))
            )
        }
    }

    override fun onResumeHook() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("uploadStarted", uploadStarted)
        outState.putString("resultUrl", resultUrl)
    }

    /**
     * Arguments are read here, before initViews runs, so imgPath, patientCode and from are set
     * when the views are wired. Missing strings become empty, except imgPath, which stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            imgPath = getString("imgPath")
            patientCode = getString("patientCode").orEmpty()
            from = getString("from").orEmpty()
        }
        savedInstanceState?.let {
            uploadStarted = it.getBoolean("uploadStarted", false)
            resultUrl = it.getString("resultUrl").orEmpty()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentUploadAvatarBinding.inflate(inflater, container, false)
        return getViewBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // getViewBinding() asserts non-null, so it may only be called between onCreateView and
        // onDestroyView.
        viewBinding = null
    }

    /**
     * Shows a warning icon in amber and the retry tip, hides btnBack and shows errorGroup.
     */
    private fun showErrorState() {
        with(getViewBinding()) {
            statusIcon.text = getString(R.string.jh_icon_waring)
            statusIcon.setTextColor(Color.parseColor("#FAAD14"))
            statusText.text = getString(R.string.i18n_face_verify_tips_03)
            btnBack.visibility = View.GONE
            errorGroup.visibility = View.VISIBLE
        }
    }

    /**
     * btnBack's visibility is not changed here; uploadAvatar makes it visible itself before
     * calling this.
     */
    private fun showSuccessState() {
        with(getViewBinding()) {
            statusIcon.text = getString(R.string.jh_icon_success)
            statusIcon.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
            statusText.text = getString(R.string.i18n_face_verify_tips_02)
            errorGroup.visibility = View.GONE
        }
    }

    private var viewBinding: FragmentUploadAvatarBinding? = null
    private fun getViewBinding() = viewBinding!!

    private fun uploadAvatar() {
        uploadStarted = true
        launch(UploadErrorHandler(this)) {
            LoadingDialogManager.getInstance().showDefaultLoading()
            // The request and its chained handling run on the IO dispatcher; the value it yields
            // is what gets checked below.
            val response = withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance().apiService
                        .uploadFaceImage(imgPath.toUploadPart(), patientCode)
                        .compose(RetrofitHelper.checkResult<String>())
                        .doFinally {
                            imgPath.deleteLocalFile()
                        }
                        .blockingFirst()
            }
            LoadingDialogManager.getInstance().dismissLoading()
            // A null response changes nothing on screen. Code 0 counts as success, and any other
            // code shows the error state.
            response?.apply {
                if (response.code == 0) {
                    resultUrl = response.data
                    (requireActivity() as? FaceCollectActivity)?.url = response.data
                    getViewBinding().btnBack.visibility = View.VISIBLE;
                    showSuccessState()
                } else {
                    showErrorState();
                }
            }
        }
    }
}
