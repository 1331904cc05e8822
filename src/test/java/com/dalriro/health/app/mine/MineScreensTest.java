/*
 * Drives three screens of the Me section in Robolectric against the shared in-process
 * BackendServer, and checks what each screen shows, toasts and stores. Each test starts from a
 * reset server and a signed-out Session. The await helper pumps the main looper until a condition
 * holds, so asynchronous server answers can reach the screens. The nickname test signs in through
 * the app's own HTTP services, reading back the SMS code the server recorded, before it opens its
 * screen.
 */
package com.dalriro.health.app.mine;

import com.dalriro.health.app.backend.BackendTestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.LoginApi;
import com.dalriro.health.app.ui.email.EmailActivity;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.ui.mine.ModifyNickNameActivity;
import com.dalriro.health.app.ui.mine.MyRightAdapter;
import com.dalriro.health.app.ui.mine.MyRightViewModel;
import com.dalriro.health.app.data.bean.RightUseRecord;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.state.PushStateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The Me part's screens against the server stand-in: report e-mail, VIP rights, nickname. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MineScreensTest {

    /**
     * The process-wide server, fetched again in setUp; the nickname test reads the last SMS code
     * it issued for a phone.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Resetting the shared server gives each test the server's starting data; for example, the
        // VIP test expects three unused rights.
        server = BackendServer.shared();
        server.reset();
        // Signing out first makes the route test's first "sendEmail" call see no user, so that
        // call is sent to the sign-in screen.
        Session.INSTANCE.logout();
        // The splash marks the app started before any other screen opens.
        PushStateManager.getInstance().setState(1);
    }

    /**
     * Robolectric keeps static state for the next test: this test's user (whose token its fresh
     * app must not send) and this test's screens in ActivityFinder (which would make that app
     * believe the sign-in screen is open and never sign a refused token out).
     */
    @After
    public void leave() {
        Session.INSTANCE.logout();
        ActivityFinder.finishAll();
    }

    /**
     * Polls done about every 10 ms for at most 30 000 ms, idling the main looper on each round so
     * that callbacks posted to the main thread run. On timeout it returns quietly and the caller's
     * next assertion fails with the actual value. The final idle runs any work posted after the
     * condition turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theReportIsSentOnlyToAnAddressWithAnAt() throws Exception {
        // The route key the report screens use opens the e-mail screen with the report's details.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // getNextStartedActivity consumes the started intent, so each assertion sees only the
        // start made by the call just before it.
        RNAppNewModule.startActivityForRouter(host, "sendEmail", null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Once user 1 is marked signed in, the same route key reaches EmailActivity instead of
        // LoginActivity.
        Session.INSTANCE.setLoginState(true, 1);
        RNAppNewModule.startActivityForRouter(host, "sendEmail", null);
        assertEquals(EmailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The email_info extra is a JSON object whose address is empty; with the input empty, the
        // submit button starts disabled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailActivity.class)
                .putExtra("email_info", "{\"email\":\"\",\"mailType\":\"1\",\"reportId\":\"R7\"}");
        EmailActivity activity = Robolectric.buildActivity(EmailActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.email_edittext);
        TextView submit = activity.findViewById(R.id.tv_submit);
        assertFalse(submit.isEnabled());

        // An address without '@' only raises the format-error toast and leaves the screen open.
        input.setText("patient.example.org");
        submit.performClick();
        assertEquals(activity.getString(R.string.i18n_email_format_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With '@' the report is sent; the test waits for the screen to finish, then checks the
        // sent toast and the "sendEmail" preference set to "success".
        input.setText("patient@example.org");
        submit.performClick();
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.i18n_email_send_tips_01), ShadowToast.getTextOfLatestToast());
        assertEquals("success", SpUtils.getString("sendEmail"));
    }

    @Test
    public void vipRightsListTheUsesTheServerKeeps() throws Exception {
        // The screen's layout holds a SmartRefreshLayout, which does not inflate here yet: its
        // records and rows are checked through the screen's own view model and adapter.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The view model is taken from a plain host activity's provider and given that host as
        // lifecycle owner before fetchRecords; the records LiveData stays null until the response
        // arrives, which the next await polls for.
        MyRightViewModel model = new ViewModelProvider(host).get(MyRightViewModel.class);
        model.setLifecycleOwner(host);
        model.fetchRecords();
        await(() -> model.getRecords().getValue() != null);
        RightUseRecord records = model.getRecords().getValue().getData();
        // After the reset, the server reports 3 unused uses.
        assertEquals(Integer.valueOf(3), records.getUnusedSumTimes());

        // The rows are bound through a RecyclerView built in code; measure and layout with
        // 1080×2000 bounds make it create the first rows, so getChildAt(0) and getChildAt(1)
        // exist.
        MyRightAdapter adapter = new MyRightAdapter(R.layout.my_right_item);
        adapter.setList(records.getAppVipBenefitsUseHistoryList());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // The status text of the first two history entries: the first is expected to read used and
        // the second returned.
        TextView used = list.getChildAt(0).findViewById(R.id.actv_status);
        TextView returned = list.getChildAt(1).findViewById(R.id.actv_status);
        assertEquals(host.getString(R.string.i18n_used), used.getText().toString());
        assertEquals(host.getString(R.string.i18n_returned), returned.getText().toString());
    }

    @Test
    public void aNicknameIsSavedForTheSignedInUserAndABlankOneIsNot() throws Exception {
        // Requests a code for this phone under dial code "86"; blockingFirst makes this call, and
        // the login below, run to completion before the next step.
        String phone = "13900139000";
        HttpManager.getInstance().getService(ApiService.class).getSmsValidationCode("86", phone, null, "6")
                .compose(HttpManager.checkResult()).blockingFirst();
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        // lastCode returns the code the server recorded for this phone, standing in for the SMS
        // the user would read.
        form.put("code", server.lastCode(phone));
        UserBean user = HttpManager.getInstance().getService(LoginApi.class).loginOfValidation(form)
                .compose(HttpManager.checkResult()).blockingFirst().getData();
        // Storing the token and id makes the later save and getUserInfo requests run as this user.
        Session.INSTANCE.setToken(user.getToken());
        Session.INSTANCE.setLoginState(true, user.getId());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyNickNameActivity.class)
                .putExtra("nickName", "Old");
        ModifyNickNameActivity activity = Robolectric.buildActivity(ModifyNickNameActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.etNickName);
        assertEquals("Old", input.getText().toString());

        // A whitespace-only nickname is refused with the tips_03 toast.
        input.setText("   ");
        activity.findViewById(R.id.text_right).performClick();
        assertEquals(activity.getString(R.string.i18n_nickname_tips_03), ShadowToast.getTextOfLatestToast());

        // A real nickname is saved; after the screen finishes, getUserInfo asks the server
        // directly, which confirms it stored "Mei" and not only that the screen closed.
        input.setText("Mei");
        activity.findViewById(R.id.text_right).performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        UserBean stored = HttpManager.getInstance().getService(ApiService.class).getUserInfo()
                .compose(HttpManager.checkResult()).blockingFirst().getData();
        assertEquals("Mei", stored.getNickName());
    }
}
