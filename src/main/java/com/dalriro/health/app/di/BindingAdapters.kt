/*
 * Binding adapters that let layout attributes set a view's visibility, selection, fake-bold text,
 * rating value and image. Images load through Glide: an empty URL shows a local drawable at once,
 * otherwise the URL loads with optional rounding. The display code picks placeholder and error
 * drawables through the two private mapping helpers.
 */
package com.dalriro.health.app.di

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion

import com.dalriro.health.app.R
import com.dalriro.health.app.utils.GlideApp
import com.dalriro.health.app.utils.GlideRequest
import com.dalriro.health.app.utils.GlideRoundTransform

object BindingAdapters {

    /**
     * 显示控件
     */
    @JvmStatic @BindingAdapter("goneVisible")
    fun goneVisible(itemView: View, visible: Boolean) {
        // GONE also frees the view's layout space, unlike hideVisible below.
        itemView.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * 显示控件
     */
    @JvmStatic @BindingAdapter("hideVisible")
    fun hideVisible(itemView: View, visible: Boolean) {
        // INVISIBLE hides the view but keeps its space in the layout.
        itemView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Dp转换成Int
     */
    @JvmStatic @BindingConversion
    fun dpValue(dpValue: Float): Int = dpValue.toInt()

    /**
     * 伪加粗
     */
    @JvmStatic @BindingAdapter("fakeBold")
    fun setFakeBold(textView: TextView, fakeBold: Boolean) {
        // A false value changes nothing, so bold set earlier on this paint stays on.
        if (fakeBold) {
            textView.paint?.apply {
                isFakeBoldText = true
            }
        }
    }

    /**
     * 设置View是否选中
     */
    @JvmStatic @BindingAdapter("viewSelect")
    fun setSelect(itemView: View, select: Boolean) {
        itemView.isSelected = select
    }

    /**
     * requireAll = false lets a layout set any subset of these attributes; sourceType 2 adds a
     * thumbnail, and any other value loads the URL plainly.
     */
    @JvmStatic @BindingAdapter(value = ["imageUrl", "imageDisplay", "imageRounded", "sourceType"], requireAll = false)
    fun loadImage(imageView: ImageView, url: String?, display: Int?, round: Int?, sourceType: Int = 1) {
        // Null or empty URLs never reach Glide; the error drawable is set directly.
        if (url.isNullOrEmpty()) {
            return imageView.setImageResource(errorRes(display))
        }
        val requests = GlideApp.with(imageView)
        if (sourceType == 2) {
            // A thumbnail at a 0.1 size multiplier can show while the full image loads.
            val requestBuilder: GlideRequest<Drawable> = requests.load(url).thumbnail(0.1f)
            round?.let {
                requestBuilder.transform(GlideRoundTransform(it))
            }
            requestBuilder.placeholder(placeholderRes(display)).error(placeholderRes(display)).into(imageView)
        } else {
            val requestBuilder: GlideRequest<Drawable> = requests.load(url)
            round?.let {
                requestBuilder.transform(GlideRoundTransform(it))
            }
            requestBuilder.placeholder(placeholderRes(display)).error(placeholderRes(display)).into(imageView)
        }
    }

    @JvmStatic @BindingAdapter("android:rating")
    fun setRating(view: RatingBar, rating: Float) {
        // Equal values are skipped, so binding an unchanged rating does not set the bar again.
        if (view.rating != rating) {
            view.rating = rating
        }
    }

    @JvmStatic
    private fun placeholderRes(display: Int?) = when (display) {
        1 -> R.drawable.ic_empty_data
        2 -> R.drawable.ic_empty_data
        3 -> R.drawable.head_boy_common
        4 -> R.drawable.ic_vip_empty_data
        else -> R.drawable.ic_empty_data
    }

    @JvmStatic
    private fun errorRes(display: Int?) = when (display) {
        1 -> R.drawable.ic_empty_data
        2 -> R.drawable.ic_empty_data
        3 -> R.drawable.head_boy_common
        4 -> R.drawable.ic_vip_empty_data
        else -> R.drawable.ic_empty_data
    }
}
