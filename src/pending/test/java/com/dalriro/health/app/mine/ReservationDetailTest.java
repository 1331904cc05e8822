package com.dalriro.health.app.mine;

import static com.dalriro.health.app.mine.MineJobsTest.await;
import static com.dalriro.health.app.mine.MineJobsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.databinding.ActivityReservationDetailBinding;
import com.dalriro.health.app.databinding.ApptDptItemBinding;
import com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity;
import com.dalriro.health.app.ui.mine.appt.ReservationDetailItemAdapter;
import com.dalriro.health.app.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The appointment detail job's test, waiting with ReservationDetailActivity in src/pending (the
 * screen needs the appointment part's CallSelectAdapter / SelectCallPopWindow). When the screen
 * comes in, this method and serverGet go back into MineJobsTest (they use its server, signIn, await
 * and layOut); it passed there in session 5 with the two classes stood in for locally. It needs
 * this record in seed-mine.json's "lists" (as "appointments", the list seed.json's detail and
 * cancel routes use):
 * {"apptCode": "A900", "patientCode": "P330", "patientName": "Ma Li", "doctorName": "Dr. Fong", "clinicName": "Central Clinic", "departmentName": "Cardiology", "subscribeTime": "2099-01-05 09:30", "endTime": "2099-01-05 10:00", "subscribeStatus": 1, "cancelTimeSlot": 24, "apptTypeName": "Outpatient", "judgeType": 1, "judgeTypeName": "Follow-up", "paymentMethod": 1, "episodeCode": "E900", "historyFlag": true, "scheduleFlg": false}
 */
class ReservationDetailTest {

    @Test
    public void anAppointmentsDetailShowsTheServersRowsAndItsCancelReachesTheServer() throws Exception {
        signIn("13900139017");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.dalriro.health.app.RNAppNewModule.startActivityForRouter(host, "outpatientAppointDetailPage", "{\"apptCode\":\"A900\",\"siteCode\":\"HK01\"}");
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        ReservationDetailActivity activity = Robolectric.buildActivity(ReservationDetailActivity.class, next).setup().get();
        ActivityReservationDetailBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        await(() -> binding.recyclerViewInfo.getAdapter().getItemCount() > 0);
        layOut(binding.recyclerViewInfo);
        ApptDptItemBinding first = androidx.databinding.DataBindingUtil.getBinding(binding.recyclerViewInfo.getChildAt(0));
        assertEquals("Dr. Fong", first.subtitle.getText().toString());
        List<String> rows = new ArrayList<>();
        for (ReservationDetailActivity.ReservationDetailItem row : ((ReservationDetailItemAdapter) binding.recyclerViewInfo.getAdapter()).getData()) {
            rows.add(row.getContent());
        }
        // doctor, clinic, department, member, (time), visit type, settlement
        assertEquals(List.of("Dr. Fong", "Central Clinic", "Cardiology", "Ma Li"), rows.subList(0, 4));
        assertEquals(List.of("Outpatient | Follow-up", activity.getString(R.string.i18n_self_pay)), rows.subList(5, 7));

        // the visit is far ahead, so cancelling is allowed: the confirm dialog, then the server drops it
        binding.statusText.performClick();
        ShadowLooper.idleMainLooper();
        com.dalriro.health.app.widget.dialog.ConfirmDialogFragment dialog = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalriro.health.app.widget.dialog.ConfirmDialogFragment) dialog = (com.dalriro.health.app.widget.dialog.ConfirmDialogFragment) f;
        }
        assertEquals(activity.getString(R.string.i18n_0HO2CKtr_1642648331034_info),
                ((TextView) dialog.getView().findViewById(R.id.btn_dialog_right)).getText().toString());
        dialog.getView().findViewById(R.id.btn_dialog_right).performClick();
        await(() -> !serverGet("app-rest/app/subscribe/marge/v2/queryApptdetail?apptCode=A900").contains("A900"));
        assertFalse(serverGet("app-rest/app/subscribe/marge/v2/queryApptdetail?apptCode=A900").contains("A900"));
    }

    private String serverGet(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("token", Session.INSTANCE.getToken());
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
