/*
 * Saves a decoded picture as a .jpg file in the app cache and then shows UploadAvatarFragment with
 * that file's path. The work runs in a coroutine launched on the fragment, and
 * IgnoreExceptionHandler drops any exception it raises. Mirroring and file writing run on
 * Dispatchers.IO; after the file is written, the fragment transaction runs back in the launching
 * context.
 */
package com.dalriro.health.app.ui.mine.patient

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.fragment.app.FragmentTransaction
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.BitmapUtils
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.controls.Facing
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureCallback(listener: PhotoCaptureListener) : BitmapCallback {

    private val fragment: CameraFragment = listener.fragment

    override fun onBitmapReady(bitmap: Bitmap?) {

        fragment.launch(IgnoreExceptionHandler(CoroutineExceptionHandler.Key)) {

            val file = withContext(Dispatchers.IO) {
                var tempBitmap = bitmap
                // Pictures from the front lens are flipped horizontally (x scaled by -1) before
                // saving, while back-lens pictures are saved as delivered.
                if (fragment.requireBinding().cameraView.facing === Facing.FRONT) {
                    val matrix = Matrix()
                    matrix.setScale(-1f, 1f)
                    tempBitmap =
                        Bitmap.createBitmap(
                            bitmap!!,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            true
                        )
                }
                // Naming by the current time in milliseconds gives each capture its own file in
                // cacheDir, unless two captures happen in the same millisecond.
                val file = File(
                    fragment.requireActivity().cacheDir,
                    "${System.currentTimeMillis()}.jpg"
                )
                BitmapUtils.saveToFile(
                    tempBitmap,
                    file
                )
                file
            }
            val trans: FragmentTransaction =
                fragment.parentFragmentManager.beginTransaction()
            // This path passes "1", where the cancel button in CameraFragment passes "2"; here the
            // new fragment gets the newly saved file rather than the original path.
            trans.replace(
                R.id.content,
                UploadAvatarFragment.newInstance(file.absolutePath, fragment.patientCode ?: "", "1"),
                UploadAvatarFragment::class.java.simpleName
            )
            // A plain commit throws if the fragment's state has already been saved, and
            // IgnoreExceptionHandler would then discard that exception.
            trans.commit()
        }
    }
}
