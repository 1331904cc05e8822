/*
 * Exercises the Me section's list and detail screens under Robolectric against the shared
 * BackendServer. Each test signs in with its own phone and seeds members or appointments with form
 * posts. It then builds the activity, often by replaying the Intent that a router or launcher
 * started from a throwaway host activity, and calls await to run the main looper until the
 * server's data reaches the adapters before reading rows through layout or data binding. await,
 * layOut and rowTexts are package-visible so MedicalCertificateTest can reuse them. setUp resets
 * the server and session before each test; leave logs out and finishes activities after it.
 */
package com.dalriro.health.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.databinding.ActivityMyKnowinfoBinding;
import com.dalriro.health.app.databinding.ActivityModifyReservationBinding;
import com.dalriro.health.app.databinding.ActivityReservationDetailBinding;
import com.dalriro.health.app.databinding.ApptDptItemBinding;
import com.dalriro.health.app.databinding.FragmentMyAdviceBinding;
import com.dalriro.health.app.databinding.FragmentMyKnowinfoPageBinding;
import com.dalriro.health.app.databinding.ItemKnowinfoLyBinding;
import com.dalriro.health.app.ui.family.AddFamilyActivity;
import com.dalriro.health.app.ui.family.adapter.AddFamilyAdapter;
import com.dalriro.health.app.ui.evaluation.MyEvaluationActivity;
import com.dalriro.health.app.ui.mine.advice.MyAdviceActivity;
import com.dalriro.health.app.ui.mine.appt.ModifyReservationActivity;
import com.dalriro.health.app.ui.mine.appt.MyReservationActivity;
import com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity;
import com.dalriro.health.app.ui.mine.appt.ReservationDetailItemAdapter;
import com.dalriro.health.app.ui.mine.knowinfo.MyKnowInfoActivity;
import com.dalriro.health.app.ui.mine.knowinfo.MyKnowInfoFragment;
import com.dalriro.health.app.ui.mine.knowinfo.KnowInfoAdapter;
import com.dalriro.health.app.bean.mine.KnowInfoBean;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dalriro.health.app.ui.mine.advice.MyAdviceFragment;
import com.dalriro.health.app.ui.mine.v2.MedicalDistributionActivity;
import com.dalriro.health.app.ui.verfiction_family.VerificationFamilyActivity;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.widget.dialog.SchedulingListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import static com.dalriro.health.app.guideline.SelfSignTestKt.goOnline;

