/*
 * Uploads each already formatted record as a JSON POST body to one fixed URL, asynchronously
 * through OkHttp. When the call fails or the server answers with a non-success status, the same
 * level, tag and message are logged again through the logger that LoggerFactory returns for
 * "file".
 */
package com.dalriro.health.app.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class ElasticSearchLogStrategy implements LogStrategy {

    private final OkHttpClient client;
    private final String url;

    public ElasticSearchLogStrategy(String url) {
        // One client per instance is reused for every upload.
        client = new OkHttpClient();
        this.url = url;
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        // A null message is rejected before any request is built.
        Preconditions.checkNotNull(message);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), message))
                .build();

        // Falls back to the file logger when the upload fails.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Runs on an OkHttp worker thread, not on the thread that called log.
                LoggerFactory.get("file").log(level, tag, message);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                // Only the status code is read afterwards, so the body can be closed first; a 400
                // or 500 response, for example, falls back to the file logger.
                response.close();
                if (!response.isSuccessful()) {
                    LoggerFactory.get("file").log(level, tag, message);
                }
            }
        });
    }
}
