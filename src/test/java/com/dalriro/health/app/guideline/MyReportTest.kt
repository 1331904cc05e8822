/*
 * A Robolectric test of MyReportActivity. It signs in, sets the login and push state, grants the
 * storage permission group and starts the activity with a JSON parameters extra naming patient
 * G-P1. Once ReportAdapter has filled from the server, it checks the report guids and the first
 * row's name. It then clicks that row and reads the started ShowReportActivity intent, whose
 * parameters JSON must hold a url ending in the report detail path for that patient and report.
 */
package com.dalriro.health.app.guideline

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.ShowReportActivity
import com.dalriro.health.app.ui.report.MyReportActivity
import com.dalriro.health.app.ui.report.adapter.ReportAdapter
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.utils.Session
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The legacy report list pages the given patient's reports from the server stand-in and opens a
 * tapped one in the report viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class MyReportTest {

    @Test
    fun listsThePatientsReportsAndOpensOne() {
        signIn()
        Session.setLoginState(true, 1)
        PushStateManager.getInstance().setState(1) // the app has been through its start screen
        // The permission is granted before the activity is built, so it is already held while
        // setup runs create, start and resume.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission-group.STORAGE")
        val intent = Intent(RuntimeEnvironment.getApplication(), MyReportActivity::class.java)
            .putExtra("parameters", "{\"patientCode\":\"G-P1\"}")
        val activity = Robolectric.buildActivity(MyReportActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_evaluation)
        val adapter = list.adapter as ReportAdapter
        // Reports load asynchronously; the test idles until the adapter has data rather than for a
        // fixed time.
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("G-R1", "G-R2"), adapter.data.map { it.reportGuid })

        // Raw ints are passed as MeasureSpecs, and 1080 and 4000 carry no mode bits, so both mean
        // UNSPECIFIED with those sizes. Layout then creates the holders.
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Laboratory", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.performClick()
        // nextStartedActivity takes the intent the row click started off this activity's queue.
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(ShowReportActivity::class.java.name, viewer.component?.className)
        // The url travels inside a JSON string extra, so it is parsed out before the path is
        // compared.
        val url = JsonParser.parseString(viewer.getStringExtra("parameters")).asJsonObject["url"].asString
        // The url is also passed as the assertion message, so a failure prints the actual value.
        assertTrue(url, url.endsWith("/app-rest/app/report/his/detail?patientId=G-P1&reportGuid=G-R1"))
        // Logging out resets the session that signIn and setLoginState set at the start.
        Session.logout()
    }
}
