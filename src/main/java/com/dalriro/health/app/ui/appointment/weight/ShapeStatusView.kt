/*
 * Shows a status label as a TextView with a coloured, rounded GradientDrawable background, hosted
 * inside a FrameLayout. Each setStatus overload sets the text, the text colour and the fill colour
 * from colour strings, and some overloads also set the text size or the corner radii.
 */
package com.dalriro.health.app.ui.appointment.weight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.quinox.utils.LogUtil
import com.dalriro.health.app.R

class ShapeStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    var view: TextView

    init {
        // Inflating with attachToRoot false returns the TextView itself, so the cast holds; the
        // view is then added to this layout explicitly.
        view = LayoutInflater.from(context).inflate(R.layout.layout_shape_status_view, this, false) as TextView
        addView(view)
    }

    fun setStatus(status: String, textColor: String, bgColor: String) {
        LogUtil.e("shapeStatusTag", "status:$status,textColor:$textColor,bgColor:$bgColor")
        view.text = status
        view.setTextColor(Color.parseColor(textColor))
        // The default shape is loaded only when the background is not already a GradientDrawable,
        // so the cast below cannot fail.
        if (view.background !is GradientDrawable) {
            view.setBackgroundResource(R.drawable.shape_status_view_bg)
        }
        // mutate() lets the colour change apply only to this view and not to other views that use
        // the same drawable resource.
        val gradientDrawable = view.background.mutate() as GradientDrawable
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // for text it cannot parse.
        gradientDrawable.setColor(Color.parseColor(bgColor))
    }

    fun setStatus( status: String,  textColor: String, textSize: Float,  bgColor: String) {
        // The size is read as sp, so 12f becomes 12 scaled pixels, and it is applied before the
        // shared overload runs.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        setStatus(status, textColor, bgColor)
    }

    fun setStatus(
        status: String,
        textColor: String,
        bgColor: String,
        radiusArray: FloatArray
    ) {
        LogUtil.e("shapeStatusTag", "status:$status,textColor:$textColor,bgColor:$bgColor")
        view.text = status
        view.setTextColor(Color.parseColor(textColor))
        if (view.background !is GradientDrawable) {
            view.setBackgroundResource(R.drawable.shape_status_view_bg)
        }
        val gradientDrawable = view.background.mutate() as GradientDrawable
        gradientDrawable.setColor(Color.parseColor(bgColor))
        // GradientDrawable expects eight values, one x/y radius pair for each corner in the order
        // top-left, top-right, bottom-right, bottom-left.
        gradientDrawable.cornerRadii = radiusArray
    }
}
