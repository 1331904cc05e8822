package com.dalriro.health.app.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalriro.health.app.bean.ApptListBean;
import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseException;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.LoginApi;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * Jobs that rest on what the server keeps, through the app's own clients (HttpManager and its
 * services, pointed at stubs/backend by the saved setting): an appointment a signed-in user submits
 * is on the appointments page, and marked cancelled once cancelled; a wrong SMS code fails the sign-in with the
 * server's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class BackendStoreTest {

    private BackendServer server;
    private ApiService api;

    @Before
    public void pointAppAtStandIn() throws Exception {
        server = BackendServer.shared();
        server.reset();
        Session.INSTANCE.logout();
        api = HttpManager.getInstance().getApiService();
    }

    @Test
    public void submittedAppointmentIsListedAndMarkedCancelledOnceCancelled() {
        Session.INSTANCE.setToken(signIn("13800000001", null).getData().getToken());
        Map<String, String> form = new HashMap<>();
        form.put("patientCode", "P1");
        form.put("scheduleId", "S1");
        String apptCode = HttpManager.getInstance().getService(ServiceApi.class).submitMergeAppt("SITE", form)
                .compose(HttpManager.checkResult()).blockingFirst().getData();

        BasePagingBean<ApptListBean> page = api.getApptPage("P1", 1, 1, 10).blockingFirst().getData();
        assertEquals(1, page.getTotal());
        assertEquals(apptCode, page.getRecords().iterator().next().getApptCode());

        api.cancelAppt("SITE", apptCode).compose(HttpManager.checkResult()).blockingFirst();
        assertEquals(Integer.valueOf(4), api.getApptPage("P1", 1, 1, 10).blockingFirst().getData().getRecords().iterator().next().getSubscribeStatus());
    }

    @Test
    public void wrongSmsCodeFailsTheSignInWithTheServersCode() {
        Throwable error = null;
        try {
            signIn("13800000002", "wrong");
        } catch (BaseException e) {
            error = e;
        }
        assertTrue(error instanceof BaseException);
        assertEquals(403, ((BaseException) error).getErrorCode());
    }

    /** Asks for an SMS code and signs in with it (or with the code given), as the sign-in page does. */
    private BaseResponseBody<com.dalriro.health.app.data.bean.UserBean> signIn(String phone, String code) {
        api.getSmsValidationCode("86", phone, null, "6").compose(HttpManager.checkResult()).blockingFirst();
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("code", code != null ? code : server.lastCode(phone));
        return HttpManager.getInstance().getService(LoginApi.class).loginOfValidation(form)
                .compose(HttpManager.checkResult()).blockingFirst();
    }
}
