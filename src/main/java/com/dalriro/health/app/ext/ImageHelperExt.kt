/*
 * Loads an image string into an ImageView with Glide, and plays a short press-style scale
 * animation on views.
 */
package com.dalriro.health.app.ext

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.bumptech.glide.Glide
import com.dalriro.health.app.R

/**
 * Glide will try to open the connection automatically!!!!!!!!如果有需要加载的图片，就自动打开gilde连接吧
 * @param imgV
 * @return result if you donot need,just ignore it
 */
fun String?.checkIfLoad(imgV: ImageView): Boolean {
    // Null or empty strings skip loading and return false, leaving the view untouched.
    if (!TextUtils.isEmpty(this)) {
        if (imgV?.context != null) {
            Glide.with(imgV.context).load(this).into(imgV)
            // The white background is set only after a load has been started.
            imgV.setBackgroundResource(R.color.picture_color_white)
            return true
        }
    }
    return false
}

fun View.doResponseAni(){
    responseAnimation(this)
}

fun responseAnimation(view: View?) {
    // Both axes grow from 80% to full size over 100 ms.
    val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f)
    val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f)
    ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
        duration = 100
        interpolator = FastOutLinearInInterpolator()
    }.start()
}
