/*
 * Base popup that dims its host activity as soon as it is created and restores the window when it
 * closes. The constructor sets half alpha, the animation, full width, wrapped height, focus and
 * outside touch, and registers for the activity's lifecycle. dismiss resets alpha to 1 before
 * closing, and ON_DESTROY calls dismiss if the popup is still showing.
 */
package com.dalriro.health.app.widget.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dalriro.health.app.R

open class BasePopWindow(context: FragmentActivity) : PopupWindow(), LifecycleObserver {


    /**
     * Swapped by setActivity; dismiss restores alpha on whichever activity is held at that moment.
     */
    var context: FragmentActivity = context

    /** The same activity under the name some popups use. */
    val activity: FragmentActivity
        get() = context

    fun setActivity(activity: FragmentActivity) {
        context = activity
    }

    init {
        val windowAttributes = context.window.attributes

        // The dim is applied at construction, not at show time.
        windowAttributes.alpha = 0.5F
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = windowAttributes
        animationStyle = R.style.PopAnimation

        (context as? ComponentActivity)?.let {
            (context as? FragmentActivity)?.lifecycle?.addObserver(this)
        }

        isOutsideTouchable = true
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.MATCH_PARENT
        // Focus lets the popup take key input such as the search box.
        isFocusable = true
        isOutsideTouchable = true
    }



    fun showAtBottom(view: View?, popView: View) {
        // Centred horizontally at the bottom with no offset.
        showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    override fun dismiss() {
        // Alpha goes back to 1 before the popup is removed, undoing the dim from the constructor.
        if (context != null && context.window != null) {
            val windowAttributes = context.window.attributes

            windowAttributes.alpha = 1F
            context.window.attributes = windowAttributes
        }
        super.dismiss()
    }
    /**
     * Closing on destroy keeps the popup from staying attached to a destroyed activity's window.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityFinished() {
        if (isShowing) {
            this.dismiss()
        }
    }

    override fun showAsDropDown(anchor: View) {
        // Uses the offset overload with zero offsets.
        this.showAsDropDown(anchor, 0, 0)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
    }




}
