/*
 * Drives the medical-certificate screens under Robolectric against the shared BackendServer. setUp
 * resets the server and the session and brings the app online. openListOfP330 signs in, saves
 * member P330 over HTTP, follows the router into MedicalCertificateActivity and taps that member
 * until four visits load. The tests then read the visit list and each visit's nested certificate
 * rows through data binding, mail an issued certificate through the chooser and email screens, and
 * check what the server received. They also call the reason and time-range helpers directly, reuse
 * await, layOut and rowTexts from MineJobsTest, and leave logs out and finishes every tracked
 * activity after each test.
 */
package com.dalriro.health.app.mine;

import static com.dalriro.health.app.mine.MineJobsTest.await;
import static com.dalriro.health.app.mine.MineJobsTest.layOut;
import static com.dalriro.health.app.mine.MineJobsTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.bean.mine.MedicalCertificateBeanKt;
import com.dalriro.health.app.databinding.FragmentMdcChooseMainLyBinding;
import com.dalriro.health.app.databinding.FragmentMdcMainLayoutBinding;
import com.dalriro.health.app.databinding.ItemEmailMdcContentLayoutBinding;
import com.dalriro.health.app.databinding.ItemMdcContentLayoutBinding;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.email.EmailActivity;
import com.dalriro.health.app.ui.medication.PopTime;
import com.dalriro.health.app.ui.mine.mdc.MedicalCertificateActivity;
import com.dalriro.health.app.ui.mine.mdc.MedicalCertificateChooseActivity;
import com.dalriro.health.app.utils.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import static com.dalriro.health.app.guideline.SelfSignTestKt.goOnline;

