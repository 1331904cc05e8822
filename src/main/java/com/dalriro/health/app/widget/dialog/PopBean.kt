/*
 * Holds a popup's type, title and item list; type and title are fixed, while items can be
 * reassigned.
 */
package com.dalriro.health.app.widget.dialog

import androidx.annotation.Keep

@Keep
class PopBean(
    type:Int,
    title:String,
    items:ArrayList<PopItem>
) {
    val type:Int
    val title:String
    var items:ArrayList<PopItem>

    init {
      this.type = type
      this.title = title
      this.items = items
    }
}
