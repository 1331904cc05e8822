package com.dalriro.health.app.widget.cardview

import android.content.Context
import android.util.AttributeSet

/**
 * The app's card (rounded, raised FrameLayout) under its own name, as the push layout and the push
 * receivers name it: androidx.cardview's CardView does the drawing.
 */
open class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.cardview.R.attr.cardViewStyle,
) : androidx.cardview.widget.CardView(context, attrs, defStyleAttr)
