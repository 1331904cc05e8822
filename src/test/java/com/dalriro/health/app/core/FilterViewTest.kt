/*
 * Drives the drop-down filter views in a bare activity. The helper pick opens a filter's pop with
 * a click, lays out the pop's list, taps one entry, and then checks that the pop closed. Two tests
 * check that the chosen entry reaches each filter kind's listener and becomes the filter's title.
 * Two more check the empty-view binding on a RecyclerView and the visibility rule of the family
 * empty panel.
 */
package com.dalriro.health.app.core

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.ext.bindEmptyView
import com.dalriro.health.app.widget.filter.CommonDropFilterView
import com.dalriro.health.app.widget.filter.DropFilterAdapter
import com.dalriro.health.app.widget.filter.DropFilterView
import com.dalriro.health.app.widget.filter.EmptyFamilyView
import com.dalriro.health.app.widget.filter.FilterChangeListener
import com.dalriro.health.app.widget.filter.FilterModel
import com.dalriro.health.app.widget.filter.FilterSelectListener
import com.dalriro.health.app.widget.filter.setStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The drop-down filters of the list screens (doctor list, bills, certificates) and the empty-view binding. */
@RunWith(RobolectricTestRunner::class)
class FilterViewTest {

    /**
     * Two departments, each name paired with the value that the listeners are checked against.
     */
    private val depts = listOf(FilterModel("Internal", "1"), FilterModel("Surgery", "2"))

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Opens the filter's pop by a tap and taps the entry at [position] in its list. */
    private fun pick(filter: View, position: Int) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the single-click interval
        filter.performClick()
        // latestPopupWindow is the last pop Robolectric saw shown, which here is the one the click
        // opened.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        val list = pop.contentView.findViewById<RecyclerView>(R.id.rec_filter)
        // The pop's list is measured and laid out by hand so that the row at position has a view
        // holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs what the tap posted to the main looper before isShowing is read.
        ShadowLooper.idleMainLooper()
        assertFalse(pop.isShowing)
    }

    @Test
    fun choosingADropFilterEntryHandsItToTheListenerAndTitlesTheFilter() {
        val activity = activity()
        // setContentView puts the filter in the activity's window before its pop is opened.
        val filter = DropFilterView(activity).also { activity.setContentView(it) }
        var chosen: FilterModel? = null
        filter.setDropItemSelectListener(object : FilterChangeListener<FilterModel> {
            // Only selections are kept. A call with isSelected false leaves chosen as it was.
            override fun onItemChanged(item: FilterModel?, isSelected: Boolean) { if (isSelected) chosen = item }
            override fun onAllChanged(isSelected: Boolean) {}
        })
        filter.setData(depts)
        // The "all" entry stands first, so the second department is at position 2.
        pick(filter, 2)
        assertEquals("2", chosen!!.value)
        assertEquals("Surgery", filter.findViewById<TextView>(R.id.tv_filter_name).text.toString())
    }

    @Test
    fun choosingACommonDropFilterEntryHandsItToTheListener() {
        val activity = activity()
        val filter = CommonDropFilterView(activity).also { activity.setContentView(it) }
        var chosen: FilterModel? = null
        filter.setCommonDropItemSelectListener(object : FilterSelectListener<FilterModel?> {
            override fun onItemSelected(item: FilterModel?, isSelected: Boolean) { if (isSelected) chosen = item }
        })
        // Passes "1" as the starting choice. The later pick must replace it, as getSelectModel
        // shows.
        filter.setData(depts, "1")
        pick(filter, 2)
        assertEquals("2", chosen!!.value)
        assertEquals("2", filter.getSelectModel()!!.value)
        assertEquals("Surgery", filter.findViewById<TextView>(R.id.tv_filter_name).text.toString())
    }

    @Test
    fun emptyViewShowsWhileTheListHasNoItems() {
        val activity = activity()
        // The adapter starts with no items, so as soon as bindEmptyView runs the empty view shows
        // and the list is hidden.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val empty = View(activity)
        val adapter = DropFilterAdapter(0, 0)
        list.adapter = adapter
        list.bindEmptyView(empty)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)
        // setList changes the adapter's data, and the binding flips both views without any further
        // call.
        adapter.setList(depts)
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun anEmptyPanelHiddenWhileTheListHadItemsShowsOnceTheListTurnsEmpty() {
        val empty = EmptyFamilyView(activity())
        setStatus(empty, 0) // the list has items: no panel
        assertEquals(View.GONE, empty.visibility)
        setStatus(empty, 1) // the list is empty now
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
