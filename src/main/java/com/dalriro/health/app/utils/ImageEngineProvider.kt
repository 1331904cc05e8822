/*
 * Supplies the photo picker with one shared ImageEngine that draws its pictures through Glide.
 * Plain images go straight into the ImageView, and folder and grid thumbnails are centre-cropped
 * first. The long-image variant decodes a Bitmap and hands it to the subsampling view, with the
 * callback's show and hide loading calls around the load.
 */
package com.dalriro.health.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * The image loader the photo picker draws its pictures with (Glide).
 */
object ImageEngineProvider {

    /**
     * Built once with the object and returned by get, so every caller shares it. It keeps no state
     * of its own.
     */
    private val engine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView,
                               longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
            // The picker passes the long-image view for every web image and shows it only for a
            // long one.
            if (longImageView == null || longImageView.visibility != View.VISIBLE) {
                Glide.with(context).load(url).into(imageView)
                return
            }
            // The loading indicator opens here and closes in both onResourceReady and
            // onLoadFailed.
            callback?.onShowLoading()
            // Uses asBitmap because ImageSource.bitmap takes a Bitmap, not a Drawable.
            Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback?.onHideLoading()
                    longImageView.setImage(ImageSource.bitmap(resource))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback?.onHideLoading()
                }

                // Required by CustomTarget; nothing is done here when Glide clears the load.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            // centerCrop fills the square thumbnail and cuts off the overflow.
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }
    }

    @JvmStatic
    fun get(): ImageEngine = engine
}
