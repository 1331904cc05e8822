/*
 * Hosts a FilterView in a bare FragmentActivity, feeds it clinic beans through notifyLocationData,
 * and binds rows by calling the filter's locationAdapter directly instead of waiting for
 * RecyclerView layout. One test follows a row tap and the confirm button to the map handed to the
 * sort listener and to the count in the tab label. The other rebinds a tapped row's holder and
 * checks that the row's selection mark is still set.
 */
package com.dalriro.health.app.appointment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.request.HospitalLocationBean
import com.dalriro.health.app.widget.FilterView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The older doctor list's district filter (widget/FilterView with adapter/LocationAdapter): the
 * clinics with their distance, a tapped clinic confirmed goes to the listener as a site id.
 */
@RunWith(RobolectricTestRunner::class)
class DistrictFilterTest {

    @Test
    fun confirmedClinicReachesTheListenerAndCountsInTheTab() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val filter = FilterView(host)
        host.setContentView(filter)
        var sent: Map<String, String>? = null
        // The listener keeps whatever map the filter sends on confirm; a value left at null means
        // nothing was sent.
        filter.setSortListener { sent = it }
        filter.notifyLocationData(mutableListOf(clinic(1, "Main Clinic", "1500"), clinic(2, "Harbour Clinic", "800")))

        // Each clinic bound the way the list binds it.
        val rows = filter.findViewById<RecyclerView>(R.id.rv_hospital)
        val adapter = filter.locationAdapter
        // Creates a fresh holder with the real RecyclerView as parent, binds position i to it, and
        // returns the row's view, just as the list would on display.
        fun row(i: Int) = adapter.onCreateViewHolder(rows, 0).also { adapter.onBindViewHolder(it, i) }.itemView
        // Distances are metres: a thousand or more show in km.
        assertEquals("1.50km", row(0).findViewById<TextView>(R.id.tv_distance).text.toString())
        val second = row(1)
        assertEquals("800m", second.findViewById<TextView>(R.id.tv_distance).text.toString())

        // Taps the second clinic, whose id is 2. Confirming then sends that id under siteIds, and
        // the tab text gains the count of chosen clinics in brackets, here (1).
        second.findViewById<View>(R.id.location_filter_item).performClick()
        filter.findViewById<View>(R.id.btn_location_confirm).performClick()
        assertEquals(mapOf("siteIds" to "2"), sent)
        assertEquals(host.getString(R.string.i18n_hospital_district) + "(1)", filter.findViewById<TextView>(R.id.tv_location).text.toString())
    }

    @Test
    fun aTappedClinicStaysTickedWhenItsRowIsBoundAgain() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val filter = FilterView(host)
        host.setContentView(filter)
        filter.notifyLocationData(mutableListOf(clinic(1, "Main Clinic", "1500")))
        val rows = filter.findViewById<RecyclerView>(R.id.rv_hospital)
        val adapter = filter.locationAdapter
        val holder = adapter.onCreateViewHolder(rows, 0).also { adapter.onBindViewHolder(it, 0) }

        holder.itemView.findViewById<View>(R.id.location_filter_item).performClick()
        // Scrolled away and back before confirming: the row is bound again.
        adapter.onBindViewHolder(holder, 0)
        // The radio view in the rebound row must still be selected, so binding the row again must
        // not clear the tap.
        assertEquals(true, holder.itemView.findViewById<View>(R.id.rb_location).isSelected)
    }

    /**
     * Builds a clinic bean whose distance is a string of metres; every clinic gets the same
     * opening hours.
     */
    private fun clinic(id: Int, name: String, metres: String) = HospitalLocationBean().apply {
        this.id = id
        this.name = name
        distance = metres
        businessHours = "08:00-17:00"
    }
}
