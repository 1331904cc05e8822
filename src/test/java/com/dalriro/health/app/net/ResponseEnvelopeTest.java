/*
 * Drives the network layer's response checks against the shared BackendServer: checkResult with a
 * ResultObserver, the CheckResponseFunction mapper, and unwrapOptional applied to live calls and
 * to hand-built bodies. setUp resets the server, signs the session out and takes ApiService from
 * RetrofitHelper, so each test starts anonymous. signIn puts a server-issued token into Session
 * for the expiry test. NetBackend.await and Recorder.awaitDone both pump the main looper while
 * waiting, because results arrive on the main thread.
 */
package com.dalriro.health.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalriro.health.app.bean.DictBean;
import com.dalriro.health.app.core.OptionT;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.net.exception.ServerErrorException;
import com.dalriro.health.app.net.exception.TokenExpiredException;
import com.dalriro.health.app.utils.Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.dalriro.health.app.backend.BackendTestApp;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

/**
 * The envelope rules of the network layer, through RetrofitHelper's own client against the
 * server stand-in: code 0 passes, any other code fails with that code, and the unwrapping maps
 * the token and server codes to their exceptions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ResponseEnvelopeTest {

    private BackendServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        // start resets the shared server, so codes and tokens from earlier tests in this JVM are
        // gone.
        server = NetBackend.start();
        // Session is static and survives between Robolectric tests, so logging out keeps an
        // earlier test's login from leaking into this one.
        Session.INSTANCE.logout();
        api = RetrofitHelper.getInstance().getApiService();
    }

    @Test
    public void codeZeroReachesResultObserverAndOtherCodesFailWithTheirCode() throws Exception {
        Recorder<BaseResponseBody<DictBean>> dict = new Recorder<>();
        // checkResult is composed before subscribe, so the Recorder is handed a body only when its
        // code passes; a code-0 body ends up in data and failure stays null.
        api.getDictAll().compose(RetrofitHelper.checkResult()).subscribe(dict);
        dict.awaitDone();
        assertNull(dict.failure);
        assertEquals(0, dict.data.getCode());
        assertNotNull(dict.data.getData().getDICT());

        // Not signed in: the stand-in answers 11 for the user's own data.
        Recorder<BaseResponseBody<UserBean>> user = new Recorder<>();
        api.getUserInfo().compose(RetrofitHelper.checkResult()).subscribe(user);
        user.awaitDone();
        assertNull(user.data);
        // The cast requires the failure to be a BaseException; any other type fails the test with
        // a ClassCastException rather than an assertion message.
        assertEquals(11, ((BaseException) user.failure).getErrorCode());

        // The same rule through the plain map operator: the test expects the map step to end the
        // stream with a BaseException carrying code 11.
        TestObserver<Object> checked = NetBackend.await(api.getUserInfo().map(CheckResponseFunction.INSTANCE));
        checked.assertError(e -> e instanceof BaseException && ((BaseException) e).getErrorCode() == 11);
    }

    @Test
    public void unwrapOptionalMapsServerCodes() throws Exception {
        // Code 9 is expected to become TokenExpiredException, and codes 1 and 6 become
        // ServerErrorException.
        assertTrue(unwrapError(9, "expired") instanceof TokenExpiredException);
        assertTrue(unwrapError(1, "x") instanceof ServerErrorException);
        assertTrue(unwrapError(6, "x") instanceof ServerErrorException);
        // For code 8 the server's message is expected to be hidden: the message is empty and the
        // error code is -1 instead of 8.
        Throwable eight = unwrapError(8, "hidden");
        assertEquals("", eight.getMessage());
        assertEquals(-1, ((BaseException) eight).getErrorCode());
        // Any other code keeps both the server's code and its message, for example 403 together
        // with the validation text.
        BaseException other = (BaseException) unwrapError(403, "wrong validation code");
        assertEquals(403, other.getErrorCode());
        assertEquals("wrong validation code", other.getMessage());

        // Code 0 with no data still emits, as an empty holder.
        TestObserver<OptionT<Object>> ok = NetBackend.await(
                Observable.just(body(0, "success")).compose(RetrofitHelper.getInstance().unwrapOptional()));
        ok.assertValue(v -> v.getValue() == null);
    }

    @Test
    public void expiredTokenSignsTheUserOutAndFailsAsTokenExpired() throws Exception {
        // Signs in through raw URL calls, so the token is issued by the server and stays valid
        // until expireTokens.
        signIn("5550100");
        TestObserver<OptionT<UserBean>> before = NetBackend.await(
                api.getUserInfo().compose(RetrofitHelper.getInstance().unwrapOptional()));
        before.assertValue(v -> "5550100".equals(v.getValue().getPhone()));
        assertTrue(Session.INSTANCE.isLoggedIn());

        // Tokens are invalidated only on the server; the app still holds the old token, so the
        // next getUserInfo reaches the server with it.
        server.expireTokens();
        TestObserver<OptionT<UserBean>> after = NetBackend.await(
                api.getUserInfo().compose(RetrofitHelper.getInstance().unwrapOptional()));
        after.assertError(TokenExpiredException.class);
        // Beyond the failure, unwrapOptional is expected to sign the session out and leave the
        // token as an empty string.
        assertFalse(Session.INSTANCE.isLoggedIn());
        assertEquals("", Session.INSTANCE.getToken());
    }

    /** Signs in with an SMS code through the app's own generic calls, and keeps the token. */
    private void signIn(String phone) throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("areaCode", "852");
        query.put("phone", phone);
        // The SMS request has to come first, because lastCode reads the code the server generated
        // for this phone only after this call.
        NetBackend.await(api.getFromUrl("/app-rest/app/sms/validation-code", null, query, new HashMap<>()))
                .assertNoErrors();
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("code", server.lastCode(phone));
        String answer = NetBackend.await(
                api.postFormUrl("/app-rest/app/login/loginOfValidation", null, form, new HashMap<>())).values().get(0);
        JsonObject user = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        // The token and id are copied into Session from the response's data object, so Session
        // reports signed in with the server's token before the next call.
        Session.INSTANCE.setToken(user.get("token").getAsString());
        Session.INSTANCE.setLoginState(true, user.get("id").getAsInt());
    }

    /**
     * Builds an envelope with no data set, so unwrapOptional can be checked without any network
     * call.
     */
    private static BaseResponseBody<Object> body(int code, String msg) {
        BaseResponseBody<Object> body = new BaseResponseBody<>();
        body.setCode(code);
        body.setMsg(msg);
        return body;
    }

    /**
     * Runs one hand-built body through unwrapOptional and returns the error that ended the stream;
     * assertError fails the test if the stream emitted a value instead.
     */
    private static Throwable unwrapError(int code, String msg) throws Exception {
        TestObserver<OptionT<Object>> observer = NetBackend.await(
                Observable.just(body(code, msg)).compose(RetrofitHelper.getInstance().unwrapOptional()));
        // A one-slot array lets the predicate lambda hand the error out, since a lambda cannot
        // assign a local variable.
        Throwable[] error = new Throwable[1];
        observer.assertError(e -> {
            error[0] = e;
            return true;
        });
        return error[0];
    }

    /** The app's ResultObserver, keeping what it was handed. */
    private static final class Recorder<T> extends ResultObserver<T> {
        T data;
        Throwable failure;
        /**
         * onFailure and onComplete both set done, so awaitDone stops on either outcome; onData
         * alone does not end the wait.
         */
        boolean done;

        @Override
        public void onData(T t) {
            data = t;
        }

        @Override
        public void onFailure(Throwable t) {
            failure = t;
            done = true;
        }

        @Override
        public void onComplete() {
            done = true;
        }

        /**
         * Waits at most 30 seconds and returns quietly on timeout, leaving data and failure null
         * for the caller's assertions to report.
         */
        void awaitDone() throws InterruptedException {
            long end = System.currentTimeMillis() + 30_000;
            while (!done && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
    }
}
