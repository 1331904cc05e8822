/*
 * Supplies a click listener whose onClick ignores every click.
 */
package com.dalriro.health.app.ui.mine

import android.view.View

/** A click listener that does nothing. */
private object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
