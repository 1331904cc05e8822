/*
 * Robolectric tests of the payment picker that PayUtils shows. The open helper builds a host
 * activity and asks for the picker with a callback that records every value it receives. It then
 * returns the one dialog fragment on the fragment manager. Each test drives that dialog, either by
 * a row click or by cancelling it, and checks what was recorded.
 */
package com.dalriro.health.app.core

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.PayUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The payment-method sheet: a tap hands the method's pay type over, a cancel hands over -1. */
@RunWith(RobolectricTestRunner::class)
class PayPickerTest {

    /**
     * Recording into a list rather than a single variable lets each test check both the value and
     * that exactly one value arrived.
     */
    private fun open(chosen: MutableList<Int>): Pair<AppCompatActivity, DialogFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PayUtils().showPaymentPicker(activity) { chosen.add(it) }
        // The dialog is added by a posted fragment transaction, so without idling the fragments
        // list is still empty and single() throws.
        ShadowLooper.idleMainLooper()
        return activity to activity.supportFragmentManager.fragments.single() as DialogFragment
    }

    @Test
    fun tappingAMethodHandsItsPayTypeOverAndClosesTheSheet() {
        val chosen = mutableListOf<Int>()
        val (activity, sheet) = open(chosen)
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // WeChat first (pay type 1), then Alipay (0).
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0), chosen)
        assertNull(activity.supportFragmentManager.fragments.singleOrNull())
    }

    @Test
    fun cancellingTheSheetHandsOverMinusOne() {
        val chosen = mutableListOf<Int>()
        val (_, sheet) = open(chosen)
        // Cancelling goes through the dialog's cancel path rather than a row, and the picker must
        // report that as -1.
        sheet.requireDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(-1), chosen)
    }
}
