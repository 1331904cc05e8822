/*
 * Receives each picture that the CameraView takes and decodes it into a bitmap no larger than 1444
 * by 1444 pixels, then passes this listener, and with it the fragment, on to PictureCallback.
 */
package com.dalriro.health.app.ui.mine.patient

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult

class PhotoCaptureListener(cameraFragment: CameraFragment) : CameraListener() {

    val fragment: CameraFragment = cameraFragment

    override fun onPictureTaken(result: PictureResult) {
        result.toBitmap(
            1444,
            1444,
            PictureCallback(
                this
            )
        )
    }


}
