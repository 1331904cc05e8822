/*
 * Click listener that does nothing, for dialog buttons that need no action.
 */
package com.dalriro.health.app.ui.mine.knowinfo

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // No operation
    }
}
