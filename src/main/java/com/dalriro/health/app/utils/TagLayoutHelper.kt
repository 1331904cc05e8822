package com.dalriro.health.app.utils

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.YhFlowLayout

/**
 * Fills a flow layout with one small tag per text (the department tags of an appointment row),
 * replacing the tags it held.
 */
object TagLayoutHelper {

    fun addTags(context: Context?, layout: YhFlowLayout, tags: List<String>) {
        val ctx = context ?: layout.context
        layout.removeAllViews()
        val padH = DensityUtils.dp2px(6f).toInt()
        val padV = DensityUtils.dp2px(2f).toInt()
        tags.filter { it.isNotBlank() }.forEach { tag ->
            layout.addView(TextView(ctx).apply {
                text = tag.trim()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(ContextCompat.getColor(ctx, R.color.color_ff45d4a8))
                setBackgroundResource(R.drawable.layout_background_45d4a8)
                setPadding(padH, padV, padH, padV)
            })
        }
    }
}
