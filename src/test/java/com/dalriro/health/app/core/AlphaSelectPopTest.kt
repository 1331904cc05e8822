/*
 * Opens the two country pickers over a bare activity and waits until their list fills from the
 * test server, which is reset before each test. The helper rows polls the main looper until the
 * adapter has items, then measures and lays out the list so that view holders exist for position
 * lookups. One test checks the letter-group headers, a lowercase search that narrows the list to
 * one entry, and a tap that reaches the listener and closes the pop. The other test drives the
 * side bar and the close button.
 */
package com.dalriro.health.app.core

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.widget.alphaselectpop.SimpleData
import com.dalriro.health.app.widget.alphaselectpop.SimpleSideBar
import com.dalriro.health.app.widget.dialog.AlphaHeadSelectPop
import com.dalriro.health.app.widget.dialog.CountryRegionSelectPop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.dalriro.health.app.guideline.goOnline

/** The country pick pops: the list comes from the server stand-in, grouped by letter; search, side bar, pick. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class AlphaSelectPopTest {

    @Before
    fun online() {
        BackendServer.shared().reset()
        // The coroutine clients ask the active network for INTERNET first.
        goOnline()
    }

    /**
     * Polls for up to 30 seconds. Each pass runs the main looper's queued tasks so that answers
     * posted to it can land, then sleeps to give other threads time. fail throws, which ends the
     * loop.
     */
    private fun rows(root: View): RecyclerView {
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 30_000
        while ((list.adapter?.itemCount ?: 0) == 0) {
            if (System.currentTimeMillis() > end) fail("no countries from the server stand-in")
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * The !! makes a row that was not laid out fail the test at once.
     */
    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)

    @Test
    fun countriesComeSortedInLetterGroupsAndASearchedPickReachesTheListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pop = AlphaHeadSelectPop(activity)
        var picked: SimpleData? = null
        pop.itemClickListener = ItemClickListener { _, _, data -> picked = data }
        pop.show(activity.window.decorView)
        val list = rows(pop.contentView)
        // Canada, China, Germany, Japan: China shares Canada's "C" group, so it has no header.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Canada", list.text(0, R.id.tv_alpha_content).text.toString())
        assertEquals(View.VISIBLE, list.text(0, R.id.tv_alpha_header).visibility)
        assertEquals(View.GONE, list.text(1, R.id.tv_alpha_header).visibility)

        pop.contentView.findViewById<EditText>(R.id.search_input_box).setText("jap")
        // Waits again because the filtered list replaces the full one. A search that ends with no
        // rows would time out here.
        val found = rows(pop.contentView)
        assertEquals(1, found.adapter!!.itemCount)
        found.text(0, R.id.tv_alpha_content).performClick()
        assertEquals("JP", picked!!.origData.dictCode)
        assertFalse(pop.isShowing)
    }

    @Test
    fun sideBarLetterScrollsToItsGroupAndCloseCancels() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pop = CountryRegionSelectPop(activity)
        var cancelled = false
        pop.onCancelListener = View.OnClickListener { cancelled = true }
        pop.showAt(activity.window.decorView)
        val list = rows(pop.contentView)
        var scrolledTo = -1
        // Swapped in after the first layout so that the side bar's jump is recorded rather than
        // performed. scrolledTo stays -1 if no scroll is asked for.
        list.layoutManager = object : LinearLayoutManager(activity) {
            override fun scrollToPosition(position: Int) { scrolledTo = position }
        }
        val bar = pop.contentView.findViewById<SimpleSideBar>(R.id.sideBar)
        bar.layout(0, 0, 48, 2700) // 27 letters, 100 px each: "J" is the 10th
        // A touch at y 950 on the 2700 px bar lands 9.5 slots down, which is index 9.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 950f, 0))
        assertEquals(3, scrolledTo) // Japan, after Canada, China and Germany
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the single-click interval
        pop.contentView.findViewById<View>(R.id.close).performClick()
        assertTrue(cancelled)
        assertFalse(pop.isShowing)
    }
}
