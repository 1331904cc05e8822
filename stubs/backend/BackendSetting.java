/*
 * Part of the stand-in for the hospital's server (see BackendServer): the setting that points the app
 * at it. EnvConfig reads a ConfigBean JSON saved under the key "config" of the preferences
 * "sharepreference_datas" (SpUtils) before it falls back to the asset config.prod.json. This writes
 * that asset with its hosts (all on 127.0.0.1) moved to the stand-in's base URL. EnvConfig reads the
 * setting once per process, so write it before the app first asks for its config.
 */
package backend;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class BackendSetting {

    private static final String ASSET_HOST = "http://127.0.0.1";

    private BackendSetting() {
    }

    public static void pointAppAt(Context context, String baseUrl) throws IOException {
        JsonObject config;
        try (InputStream in = context.getAssets().open("config.prod.json")) {
            config = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        moveHosts(config, baseUrl.replaceAll("/$", "")); // the host is bare, its paths start with "/"
        context.getSharedPreferences("sharepreference_datas", Context.MODE_PRIVATE)
                .edit().putString("config", config.toString()).commit();
    }

    private static void moveHosts(JsonObject object, String baseUrl) {
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            JsonElement value = e.getValue();
            if (value.isJsonObject()) {
                moveHosts(value.getAsJsonObject(), baseUrl);
            } else if (value.isJsonPrimitive() && value.getAsString().startsWith(ASSET_HOST)) {
                e.setValue(new JsonPrimitive(baseUrl + value.getAsString().substring(ASSET_HOST.length())));
            }
        }
    }
}
