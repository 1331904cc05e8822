/*
 * Tests the Me tab fragments, the personal page, settings sign out, account security and
 * membership screens under Robolectric against the shared backend server. setUp resets the server,
 * signs out, calls goOnline and sets the push state to 1, and leave signs out and finishes all
 * activities. signIn signs a user in at the server and also stores that user's JSON under
 * USER_INFO. post writes family members straight to the server with the session token, so the
 * screens find that data when they load. await polls a condition while idling the main looper for
 * up to 30 seconds. The last two tests build an adapter and a view directly and never touch the
 * server.
 */
package com.dalriro.health.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.bean.Doctor;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.mine.settings.v2.SettingsActivity;
import com.dalriro.health.app.ui.login.LoginViewModel;
import com.dalriro.health.app.ui.mine.PersonalActivity;
import com.dalriro.health.app.ui.mine.v2.AccountSecurityActivity;
import com.dalriro.health.app.ui.mine.v2.AuthenticActivity;
import com.dalriro.health.app.ui.mine.v2.AuthenticationSuccessActivity;
import com.dalriro.health.app.ui.mine.v2.DoctorRecycleAdapter;
import com.dalriro.health.app.ui.mine.v2.FamilyFragment;
import com.dalriro.health.app.ui.mine.v2.FamilyVIPFragment;
import androidx.viewpager2.widget.ViewPager2;
import com.dalriro.health.app.ui.mine.vip.VipActivity;
import com.dalriro.health.app.RNAppNewModule;
import androidx.recyclerview.widget.RecyclerView;
import static org.robolectric.Shadows.shadowOf;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.widget.FamilyPatientView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import static com.dalriro.health.app.guideline.SelfSignTestKt.goOnline;

