/*
 * Caps a RecyclerView's height at a maxHeight read from its layout attributes, and measures as
 * usual when none is set.
 */
package com.dalriro.health.app.ui.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R

/**
 * 自定义recyclerview 控制最大高度不超过maxHeight
 */
class MaxHeightRecyclerView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    RecyclerView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context) : this(context, null)

    /**
     * Zero means no cap. It is declared above init, so this initializer runs before the attribute
     * is read and cannot overwrite it.
     */
    private var maxHeight: Int = 0

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // An absent attribute keeps 0. match_parent or wrap_content give negative values, which
        // also leave the cap off.
        maxHeight = typedArray.getLayoutDimension(
            R.styleable.MaxHeightRecyclerView_android_maxHeight,
            maxHeight
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Replaces the parent's height spec rather than combining with it: with maxHeight 300px,
        // content wanting 500px is held to 300px.
        super.onMeasure(
            widthSpec,
            if (maxHeight > 0)
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            else
                heightSpec
        )
    }
}
