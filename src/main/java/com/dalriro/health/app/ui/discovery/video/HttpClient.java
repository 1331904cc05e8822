/*
 * Runs asynchronous GET requests over one shared OkHttp client with 10-second connect, write and
 * read timeouts. get and getWithParams build a request and enqueue it with a ResponseCallback.
 * That callback parses the body as JSON and counts it as a success only when its "code" field
 * reads "200". A success, a non-200 code with its message, an unparsable body and a transport
 * failure are each posted through a Handler on the main Looper, so HttpCallback methods run on the
 * UI thread.
 */
package com.dalriro.health.app.ui.discovery.video;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    private OkHttpClient.Builder clientBuilder;
    private OkHttpClient client;
    /**
     * volatile so the double-checked lazy creation in getInstance hands a fully built instance to
     * other threads.
     */
    private static volatile HttpClient instance;
    /**
     * Bound to the main Looper, so posted callbacks run on the UI thread whichever thread OkHttp
     * calls back on.
     */
    private Handler mainHandler;

    private HttpClient() {
        clientBuilder = new OkHttpClient.Builder();
        mainHandler = new Handler(Looper.getMainLooper());
        configureClient();
    }

    private void configureClient() {
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        client = clientBuilder.build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                // Checked again inside the lock so two threads that both pass the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void get(String url, HttpCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new ResponseCallback(request, callback));
    }

    public void getWithParams(String url, HashMap<String, String> params, HttpCallback callback) {
        Request request = new Request.Builder()
                .url(buildUrl(url, params))
                .build();
        Call call = client.newCall(request);
        call.enqueue(new ResponseCallback(request, callback));
    }

    /**
     * Joins params as key=value pairs with "&" in the map's iteration order and appends them after
     * "?"; for example "/v" with {a=1, b=2} can give "/v?a=1&b=2", and a null or empty map returns
     * url unchanged.
     */
    public String buildUrl(String url, Map<String, String> params) {
        if (params != null) {
            Set<String> keys = params.keySet();
            if (!keys.isEmpty()) {
                StringBuilder urlBuilder = new StringBuilder();
                // first becomes true once a pair is written, so "&" goes before every pair except
                // the first.
                boolean first = false;
                for (String key : keys) {
                    if (first) {
                        urlBuilder.append("&");
                    }
                    urlBuilder.append(key).append("=").append(params.get(key));
                    first = true;
                }
                url += "?" + urlBuilder.toString();
            }
        }
        return url;
    }

    class ResponseCallback implements Callback {

        private Request request;
        private HttpCallback callback;

        public ResponseCallback(Request request, HttpCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            if (callback != null)
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read once and kept as a string, because the same text is both parsed and
            // passed to onSuccess.
            final String body = response.body().string();
            try {
                final JSONObject object = new JSONObject(body);
                // A missing "code" makes getString throw, which lands in the catch below;
                // org.json's getString also turns a numeric 200 into "200".
                if ("200".equals(object.getString("code"))) {
                    if (callback != null)
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(request, body);
                            }
                        });
                } else {
                    if (callback != null)
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The message is read on the main thread; if it is missing,
                                    // the JSONException is wrapped and reported in its place.
                                    callback.onError(request, new IOException("" + object.getString("message")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError(request, new IOException(e));
                                }
                            }
                        });

                }

            } catch (final JSONException e) {
                // If the body is not JSON or has no code field, the exception is printed and
                // passed to onError.
                e.printStackTrace();
                if (callback != null)
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(request, new IOException(e));
                        }
                    });
            }
        }
    }

    /**
     * Both methods receive the original Request so a caller can tell which call finished, and both
     * run on the main thread.
     */
    public interface HttpCallback {
        public void onSuccess(Request request, String data);

        public void onError(Request request, IOException e);
    }
}
