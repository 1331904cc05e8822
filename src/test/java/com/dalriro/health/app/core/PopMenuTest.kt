package com.dalriro.health.app.core

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ItemInfo
import com.dalriro.health.app.widget.dialog.PopMenuUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The grid menu pop: its entries show their names, and a tapped entry goes to the caller and closes the pop. */
@RunWith(RobolectricTestRunner::class)
class PopMenuTest {

    @Test
    fun tappedEntryReachesTheCallerAndClosesThePop() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val anchor = View(activity).also { activity.setContentView(it) }
        var chosen: ItemInfo? = null
        val items = listOf(ItemInfo("1", "Share", icon = R.drawable.wechat_logo), ItemInfo("2", "Report", icon = R.drawable.ali_icon))
        val pop = PopMenuUi(activity, anchor).show(items) { _, item -> chosen = item }
        ShadowLooper.idleMainLooper()
        val grid = pop.contentView as RecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 1920)
        val name = grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.menu_text)
        assertEquals("Report", name.text.toString())
        name.performClick()
        assertEquals("2", chosen!!.id)
        assertFalse(pop.isShowing)
    }
}
