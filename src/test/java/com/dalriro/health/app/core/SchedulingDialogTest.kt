/*
 * Robolectric tests of SchedulingListDialog, which is set up with chained setTimes and setListener
 * calls before show, and of ReportTipsDialog. Each test hosts a dialog on a fresh
 * AppCompatActivity and idles the main looper so the fragment transaction and the dialog's views
 * are in place. It then reads views through the dialog window's decor view. The assertions cover
 * visibility of the note, no-data text and list, the slot handed back, dismissal, page count and
 * the window animation resource.
 */
package com.dalriro.health.app.core

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.request.AppointConfirmBean
import com.dalriro.health.app.widget.dialog.ReportTipsDialog
import com.dalriro.health.app.widget.dialog.SchedulingListDialog
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The schedule-time sheet of the appointment screens, and the report tips sheet. */
@RunWith(RobolectricTestRunner::class)
class SchedulingDialogTest {

    /**
     * Builds one time slot. Passing plus as true marks it as an extra slot, and that flag is what
     * the first test expects to make the note visible.
     */
    private fun slot(time: String, plus: Boolean) = AppointConfirmBean.ScheduleTime().apply {
        viewTime = time
        setPlus(plus)
    }

    private fun show(times: List<AppointConfirmBean.ScheduleTime>, picked: (AppointConfirmBean.ScheduleTime) -> Unit): SchedulingListDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The times and listener are set before show, so both are in place when the dialog builds
        // its list.
        val dialog = SchedulingListDialog().setTimes(times).setListener(picked)
        dialog.show(activity.supportFragmentManager, "times")
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun tappingATimeHandsItToTheCallerAndClosesTheSheet() {
        var picked: AppointConfirmBean.ScheduleTime? = null
        val dialog = show(listOf(slot("09:00", false), slot("09:30", true))) { picked = it }
        // The dialog's views live in its own window, not the activity's, so lookups start from
        // this decor view.
        val root = dialog.requireDialog().window!!.decorView
        // A plus slot among the times shows the extra-slot note.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_appt_add_sign).visibility)
        val list = root.findViewById<RecyclerView>(R.id.rv_schedule)
        // The list must be measured and laid out before holders exist; position 1 is the "09:30"
        // slot, the plus one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("09:30", picked!!.viewTime)
        // isAdded being false after idling shows that the click both handed over the slot and
        // dismissed the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aDoubleTapOnShowAddsTheSheetOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SchedulingListDialog().setTimes(listOf(slot("09:00", false))).setListener {}
        dialog.show(activity.supportFragmentManager, "times")
        // The second show is issued before the looper has run the first transaction, which is the
        // case a quick double tap produces.
        dialog.show(activity.supportFragmentManager, "times")
        ShadowLooper.idleMainLooper()

        // Matching with === counts only this dialog instance, not any other fragment on the
        // manager.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it === dialog })
    }

    @Test
    fun noTimesShowsTheNoDataText() {
        val root = show(emptyList()) {}.requireDialog().window!!.decorView
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_no_data).visibility)
        // With no times, the list is hidden as GONE, so it takes no space, and the no-data text is
        // shown instead.
        assertEquals(View.GONE, root.findViewById<View>(R.id.rv_schedule).visibility)
    }

    @Test
    fun reportTipsShowTwoPagesAndOkCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ReportTipsDialog()
        dialog.show(activity.supportFragmentManager, "tips")
        ShadowLooper.idleMainLooper()
        val root = dialog.requireDialog().window!!.decorView
        // The ViewPager2 adapter's itemCount is the number of tip pages.
        assertEquals(2, root.findViewById<ViewPager2>(R.id.view_pager_report_tips).adapter!!.itemCount)
        root.findViewById<View>(R.id.tv_know).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theSheetsWindowAnimationIsAStyleOfThisBuild() {
        val window = show(listOf(slot("09:00", false))) {}.requireDialog().window!!
        // getResourceTypeName returns the type part of the id's resource name, so "style" means
        // windowAnimations holds a style id that this app's resources resolve. An id of 0 would
        // throw instead.
        assertEquals("style", window.context.resources.getResourceTypeName(window.attributes.windowAnimations))
    }
}
