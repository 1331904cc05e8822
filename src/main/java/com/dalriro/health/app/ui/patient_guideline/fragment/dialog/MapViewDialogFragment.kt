/*
 * Shows a full-width dialog holding one drawable resource as a bitmap in a ScrollScaleImageView.
 * The resource id comes in through the arguments set by newInstance. Each of the two listener
 * classes closes the dialog when the image view reports that a dismiss is done.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalriro.health.app.databinding.DialogMapViewBinding
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.BitmapUtils
import com.dalriro.health.app.widget.dialog.BaseDialogFragment
import com.dalriro.health.app.widget.imageview.ScrollScaleImageView

class MapViewDialogFragment : BaseDialogFragment() {

    private lateinit var viewBinding: DialogMapViewBinding

    /**
     * Read on first access, once the arguments are set. It gives null when "resId" is missing or
     * not an Int, and requireArguments throws if there are no arguments at all.
     */
    private val resIdLazy: Lazy<Int?> = lazy {
        (requireArguments().get("resId") as? Int)
    }

    init {
        setWidthRatio(1.0f)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        viewBinding = DialogMapViewBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no id, or a drawable that cannot be turned into a bitmap, the image view stays
        // empty and only a tap or back can close the dialog.
        resId?.let {
            val drawable =
                ContextCompat.getDrawable(requireContext(), it)
            val bitmap = BitmapUtils.drawableToBitmap(drawable)
            bitmap?.let { bitmap ->
                viewBinding.picture.run {
                    showBitmap(bitmap)
                    dismissListener = DismissListener(bitmap, this@MapViewDialogFragment)
                    gestureListener = GestureListener(bitmap, this@MapViewDialogFragment)
                }
            }
        }
    }

    private val resId
        get() = resIdLazy.value

    companion object {
        fun newInstance(resId: Int): MapViewDialogFragment {
            val args = MapViewDialogFragment()
            val bundle = Bundle()
            bundle.putInt(
                "resId", resId
            )
            args.arguments = bundle
            return args
        }
    }

    class DismissListener(
        val bitmap: Bitmap,
        private val fragment: MapViewDialogFragment
    ) : ScrollScaleImageView.DismissListener {
        /**
         * Closes the dialog once the image view finishes its dismiss effect. Allowing state loss
         * avoids a crash if this runs after the state has been saved.
         */
        override fun onDismissFinish() {
            AppLogger.debug("MapViewDialogFragment onDismissFinish")
            fragment.dismissAllowingStateLoss()
        }

        override fun onDismissStart() {
            AppLogger.debug("MapViewDialogFragment onDismissStart")
        }
    }

    class GestureListener(
        val bitmap: Bitmap,
        private val fragment: MapViewDialogFragment
    ) : ScrollScaleImageView.GestureListener {
        /**
         * Closes the dialog when a gesture in the image view asks for it.
         */
        override fun onGestureDismiss() {
            fragment.dismissAllowingStateLoss()
        }
    }
}
