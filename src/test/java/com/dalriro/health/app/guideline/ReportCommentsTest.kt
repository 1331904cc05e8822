package com.dalriro.health.app.guideline

import android.view.View
import org.robolectric.RuntimeEnvironment
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.report.activity.ReportCommentsActivity
import com.dalriro.health.app.utils.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A doctor's comment on a report: the route "doctorSuggest" carries the doctor, the comment and
 * its time to the comment screen (for a signed-in user), which shows them; without a time the time line is hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class ReportCommentsTest {

    private fun open(time: String?): View {
        val app = RuntimeEnvironment.getApplication()
        ReportCommentsActivity.start(app, "Dr. Lee", "Results are normal.", time)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReportCommentsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ReportCommentsActivity::class.java, intent).setup().get().window.decorView
    }

    @Test
    fun showsTheDoctorsCommentTheRouteCarries() {
        // The route needs a signed-in user.
        signIn()
        Session.setLoginState(true, 1)
        val screen = open("2026-12-18 10:30")
        assertEquals("Dr. Lee", screen.findViewById<TextView>(R.id.tv_doctor_name).text.toString())
        assertEquals("Results are normal.", screen.findViewById<TextView>(R.id.tv_comments).text.toString())
        assertEquals("2026-12-18 10:30", screen.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals(View.GONE, open(null).findViewById<TextView>(R.id.tv_time).visibility)
        Session.logout()
    }
}
