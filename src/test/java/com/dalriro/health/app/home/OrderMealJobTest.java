/*
 * Signs a user in against the shared backend before each test, opens the meal-ordering activity
 * and checks that tapping the first patient row starts the web view activity with that patient's
 * MRN in its URL. The row's tag carries the MRN, so the test reads it before the click and
 * compares it with the query string. The After method logs out and sets the recycle status,
 * undoing what the Before method set, so later test classes start signed out.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.appstatus.AppStatus;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.WebViewActivity;
import com.dalriro.health.app.ui.home.OrderMealActivity;
import com.dalriro.health.app.utils.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;


import backend.BackendServer;

/** Meal ordering: the signed-in user's patients, a tap on one, the nutrition page for that MRN. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class OrderMealJobTest {

    @Before
    public void signIn() throws Exception {
        // The splash screen has run (it sets this), so BaseActivity doesn't send us back to it.
        PushStateManager.getInstance().setState(1);
        BackendServer server = BackendServer.shared();
        server.reset();
        BackendTestApp.signIn(server, "13800000021");
    }

    @After
    public void signOut() {
        Session.INSTANCE.logout();
        PushStateManager.getInstance().setState(AppStatus.STATUS_RECYCLE);
    }

    @Test
    public void tappingAPatientInHospitalOpensTheMealPageForTheirMrn() {
        OrderMealActivity activity = Robolectric.buildActivity(OrderMealActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.patientListView);

        // Header, the patients, footer.
        HomeAwait.until(() -> list.getAdapter().getItemCount() > 2 ? true : null);
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind rows, so a
        // view holder exists for position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the first patient, because position 0 is the header.
        View firstPatient = list.findViewHolderForAdapterPosition(1).itemView;
        String mrn = (String) firstPatient.getTag();
        firstPatient.performClick();

        // Polled rather than read once, so a start that comes after the click's own call stack is
        // still caught.
        Intent next = HomeAwait.until(() -> Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The trailing "&" checks that the whole value matched, e.g. a tag of 12 must not pass
        // against mrn=123.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("mrn=" + mrn + "&"));
    }
}