/** The Me tab, settings and account security against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MeTabTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.shared();
        server.reset();
        // Each test starts signed out unless it calls signIn.
        Session.INSTANCE.logout();
        // The coroutine requests ask whether the device is online first.
        goOnline();
        PushStateManager.getInstance().setState(1);
    }

    @After
    public void leave() {
        Session.INSTANCE.logout();
        ActivityFinder.finishAll();
    }

    /**
     * The loop ends on success or after 30 seconds and never fails by itself; the caller's
     * assertions do. The final idle runs callbacks posted during the last poll.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private void signIn(String phone) {
        UserBean user = BackendTestApp.signIn(server, phone);
        Session.INSTANCE.setLoginState(true, user.getId());
        // the user as the code page stores it after signing in
        com.dalriro.health.app.utils.SpUtils.putString("USER_INFO", new com.google.gson.Gson().toJson(user));
    }

    @Test
    public void realNameVerificationIsKeptByTheServerAndAccountSecurityThenShowsVerified() throws Exception {
        signIn("13900139002");
        org.robolectric.android.controller.ActivityController<AccountSecurityActivity> controller =
                Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        AccountSecurityActivity activity = controller.get();
        TextView auth = activity.findViewById(R.id.tv_auth_status);
        TextView phone = activity.findViewById(R.id.tv_phone_number);
        // Both labels start empty and fill once the account loads. Waiting on both keeps the first
        // assertion from reading a blank.
        await(() -> auth.getText().length() > 0 && phone.getText().length() > 0);
        assertEquals(activity.getString(R.string.i18n_uncertified), auth.getText().toString());

        // While the user is unverified, the auth row leads to the verification form.
        activity.findViewById(R.id.layout_auth).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticActivity.class.getName(), next.getComponent().getClassName());
        // The form is built from the recorded intent, so it receives the same extras.
        AuthenticActivity form = Robolectric.buildActivity(AuthenticActivity.class, next).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.et_name)).setText("Li Ming");
        ((android.widget.EditText) form.findViewById(R.id.et_id_card)).setText("110101199003071234");
        form.findViewById(R.id.btn_authentic_submit).performClick();
        // The form finishes once the submission has been handled.
        await(form::isFinishing);
        // The toast uses a custom view, so its text is read from toast_tv and trimmed.
        TextView toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals(form.getString(R.string.i18n_0isBXRYY_1630404432064_info), toast.getText().toString().trim());

        // Back on account security, which asks again as it shows.
        controller.pause().resume();
        // contentEquals compares the resource string with the TextView's CharSequence directly.
        await(() -> activity.getString(R.string.i18n_certified).contentEquals(auth.getText()));
        assertEquals(activity.getString(R.string.i18n_certified), auth.getText().toString());
        activity.findViewById(R.id.layout_auth).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        // Once verified, the same row leads to the success page, which must show the name
        // submitted above.
        assertEquals(AuthenticationSuccessActivity.class.getName(), next.getComponent().getClassName());
        AuthenticationSuccessActivity done = Robolectric.buildActivity(AuthenticationSuccessActivity.class, next).setup().get();
        assertEquals("Li Ming", ((TextView) done.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void thePersonalPageListsTheSignedInUsersData() throws Exception {
        signIn("13900139005");
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.mPersonalRv);
        String masked = com.dalriro.health.app.utils.StringUtils.maskCode("13900139005");
        // Rows exist only after measure and layout, so each poll lays the list out again. The wait
        // is done when five rows show and the fourth holds the value from StringUtils.maskCode.
        await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            return rows.getChildCount() == 5 && masked.contentEquals(((TextView) rows.getChildAt(3).findViewById(R.id.value)).getText());
        });
        // Index 1 is the nickname row and index 3 the phone row.
        assertEquals(activity.getString(R.string.i18n_nickname), ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.i18n_phone_number_02), ((TextView) rows.getChildAt(3).findViewById(R.id.title)).getText().toString());
        assertEquals(masked, ((TextView) rows.getChildAt(3).findViewById(R.id.value)).getText().toString());

        // A tap on the nickname row opens the nickname editor.
        rows.getChildAt(1).performClick();
        assertEquals(com.dalriro.health.app.ui.mine.ModifyNickNameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingOutThroughTheLoginModelRemovesTheUsersPushAlias() throws Exception {
        signIn("13900139004");
        // The user id is read before logout clears the session, because the log line must name it.
        int id = Session.INSTANCE.getUserId();
        LoginViewModel model = new LoginViewModel();
        // The model is given a plain AppCompatActivity as its lifecycle owner before logout is
        // called.
        model.setLifecycleOwner(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // Clearing the log first means only lines from this logout can match.
        ShadowLog.clear();
        model.logout(Session.INSTANCE.getEmasDeviceId());
        // logoutState stays null until the logout completes.
        await(() -> model.getLogoutState().getValue() != null);
        // the push service stand-in answers every alias call, so the log shows the remove was asked
        assertTrue(ShadowLog.getLogsForTag("AliCloudMessageReceiver").stream()
                .anyMatch(log -> log.msg.startsWith("remove alias " + id + " ")));
    }

    @Test
    public void signingOutInSettingsEndsTheSessionAtTheServer() throws Exception {
        signIn("13900139003");
        // The token is kept before sign out so the server can be asked with it afterwards.
        String token = Session.INSTANCE.getToken();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is taken as the last fragment in the manager.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        dialog.requireDialog().findViewById(R.id.btn_dialog_right).performClick();
        await(() -> !Session.INSTANCE.isLoggedIn());
        assertTrue(!Session.INSTANCE.isLoggedIn());
        // Asks for user info with the old token. A body without code 0 shows the server no longer
        // accepts it.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "app-rest/app/user/getUserInfo").openConnection();
        c.setRequestProperty("token", token);
        String body = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(body, !body.contains("\"code\":0"));
    }

    /** A family member as the family pages (web) store it, under the signed-in user. */
    private void post(String path, String form) throws Exception {
        // path.substring(1) drops the leading slash, so callers pass paths that start with one.
        // The form body is sent as given, so values must already be URL encoded, as with %20 in
        // the callers.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", Session.INSTANCE.getToken());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Any status other than 200 fails the calling test.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void theVipRouteOpensTheCardsOfTheSelectedFamilyMember() throws Exception {
        signIn("13900139004");
        // Member P200 is added to the signed-in user before the route is started.
        post("/app-rest/v2/app/patient/save", "patientCode=P200&patientName=Wang%20Fang");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RNAppNewModule.startActivityForRouter(host, "vipPage", "{\"patientCode\":\"P200\"}");
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());

        VipActivity activity = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        RecyclerView cards = activity.findViewById(R.id.vip_list);
        // Waits for at least one card, then lays the list out once so child 0 exists.
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 2000);
        assertEquals(1, cards.getAdapter().getItemCount());
        com.dalriro.health.app.databinding.VipListLyItemBinding row = androidx.databinding.DataBindingUtil.getBinding(cards.getChildAt(0));
        assertEquals("Gold member", row.cardNameText.getText().toString());
    }

    @Test
    public void membershipFromTheMeTabShowsTheCardsOfAMemberWhoHasThemAfterOneWhoHasNone() throws Exception {
        // the seed's user with member P210 (two cards) after the shared member G-P1 (none)
        signIn("13800000077");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FamilyFragment tab = new FamilyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Idles so the fragment's posted work runs before the tap.
        ShadowLooper.idleMainLooper();
        tab.requireView().findViewById(R.id.layout_vip).performClick();
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());

        VipActivity activity = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        com.dalriro.health.app.databinding.FragmentMainVipLyBinding page =
                androidx.databinding.DataBindingUtil.findBinding(activity.findViewById(R.id.vip_list));
        // The empty view shows first, for the member with no cards; the wait also needs it to
        // report status 3.
        await(() -> page.emptyView.isShown() && page.emptyView.getUiStatus() == 3);
        assertEquals(android.view.View.GONE, page.vipList.getVisibility());

        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> members =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) page.patientRecycler.getAdapter();
        page.patientRecycler.measure(0, 0);
        page.patientRecycler.layout(0, 0, 1080, 300);
        // Scans adapter positions from 0 for P210. The loop has no bound, so the listed members
        // must include P210.
        int p210 = 0;
        while (!"P210".equals(((com.dalriro.health.app.bean.PatientInfo) members.getItem(p210)).getPatientCode())) {
            p210++;
        }
        // The click goes to the laid-out view holder, which is why the recycler was measured and
        // laid out.
        page.patientRecycler.findViewHolderForAdapterPosition(p210).itemView.performClick();
        // Selecting P210 must swap the empty view for its two cards.
        await(() -> page.vipList.isShown() && page.vipList.getAdapter().getItemCount() == 2);
        assertEquals(2, page.vipList.getAdapter().getItemCount());
        assertTrue(!page.emptyView.isShown());
    }

    @Test
    public void signedOutTheTabAsksToSignIn() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FamilyFragment tab = new FamilyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        TextView name = tab.requireView().findViewById(R.id.text_register_login);
        // With no session, the name text shows the sign-in prompt and the QR code is not visible.
        assertEquals(host.getString(R.string.i18n_YJsdBG7w_1631175514595_info), name.getText().toString());
        assertTrue(tab.requireView().findViewById(R.id.text_qr_code).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void aTapOnWeChatWithoutTheAccountLoadedDoesNothing() {
        // Signed out, the screen asks for no account.
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // Signed out, no account is loaded, so the tap starts nothing.
        activity.findViewById(R.id.layout_wechat).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theVipMeTabShowsTheSelectedOfTwoMembers() throws Exception {
        signIn("13900139007");
        post("/app-rest/v2/app/patient/save", "patientCode=P401&patientName=Li%20Ming");
        // The user tag is set to P401 before the tab is added, so the tab is expected to show that
        // member.
        Session.INSTANCE.setUserTag("P401");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FamilyVIPFragment tab = new FamilyVIPFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TextView qrCode = tab.requireView().findViewById(R.id.text_qr_code);
        // Waits for the MRN: prefix, then checks the full code.
        await(() -> qrCode.getText().toString().startsWith("MRN:"));
        assertEquals("MRN:P401", qrCode.getText().toString());
    }

    @Test
    public void theVipMeTabShowsTheDoctorTeamUnderMedicalServices() throws Exception {
        signIn("13800000088");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FamilyVIPFragment tab = new FamilyVIPFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView titles = tab.requireView().findViewById(R.id.recycler_departments_title);
        ViewPager2 pages = tab.requireView().findViewById(R.id.recycler_departments_list);
        // Waits until the titles adapter holds two departments.
        await(() -> titles.getAdapter() != null && titles.getAdapter().getItemCount() == 2);
        // Measures and lays out the whole tab at exactly 1080 by 2400 so the title list and the
        // pager create their children.
        tab.requireView().measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2400, android.view.View.MeasureSpec.EXACTLY));
        tab.requireView().layout(0, 0, 1080, 2400);
        assertEquals("General Practice", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("Paediatrics", ((TextView) titles.getChildAt(1)).getText().toString());

        // A tap on the second department turns the pager to its doctor.
        titles.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pages.getCurrentItem());
        // ViewPager2's first child is its inner RecyclerView, and position 1 is the second
        // department's page.
        RecyclerView.ViewHolder page = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(1);
        assertEquals("Dr. Wong Mei", ((TextView) page.itemView.findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void theMeTabModelLoadsTheFamilyAndTheSelectedMembersBalance() throws Exception {
        signIn("13900139005");
        post("/app-rest/v2/app/patient/save", "patientCode=P300&patientName=Li%20Ming&accountBalance=12.5");
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.dalriro.health.app.viewmodel.FamilyFragmentModel model =
                new androidx.lifecycle.ViewModelProvider(host).get(com.dalriro.health.app.viewmodel.FamilyFragmentModel.class);
        // refreshPatients is called directly; patientLoaded becomes non-null once the list
        // arrives.
        model.refreshPatients();
        await(() -> model.getPatientLoaded().getValue() != null);
        assertTrue(model.getPatients().getValue().stream().anyMatch(p -> "P300".equals(p.getPatientCode())));
        assertEquals(Boolean.TRUE, model.getLoading().getValue());
        // The balance must be the accountBalance saved with the member, 12.5, compared within
        // 0.001.
        model.fetchHealthyMoney("P300");
        await(() -> model.getHealthyMoney().getValue() != null);
        assertEquals(12.5, model.getHealthyMoney().getValue().getAccountBalance(), 0.001);
    }

    @Test
    public void aFollowedDoctorCardReboundForADoctorWithoutDepartmentsShowsNoTags() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DoctorRecycleAdapter adapter = new DoctorRecycleAdapter(host);
        Doctor withTags = new Doctor();
        withTags.setDeptNameList(new ArrayList<>(List.of("Cardiology")));
        adapter.getDoctors().add(withTags);
        adapter.getDoctors().add(new Doctor());
        // One holder is bound to position 0 and then rebound to position 1, as recycling would do.
        // The tag list must drop to zero for a doctor whose department list was never set.
        DoctorRecycleAdapter.RecycleHolder card = adapter.createViewHolder(new android.widget.FrameLayout(host), 0);
        adapter.bindViewHolder(card, 0);
        assertEquals(1, card.getFlexboxLayout().getAdapter().getItemCount());
        adapter.bindViewHolder(card, 1);
        assertEquals(0, card.getFlexboxLayout().getAdapter().getItemCount());
    }

    @Test
    public void afterATurnANewFamilyListShowsTheFrontMemberAtFullSize() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FamilyPatientView dial = new FamilyPatientView(activity);
        activity.setContentView(dial);
        ShadowLooper.idleMainLooper();
        List<PatientInfo> family = new ArrayList<>();
        // Three members, each with only a patient code set.
        for (String code : new String[] {"P-A", "P-B", "P-C"}) {
            PatientInfo patient = new PatientInfo();
            patient.setPatientCode(code);
            family.add(patient);
        }
        dial.setPatientViewLayout(family);
        // Idling the looper for one second lets the work posted by the turn run.
        dial.clockTurn(true, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The same list is set again after the turn. The view at img_angle_225 must then be back
        // at exactly scale 1 and alpha 1.
        dial.setPatientViewLayout(family);
        View front = dial.findViewById(R.id.img_angle_225);
        assertEquals(1f, front.getScaleX(), 0f);
        assertEquals(1f, front.getAlpha(), 0f);
    }
}