/** Medical certificates: the member's visits with their certificates, and mailing issued ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MedicalCertificateTest {

    /**
     * The one server shared by all tests, reset before each test so members and mail posted by
     * earlier tests don't change the counts checked here.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.shared();
        // Reset must come after shared() and before any sign-in, so each test sees only the
        // server's seeded data plus what the test itself posts.
        server.reset();
        // Logging out clears any session a previous test left, so the token later sent by post and
        // serverGet is the one set by this test's sign-in.
        Session.INSTANCE.logout();
        goOnline();
        PushStateManager.getInstance().setState(1);
    }

    @After
    public void leave() {
        Session.INSTANCE.logout();
        // Finishing every tracked activity keeps screens from one test from still receiving
        // callbacks or results in the next.
        ActivityFinder.finishAll();
    }

    /** Opens the certificate route signed in, taps member P330 and waits for its visits. */
    private MedicalCertificateActivity openListOfP330(String phone) throws Exception {
        // Each test passes its own phone, so every test works under a separate server account with
        // its own members.
        Session.INSTANCE.setLoginState(true, BackendTestApp.signIn(server, phone).getId());
        // The member is saved with the token just set, so it lands under this account; the body is
        // URL-encoded, which is why spaces and the at sign are escaped.
        post("app-rest/v2/app/patient/save", "patientCode=P330&patientName=Qian%20Yu&mail=qian%40example.com");
        // A bare host activity lets the router be called the way a React Native page calls it; the
        // Intent it starts is then replayed to build the certificate activity, so the router's
        // extras reach it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RNAppNewModule.startActivityForRouter(host, "medicalCertificate", "");
        Intent next = shadowOf(host).getNextStartedActivity();
        MedicalCertificateActivity activity = Robolectric.buildActivity(MedicalCertificateActivity.class, next).setup().get();
        FragmentMdcMainLayoutBinding binding = binding(activity);
        RecyclerView members = binding.patientRecycler;
        // The search loop below has no bound and assumes P330 is already in the adapter, so the
        // list must first hold more than one row.
        await(() -> members.getAdapter().getItemCount() > 1);
        // A fixed layout with no window still makes the recycler create view holders, so
        // findViewHolderForAdapterPosition below returns one as long as P330's row fits in the
        // 200-pixel height.
        members.layout(0, 0, 1080, 200);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) members.getAdapter();
        int p330 = 0;
        while (!"P330".equals(((PatientInfo) rows.getItem(p330)).getPatientCode())) p330++;
        // Tapping the member makes the page load that member's visits; the await stops once the
        // visit list holds the four visits the later assertions index into.
        members.findViewHolderForAdapterPosition(p330).itemView.performClick();
        await(() -> binding.contentBinding.recyclerView.getAdapter().getItemCount() == 4);
        return activity;
    }

    private static FragmentMdcMainLayoutBinding binding(MedicalCertificateActivity activity) {
        // The certificate page is the activity's first fragment, and its root view carries the
        // binding that exposes both the member list and the visit list.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        return DataBindingUtil.getBinding(page.requireView());
    }

    /**
     * Visits hold their certificates in a nested list; visit and record are child indexes, so the
     * outer list must be laid out first and only rows that were laid out can be reached.
     */
    private static ItemMdcContentLayoutBinding record(RecyclerView visits, int visit, int record) {
        RecyclerView records = visits.getChildAt(visit).findViewById(R.id.item_expand_layout);
        return DataBindingUtil.getBinding(records.getChildAt(record));
    }

    @Test
    public void theCertificateRouteListsTheServersVisitsOfTheTappedMember() throws Exception {
        MedicalCertificateActivity activity = openListOfP330("13900139030");
        RecyclerView visits = binding(activity).contentBinding.recyclerView;
        // Visits come back in the server's order, and the two ENT visits stay two separate rows.
        assertEquals(List.of("Cardiology", "Dermatology", "ENT", "ENT"), rowTexts(visits, R.id.tv_dept_name));
        // an issued certificate only: apply again; one in progress: applied; none yet: apply
        assertEquals(List.of(activity.getString(R.string.i18n_I5jguSG0_1630404432063_info),
                activity.getString(R.string.i18n_9zZ8hvAJ_1657615465175_info),
                activity.getString(R.string.i18n_9VsABuQ1_1632300910692_info),
                activity.getString(R.string.i18n_9VsABuQ1_1632300910692_info)), rowTexts(visits, R.id.tv_handle_btn));
    }

    @Test
    public void eachCertificatesStatusSetsItsTagActionAndMailLink() throws Exception {
        MedicalCertificateActivity activity = openListOfP330("13900139031");
        RecyclerView visits = binding(activity).contentBinding.recyclerView;
        // Layout is needed before record() can reach child rows; the nested record lists are laid
        // out together with their parent rows.
        layOut(visits);
        // Visit 0's first record is the issued certificate: its status tag, check label and a
        // visible mail link.
        ItemMdcContentLayoutBinding issued = record(visits, 0, 0);
        assertEquals(activity.getString(R.string.i18n_aovOOCSp_1637308408878_info), issued.tvMdcStatus.getText().toString());
        assertEquals(activity.getString(R.string.i18n_1dax1rVD_1637308408878_info), issued.mdcItemCheck.getText().toString());
        assertEquals(View.VISIBLE, issued.tvSendEmail.getVisibility());
        // Visit 1 holds two records, a rejected one whose reason text comes from the server and
        // hides both the check label and the mail link, then one still in progress.
        ItemMdcContentLayoutBinding rejected = record(visits, 1, 0);
        assertEquals(activity.getString(R.string.i18n_authorization_tips_05), rejected.tvMdcStatus.getText().toString());
        assertEquals(View.GONE, rejected.mdcItemCheck.getVisibility());
        assertEquals(View.GONE, rejected.tvSendEmail.getVisibility());
        assertEquals("Visit too short", rejected.mdcItemCheckReason.getText().toString());
        ItemMdcContentLayoutBinding applied = record(visits, 1, 1);
        assertEquals(activity.getString(R.string.i18n_9zZ8hvAJ_1657615465175_info), applied.tvMdcStatus.getText().toString());
        assertEquals(activity.getString(R.string.i18n_aeY6J6kF_1637308408878_info), applied.mdcItemCheck.getText().toString());
        assertEquals(View.GONE, applied.tvSendEmail.getVisibility());
        // a visit without certificates has no arrow; an expired visit offers no application
        assertEquals(View.GONE, visits.getChildAt(2).findViewById(R.id.iv_switch).getVisibility());
        assertEquals(View.VISIBLE, visits.getChildAt(2).findViewById(R.id.tv_handle_btn).getVisibility());
        assertEquals(View.GONE, visits.getChildAt(3).findViewById(R.id.tv_handle_btn).getVisibility());
    }

    @Test
    public void aReasonWithoutDetailsShowsOnlyTheReason() {
        // applyReasons is called directly on a bare TextView with a JSON array; a reason whose
        // code is "0" yields just its apptReason text with nothing appended.
        TextView reasons = new TextView(RuntimeEnvironment.getApplication());
        MedicalCertificateBeanKt.applyReasons(reasons, "[{\"apptReason\":\"Fever\",\"code\":\"0\"}]");
        assertEquals("Fever", reasons.getText().toString());
    }

    @Test
    public void mailingAnIssuedCertificateChoosesItAndSendsItToTheServer() throws Exception {
        MedicalCertificateActivity activity = openListOfP330("13900139032");
        RecyclerView visits = binding(activity).contentBinding.recyclerView;
        layOut(visits);
        // Tapping the issued record's mail link starts the chooser; its Intent is taken from the
        // shadow and replayed to build the chooser as a real activity.
        record(visits, 0, 0).tvSendEmail.performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        MedicalCertificateChooseActivity chooser = Robolectric.buildActivity(MedicalCertificateChooseActivity.class, choose).setup().get();
        FragmentMdcChooseMainLyBinding page = DataBindingUtil.getBinding(
                chooser.getSupportFragmentManager().getFragments().get(0).requireView());
        // only the visit with an issued certificate, that certificate ticked
        assertEquals(1, page.list.getAdapter().getItemCount());
        // The chooser's single visit row nests its own record list, which must be laid out before
        // the first record's binding can be read.
        layOut(page.list);
        RecyclerView records = page.list.getChildAt(0).findViewById(R.id.rv_records);
        ItemEmailMdcContentLayoutBinding row = DataBindingUtil.getBinding(records.getChildAt(0));
        assertTrue(row.checkBox.isChecked());
        assertTrue(page.actionText.isEnabled());

        // Submitting starts EmailActivity only after asynchronous work, so the test waits for a
        // started activity instead of reading the shadow at once.
        page.actionText.performClick();
        await(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent mail = shadowOf(chooser).getNextStartedActivity();
        assertEquals(EmailActivity.class.getName(), mail.getComponent().getClassName());
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class, mail).setup().get();
        // Sending goes out in the background; serverGet polls the send endpoint until its response
        // names the certificate file, then the receiver and pdf id are checked in that same body.
        email.findViewById(R.id.tv_submit).performClick();
        String sent = "app-rest/app/mail/send/v2.1/medCert";
        await(() -> serverGet(sent).contains("MC-1.pdf"));
        String body = serverGet(sent);
        // Passing the body as the message prints the whole server response when the check fails.
        assertTrue(body, body.contains("\"receiver\":\"qian@example.com\"") && body.contains("\"caPdfId\":\"E-501\""));
    }

    @Test
    public void aTimeRangeEndsNowAndStartsItsMonthsBackOrIsOpen() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar start = Calendar.getInstance();
        start.setTime(format.parse(PopTime.THREE_M_RCT.startTime()));
        Calendar end = Calendar.getInstance();
        end.setTime(format.parse(PopTime.THREE_M_RCT.endTime()));
        // endTime must be within one minute of the current time.
        assertTrue(Math.abs(end.getTimeInMillis() - System.currentTimeMillis()) < 60_000);
        start.add(Calendar.MONTH, 3);
        // Moving start forward three months must land within three days (3 x 24 x 3600 x 1000 =
        // 259,200,000 ms) of end, which allows for months of different lengths.
        assertTrue(Math.abs(end.getTimeInMillis() - start.getTimeInMillis()) <= 3L * 24 * 3600 * 1000);
        assertEquals("", PopTime.ONE_Y_OVER.startTime());
        assertEquals("Last 3 month(s)", PopTime.THREE_M_RCT.getDpName());
    }

    /**
     * Posts a URL-encoded form with the session token header and fails the test unless the status
     * is 200; a sign-in must set the token before it is called.
     */
    private void post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", Session.INSTANCE.getToken());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Sends a GET with the session token and returns the body as UTF-8 text. An IOException, which
     * HttpURLConnection also raises for an error status, becomes an AssertionError, so this can be
     * called inside await lambdas that can't throw checked exceptions.
     */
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