/** The Me part's list screens (clinics, reservations, advice, consents, certificates, family) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MineJobsTest {

    /**
     * The one server shared by all tests; setUp resets it so rows posted by one test never show up
     * in another test's lists.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.shared();
        // The reset must come before any sign-in or post in the test, so each test starts from the
        // server's seeded data only.
        server.reset();
        // Logging out clears a session a previous test may have left, so the token header sent by
        // post and serverGet comes only from this test's signIn.
        Session.INSTANCE.logout();
        // The coroutine requests ask whether the device is online first.
        goOnline();
        // Set after the device is marked online, before any screen is built, so every screen
        // starts with the same push state.
        PushStateManager.getInstance().setState(1);
    }

    @After
    public void leave() {
        Session.INSTANCE.logout();
        // Finishing every tracked activity stops screens from one test from receiving callbacks
        // during the next.
        ActivityFinder.finishAll();
    }

    /**
     * Polls done for up to 30 seconds, running queued main-looper tasks and sleeping 10 ms between
     * checks so background network threads can deliver results. It never fails on timeout: after
     * the deadline it idles once more and returns, and the caller's assertions then report what is
     * missing.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Results posted to the paused Robolectric main looper run only when it is idled, so
            // without this the condition could never become true.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs work posted by the callback that just made done true, such as binding
        // the rows that the caller reads next.
        ShadowLooper.idleMainLooper();
    }

    private void signIn(String phone) {
        // The server creates or finds the account for this phone; its id is stored as logged in,
        // which also supplies the token the HTTP helpers send.
        UserBean user = BackendTestApp.signIn(server, phone);
        Session.INSTANCE.setLoginState(true, user.getId());
    }

    /**
     * Measures and lays out at exactly 1080 by 4000 pixels so a recycler with no real window
     * creates its child views; rows past 4000 pixels are not created, which limits what getChildAt
     * and rowTexts can see.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The texts of a list's laid-out rows under the given view id. */
    static List<String> rowTexts(RecyclerView list, int id) {
        // Lays the list out first, then reads the TextView with the given id from each child row
        // in child order; a row without that view makes the cast or getText fail.
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theClinicMapListsEveryClinicAndARegionTapShowsThatRegionsClinics() throws Exception {
        // No sign-in is needed here; the clinic map requests regions and clinics as soon as it
        // starts.
        MedicalDistributionActivity activity = Robolectric.buildActivity(MedicalDistributionActivity.class).setup().get();
        RecyclerView regions = activity.findViewById(R.id.recycler_regin);
        RecyclerView clinics = activity.findViewById(R.id.recycler_clinic);
        // Waiting on the clinic list is enough, because the region rows read next are checked only
        // after the clinics have arrived.
        await(() -> clinics.getAdapter().getItemCount() > 0);
        assertEquals(List.of(activity.getString(R.string.i18n_all), "Hong Kong", "Shanghai"), rowTexts(regions, R.id.text_regin));
        assertEquals(List.of("Central Clinic", "Kowloon Clinic", "Pudong Clinic"), rowTexts(clinics, R.id.text_name));

        // Child 2 is the third region row, so tapping it leaves only the clinics of that region.
        regions.getChildAt(2).performClick();
        assertEquals(List.of("Pudong Clinic"), rowTexts(clinics, R.id.text_name));

        // Tapping a clinic routes to the React Native detail page; the page name is an extra of
        // its own, and the clinic code sits inside the JSON "parameters" string of the "extra"
        // bundle.
        clinics.getChildAt(0).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("hospitalDetailRNPage", next.getStringExtra(com.dalriro.health.app.RNAppNewModule.PAGE_DEF));
        assertTrue(next.getBundleExtra("extra").getString("parameters").contains("\"hospitalCode\":\"SH01\""));
    }

    @Test
    public void familyVerificationAcceptsOnlyTheLastFourDigitsAndThenAsksForTheSmsCode() throws Exception {
        VerificationFamilyActivity activity = openFamilyVerification();
        android.widget.EditText code = activity.findViewById(R.id.code_edit_text_mine);
        View confirm = activity.findViewById(R.id.confirm_button_mine);

        // Four digits that don't match the number the page was opened with produce the error toast
        // and start no activity.
        code.setText("9999");
        confirm.performClick();
        assertEquals(activity.getString(R.string.i18n_hFwWYvXY_1630649907516_info), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // 1234 are the last four digits of the number passed to openWithMobile below, so this
        // entry is accepted.
        code.setText("1234");
        // the button takes one tap in 800 ms
        Thread.sleep(850);
        confirm.performClick();
        // the family pages' own code page (React Native), not the sign-in code page
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.dalriro.health.app.RNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sendVerificationCode", next.getStringExtra(com.dalriro.health.app.RNAppNewModule.PAGE_DEF));
        // The full number, not just the four digits typed, is passed on to the code page.
        assertTrue(next.getBundleExtra("extra").getString("parameters").contains("\"mobile\":\"13800001234\""));
    }

    /** Signs in and opens the family verification page for 13800001234 as the family pages do. */
    private VerificationFamilyActivity openFamilyVerification() {
        // A signed-in session is needed before the page is opened.
        signIn("13900139011");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The launcher is called as the family pages call it; the Intent it starts from the host
        // is replayed to build the verification page as a real activity.
        VerificationFamilyActivity.VerificationLauncher.openWithMobile(host, "13800001234", "familyManager", null);
        android.content.Intent intent = shadowOf(host).getNextStartedActivity();
        VerificationFamilyActivity activity = Robolectric.buildActivity(VerificationFamilyActivity.class, intent).setup().get();
        // Runs work the page posted during creation, so the test interacts with it only after that
        // work is done.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void familyVerificationCodeBoxTakesInputAfterItIsDetachedAndAttachedAgain() throws Exception {
        VerificationFamilyActivity activity = openFamilyVerification();
        android.widget.EditText code = activity.findViewById(R.id.code_edit_text_mine);
        android.view.ViewGroup parent = (android.view.ViewGroup) code.getParent();
        int index = parent.indexOfChild(code);

        // Removing and re-adding the box at its old index detaches it from the window and attaches
        // it again without changing the layout.
        parent.removeView(code);
        parent.addView(code, index);
        // Text is set only after the reattach, so the check covers input arriving after the box
        // was attached again.
        code.setText("1234");

        assertTrue(code.isAttachedToWindow());
        assertEquals("1234", code.getText().toString());
    }

    /** A family member as the family pages (web) store it, under the signed-in user. */
    /** Signs in as phone, adds member code with one appointment, and opens that member's reservations once listed. */
    private MyReservationActivity openReservationsOfANewMember(String phone, String code) throws Exception {
        signIn(phone);
        // The member is saved under the account just signed in, so the reservation list for this
        // code belongs to that account.
        addFamilyMember("patientCode=" + code + "&patientName=He%20Jun");
        // The appointment is tied to the member by patientCode, which gives that member's
        // reservation list exactly the one row the tests read.
        post("app-rest/v2/app/patient/merge/appt/submit",
                "patientCode=" + code + "&patientName=He%20Jun&doctorName=Dr.%20Wong&clinicName=Central%20Clinic&subscribeTime=2027-01-05%2009:30&subscribeStatus=1");
        // The member to show is passed the way the React Native pages pass it, as a JSON
        // "parameters" extra.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), MyReservationActivity.class)
                .putExtra("parameters", "{\"patientCode\":\"" + code + "\"}");
        MyReservationActivity activity = Robolectric.buildActivity(MyReservationActivity.class, intent).setup().get();
        // The current list fragment and its view appear only after setup, so each step is
        // null-checked. The view-type check keeps waiting while position 0 holds a row of another
        // type, so the wait ends only when a type-0 row comes first.
        await(() -> activity.getCurrentListFragment() != null && activity.getCurrentListFragment().getView() != null
                && ((RecyclerView) activity.getCurrentListFragment().getView()).getAdapter().getItemCount() > 0
                && ((RecyclerView) activity.getCurrentListFragment().getView()).getAdapter().getItemViewType(0) == 0);
        return activity;
    }

    private void addFamilyMember(String form) throws Exception {
        // Members are stored through the same save endpoint the family pages use, under the
        // signed-in account.
        post("app-rest/v2/app/patient/save", form);
    }

    /**
     * Posts a URL-encoded form with the session token header and fails the test unless the status
     * is 200; signIn must have run first.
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

    @Test
    public void myEvaluationsListThePendingEvaluationsOfTheMemberTapped() throws Exception {
        signIn("13900139012");
        addFamilyMember("patientCode=P300&patientName=Zhao%20Lei");
        // Building the activity starts the advice tab, its first fragment, which loads the member
        // list on its own.
        MyAdviceActivity activity = Robolectric.buildActivity(MyAdviceActivity.class).setup().get();
        MyAdviceFragment tab = (MyAdviceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        FragmentMyAdviceBinding binding = androidx.databinding.DataBindingUtil.getBinding(tab.requireView());
        // The check below expects P300 at adapter position 1, so the wait needs more than two rows
        // loaded.
        await(() -> binding.patientSelectList.getAdapter().getItemCount() > 2);
        // Laying out the member row at 200 pixels tall creates the view holder that is tapped at
        // position 1.
        binding.patientSelectList.layout(0, 0, 1080, 200);
        assertEquals("P300", ((com.dalriro.health.app.bean.PatientInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                binding.patientSelectList.getAdapter()).getItem(1)).getPatientCode());
        binding.patientSelectList.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The pending list is in the first page of the tab's pager, and that page's view may not
        // exist yet, so the supplier returns null and await keeps polling.
        java.util.function.Supplier<RecyclerView> pending = () -> {
            View page = tab.getPagerAdapter().getFragments().get(0).getView();
            return page == null ? null : page.findViewById(R.id.rv_bill_mine);
        };
        await(() -> pending.get() != null && pending.get().getAdapter().getItemCount() > 0);
        // The single pending evaluation the server returns for P300 lists its doctor.
        assertEquals(List.of("Dr. Chen"), rowTexts(pending.get(), R.id.doctor_name_mine));
    }

    @Test
    public void myFamilyListsTheServersMembersThenAnAddSlotForEachRelationStillFree() throws Exception {
        signIn("13900139013");
        // fullName and authRelation=1 make this member hold relation 1, which removes the add slot
        // for that relation from the list.
        addFamilyMember("patientCode=P301&patientName=Wu%20Min&fullName=Wu%20Min&authRelation=1");
        AddFamilyActivity activity = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        RecyclerView family = activity.findViewById(R.id.rv_family);
        AddFamilyAdapter adapter = (AddFamilyAdapter) family.getAdapter();
        // Rows are read only once the first item holds a member instead of an empty slot, which it
        // does once the server's members are in the list.
        await(() -> !adapter.getData().get(0).isEmpty());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            com.dalriro.health.app.bean.PatientInfo row = adapter.getData().get(i);
            // Members are recorded by code and empty slots as "add" plus their relation, so one
            // list captures both the order and which relations are still free.
            rows.add(row.isEmpty() ? "add " + row.getAuthRelation() : row.getPatientCode());
        }
        // relation 1 is taken; the "other relative" slot (4) stays and ends the list
        assertEquals(List.of("G-P1", "P301", "add 5", "add 3", "add 2", "add 4"), rows);
    }

    @Test
    public void myReservationsListTheAppointmentsTheServerKeepsForTheMember() throws Exception {
        MyReservationActivity activity = openReservationsOfANewMember("13900139014", "P310");
        // The current list fragment's root view is itself the RecyclerView, which the wait in
        // openReservationsOfANewMember has already filled.
        RecyclerView list = (RecyclerView) activity.getCurrentListFragment().getView();
        assertEquals(List.of("Dr. Wong"), rowTexts(list, R.id.doctor_name));
    }

    @Test
    public void theDeclarationButtonOpensTheFormForThatAppointment() throws Exception {
        MyReservationActivity activity = openReservationsOfANewMember("13900139019", "P311");
        RecyclerView list = (RecyclerView) activity.getCurrentListFragment().getView();
        // Layout is needed so the first row's declaration button exists and can be tapped.
        layOut(list);
        // The appointment code is read from the adapter before the tap so the URL can be compared
        // with it.
        String apptCode = ((com.dalriro.health.app.bean.ApptListBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                list.getAdapter()).getItem(0)).getApptCode();
        list.getChildAt(0).findViewById(R.id.tv_declaration).performClick();

        // The declaration form opens in a page that receives its address as the "url" extra.
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, apptCode != null && url.contains("/declaration/declarationForm?apptCode="));
        // Parsing the query keeps the check exact: the apptCode parameter must equal the row's
        // code, not merely appear somewhere in the URL.
        assertEquals(apptCode, android.net.Uri.parse(url).getQueryParameter("apptCode"));
    }

    @Test
    public void theEvaluateRouteListsTheMembersEvaluationsDoneOrNot() throws Exception {
        signIn("13900139015");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The router receives the member as a JSON parameters string, the way a React Native page
        // calls it, and the Intent it starts is replayed below.
        com.dalriro.health.app.RNAppNewModule.startActivityForRouter(host, "myEvaluateRNPage", "{\"patientCode\":\"P300\"}");
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        MyEvaluationActivity activity = Robolectric.buildActivity(MyEvaluationActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_evaluation);
        // As with the reservation list, the wait ends only when a row of view type 0 comes first.
        await(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemViewType(0) == 0);
        // One waiting and one done evaluation, in that order.
        assertEquals(List.of(activity.getString(R.string.i18n_evaluate_wait), activity.getString(R.string.i18n_evaluate_done)),
                rowTexts(list, R.id.tv_evaluation_status));
    }

    @Test
    public void theSignRouteListsTheFormsTheTappedMemberStillHasToSign() throws Exception {
        signIn("13900139016");
        addFamilyMember("patientCode=P320&patientName=Lin%20Hui");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The "mySign" route is called with empty parameters, so the page offers a member list and
        // the test picks P320 from it.
        com.dalriro.health.app.RNAppNewModule.startActivityForRouter(host, "mySign", "");
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        MyKnowInfoActivity activity = Robolectric.buildActivity(MyKnowInfoActivity.class, next).setup().get();
        MyKnowInfoFragment tab = (MyKnowInfoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ActivityMyKnowinfoBinding binding = androidx.databinding.DataBindingUtil.getBinding(tab.requireView());
        RecyclerView members = binding.patientSelectView;
        // The scan below has no bound and assumes P320 is already loaded.
        await(() -> members.getAdapter().getItemCount() > 1);
        // A fixed 200-pixel layout makes the member rows' view holders exist for the tap.
        members.layout(0, 0, 1080, 200);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> memberRows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) members.getAdapter();
        // Index of P320 in the adapter, found by scanning the items in order.
        int p320 = 0;
        while (!"P320".equals(((com.dalriro.health.app.bean.PatientInfo) memberRows.getItem(p320)).getPatientCode())) p320++;
        members.findViewHolderForAdapterPosition(p320).itemView.performClick();

        // The forms list is in the first page of the tab's pager; until that page has a view the
        // supplier returns null and await keeps polling.
        java.util.function.Supplier<RecyclerView> toSign = () -> {
            View page = tab.getPagerAdapter().getFragments().get(0).getView();
            return page == null ? null : androidx.databinding.DataBindingUtil.<FragmentMyKnowinfoPageBinding>getBinding(page).rvBill;
        };
        await(() -> toSign.get() != null && toSign.get().getAdapter().getItemCount() > 0);
        // one row, the form not signed yet, with its sign button
        assertEquals(List.of(activity.getString(R.string.i18n_wja91XgT_1647327057377_info)), rowTexts(toSign.get(), R.id.check_btn));
        // The first laid-out row's binding gives the form title directly.
        ItemKnowinfoLyBinding row = androidx.databinding.DataBindingUtil.getBinding(toSign.get().getChildAt(0));
        assertEquals("Admission consent", row.title.getText().toString());
        assertEquals(View.VISIBLE, toSign.get().getVisibility());
    }

    @Test
    public void aSignRowReusedForASignedFormOffersToViewIt() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The adapter runs without an activity or attached list: one view holder is created and
        // bound by hand, so rebinding can be tested on its own.
        KnowInfoAdapter adapter = new KnowInfoAdapter();
        // Apart from the title, the two beans differ only in their second argument, so the change
        // in button text and colour after rebinding comes from that field alone.
        adapter.setList(List.of(new KnowInfoBean("", 0, 5, null, null, null, "Admission consent", null, null, null, "", 0L),
                new KnowInfoBean("", 1, 5, null, null, null, "Surgery consent", null, null, null, "", 0L)));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        // A parent RecyclerView with a layout manager is supplied because creating a row's view
        // holder needs a parent view to inflate into.
        BaseDataBindingHolder<ItemKnowinfoLyBinding> row = adapter.onCreateViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        // the list scrolls and the same row is bound to the signed form
        adapter.bindViewHolder(row, 1);
        TextView button = row.getDataBinding().checkBtn;
        assertEquals(host.getString(R.string.mine_knowinfo_view), button.getText().toString());
        // The colour is compared as an ARGB int, so a rebind must set the colour as well as the
        // text.
        assertEquals(0xFF45D4A8, button.getCurrentTextColor());
    }

    @Test
    public void anAppointmentsDetailShowsTheServersRowsAndItsCancelReachesTheServer() throws Exception {
        signIn("13900139017");
        // Appointment A900 is opened by route; openAppointment returns only once its info rows
        // have loaded.
        ReservationDetailActivity activity = openAppointment("A900");
        ActivityReservationDetailBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Layout creates the row views, so the first row's binding can be read.
        layOut(binding.recyclerViewInfo);
        ApptDptItemBinding first = androidx.databinding.DataBindingUtil.getBinding(binding.recyclerViewInfo.getChildAt(0));
        assertEquals("Dr. Fong", first.subtitle.getText().toString());
        List<String> rows = new ArrayList<>();
        // Contents are read from the adapter's data, not from views, so rows outside the laid-out
        // area still count.
        for (ReservationDetailActivity.ReservationDetailItem row : ((ReservationDetailItemAdapter) binding.recyclerViewInfo.getAdapter()).getData()) {
            rows.add(row.getContent());
        }
        // doctor, clinic, department, member, (time), visit type, settlement
        assertEquals(List.of("Dr. Fong", "Central Clinic", "Cardiology", "Ma Li"), rows.subList(0, 4));
        assertEquals(List.of("Outpatient | Follow-up", activity.getString(R.string.i18n_self_pay)), rows.subList(5, 7));

        // booked: cancel and change time show, book again does not
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.GONE), List.of(binding.headlineText.getVisibility(),
                binding.captionText.getVisibility(), binding.statusText.getVisibility()));
        // the visit is far ahead, so cancelling is allowed: the confirm dialog, then the page reloads it from the server, cancelled
        binding.headlineText.performClick();
        // Idling lets the dialog fragment's transaction commit before the activity's fragments are
        // searched.
        ShadowLooper.idleMainLooper();
        com.dalriro.health.app.widget.dialog.ConfirmDialogFragment dialog = null;
        // The last ConfirmDialogFragment found wins; if none was shown, dialog stays null and
        // reading its view fails the test.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalriro.health.app.widget.dialog.ConfirmDialogFragment) dialog = (com.dalriro.health.app.widget.dialog.ConfirmDialogFragment) f;
        }
        assertEquals(activity.getString(R.string.i18n_0HO2CKtr_1642648331034_info),
                ((TextView) dialog.getView().findViewById(R.id.btn_dialog_right)).getText().toString());
        // Confirming sends the cancel, and the status text changes only after the reloaded
        // appointment comes back from the server, so the test waits for it.
        dialog.getView().findViewById(R.id.btn_dialog_right).performClick();
        await(() -> "Cancelled".contentEquals(binding.statusName.getText()));
        assertEquals("Cancelled", binding.statusName.getText().toString());
    }

    @Test
    public void anAppointmentsTimeChangesToTheDayAndSlotPickedOnTheChangeScreen() throws Exception {
        signIn("13900139018");
        ReservationDetailActivity detail = openAppointment("A900");
        ActivityReservationDetailBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // The caption button opens the change screen for this appointment.
        binding.captionText.performClick();
        ShadowLooper.idleMainLooper();
        // The change screen is started for a result, so its Intent is taken from
        // getNextStartedActivityForResult and replayed.
        ModifyReservationActivity modify = Robolectric.buildActivity(ModifyReservationActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ActivityModifyReservationBinding page = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) modify.findViewById(android.R.id.content)).getChildAt(0));
        // The clinic name is the second child of the hospital row; waiting for it means the
        // appointment has loaded before the date picker is opened.
        TextView clinic = (TextView) page.hospitalLayout.getChildAt(1);
        await(() -> "Central Clinic".contentEquals(clinic.getText()));

        // the day: the calendar lists the doctor's days; 12 January 2027 is open
        page.llSelectDate.performClick();
        // The calendar opens in a popup window with no real window behind it, so its content is
        // measured and laid out by hand before touching it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        // The month grid is found by type anywhere in the popup's view tree.
        View month = find(calendar, com.haibin.calendarview.MonthView.class);
        float cell = month.getWidth() / 7f; // weeks from Sunday; 1 January 2027 is a Friday, so the 12th is row 2, column 2
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart count as a tap; x = 2.5 cells is the
        // middle of the third column, and y is 10 pixels into the third of six week rows.
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 2.5f * cell, 2 * month.getHeight() / 6f + 10, 0));
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 2.5f * cell, 2 * month.getHeight() / 6f + 10, 0));
        ShadowLooper.idleMainLooper();
        // The picked day shows in the date row's second child, formatted with dots.
        assertEquals("2027.01.12", ((TextView) page.llSelectDate.getChildAt(1)).getText().toString());

        // the slot, then submit: the server keeps the appointment's new time
        ShadowLooper.idleMainLooper();
        // The slot list opens as a dialog fragment tagged "modifyReservationSelectTime", which is
        // looked up after idling.
        page.timeLayout.performClick();
        ShadowLooper.idleMainLooper();
        SchedulingListDialog slots = (SchedulingListDialog) modify.getSupportFragmentManager().findFragmentByTag("modifyReservationSelectTime");
        RecyclerView slotList = slots.getDialog().findViewById(R.id.rv_schedule);
        // The dialog's slot list must be laid out before its first row can be tapped.
        layOut(slotList);
        slotList.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The first slot's start time is the value the server must hold once the change is
        // submitted.
        String start = slots.getAdapter().getData().get(0).getStartTime();
        ((android.view.ViewGroup) page.bottomContainer).getChildAt(0).performClick();
        // Waiting until the screen is finishing marks the end of the submit before the appointment
        // is read back.
        await(modify::isFinishing);
        // The appointment is read back from the server, and its JSON subscribeTime must equal the
        // picked slot's start time.
        assertTrue(serverGet("app-rest/app/subscribe/marge/v2/queryApptdetail?apptCode=A900").contains("\"subscribeTime\":\"" + start + "\""));
    }

    /**
     * Opens an appointment's detail page through the router with its code and a site code as JSON
     * parameters, replays the started Intent and returns once the info list has rows.
     */
    private ReservationDetailActivity openAppointment(String code) throws InterruptedException {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.dalriro.health.app.RNAppNewModule.startActivityForRouter(host, "outpatientAppointDetailPage", "{\"apptCode\":\"" + code + "\",\"siteCode\":\"HK01\"}");
        ReservationDetailActivity activity = Robolectric.buildActivity(ReservationDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ActivityReservationDetailBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        await(() -> binding.recyclerViewInfo.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Depth-first search that returns the first view of the given type, the start view included,
     * or null when the tree holds none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sends a GET with the session token and returns the body as UTF-8 text; an IOException, which
     * also covers error statuses, becomes an AssertionError so the method works inside lambdas
     * that can't throw checked exceptions.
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
