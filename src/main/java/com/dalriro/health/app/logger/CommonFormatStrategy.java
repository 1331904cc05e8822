/*
 * Turns each log call into one JSON record carrying app, device and user metadata, and hands its
 * text to the configured LogStrategy. Callers set values on a Builder, obtained through builder(),
 * and build() copies them into a new strategy. The constructor also reads the HarmonyOS version
 * and the locale once, so every record from one instance carries the same values for them. The
 * user id, env and device id providers are invoked again on each log call, so those fields show
 * their state at logging time.
 */
package com.dalriro.health.app.logger;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

class CommonFormatStrategy implements FormatStrategy {

    private int versionCode;
    private String versionName;

    private String project;
    private LogStrategy strategy;
    /**
     * Providers may stay null when their setter was never called; log checks each one before
     * invoking it.
     */
    private Function0<Integer> userIdProvider;
    private Function0<String> envProvider;
    private Function0<String> deviceIdProvider;
    private String harmonyOsVersion;
    /**
     * Taken once at construction, so a later change to the default locale does not reach the
     * records.
     */
    private String locale;

    public CommonFormatStrategy(@NonNull Builder builder) {
        // Only the builder is checked here; unset builder fields arrive as null, or 0 for
        // versionCode.
        Preconditions.checkNotNull(builder);
        strategy = builder.strategy;
        versionName = builder.versionName;
        versionCode = builder.versionCode;
        project = builder.project;
        userIdProvider = builder.userIdProvider;
        deviceIdProvider = builder.deviceIdProvider;
        envProvider = builder.envProvider;
        harmonyOsVersion = readHarmonyOsVersion();
        locale = Locale.getDefault().toString();
    }

    // Reads the HarmonyOS platform version from the system properties; "-1" when unavailable.
    private String readHarmonyOsVersion() {
        String version = "-1";
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; any
            // failure, including its absence, is caught as a Throwable and the default stays.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            String hwos = (String) get.invoke(systemProperties, "hw_sc.build.platform.version");
            // A null or empty property also keeps the default.
            if (!TextUtils.isEmpty(hwos)) {
                version = hwos;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return version;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        try {
            JSONObject json;

            // A BIZ message must already be JSON object text; if it is not, the JSONException
            // jumps to the catch, the stack trace is printed and nothing reaches the strategy. For
            // example, {"module":"pay"} keeps its key and gains the metadata below, and a key that
            // the metadata also writes, such as "project", is overwritten.
            if (level == LogLevel.BIZ.getLevel()) {
                json = new JSONObject(message);
            } else if (level == LogLevel.CRASH.getLevel()) {
                json = new JSONObject();
                json.put("module", "application");
                json.put("event", "crash");
                json.put("result", message);
            } else {
                json = new JSONObject();
                json.put("module", "application");
                json.put("event", "log");
                json.put("result", message);
            }

            if (userIdProvider != null) {
                int userId = userIdProvider.invoke();
                // A user id of 0 or less leaves the "userId" key out.
                if (userId > 0) {
                    json.put("userId", userId);
                }
            }
            if (envProvider != null) {
                json.put("env", envProvider.invoke());
            }
            json.put("project", project);
            // Without a provider the device id is written as an empty string.
            json.put("deviceId", deviceIdProvider != null ? deviceIdProvider.invoke() : "");
            json.put("versionName", versionName);
            json.put("versionCode", versionCode);
            json.put("os", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            // A fresh random id and the current time for each record keep otherwise identical
            // records apart.
            json.put("uuid", UUID.randomUUID().toString());
            json.put("timestamp", System.currentTimeMillis());
            json.put("harmonyOSVersion", harmonyOsVersion);
            json.put("locale", locale);

            // Level and tag pass through unchanged; only the message is replaced by the serialized
            // record.
            strategy.log(level, tag, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setters return the builder for chaining; the provider, strategy and version name setters
     * reject null, while project and version code take any value.
     */
    public final static class Builder {

        private int versionCode;
        private String versionName;

        private String project;
        private LogStrategy strategy;
        private Function0<Integer> userIdProvider;
        private Function0<String> deviceIdProvider;
        private Function0<String> envProvider;

        private Builder() {
        }

        /**
         * Each call creates a new strategy from the current values and reads the HarmonyOS version
         * again.
         */
        public CommonFormatStrategy build() {
            return new CommonFormatStrategy(this);
        }

        public Builder setDeviceIdProvider(@NonNull Function0<String> deviceIdProvider) {
            Preconditions.checkNotNull(deviceIdProvider);
            this.deviceIdProvider = deviceIdProvider;
            return this;
        }

        public Builder setEnvProvider(@NonNull Function0<String> envProvider) {
            Preconditions.checkNotNull(envProvider);
            this.envProvider = envProvider;
            return this;
        }

        public Builder setLogStrategy(@NonNull LogStrategy strategy) {
            Preconditions.checkNotNull(strategy);
            this.strategy = strategy;
            return this;
        }

        public Builder setProject(String project) {
            this.project = project;
            return this;
        }

        public Builder setUserIdProvider(@NonNull Function0<Integer> userIdProvider) {
            Preconditions.checkNotNull(userIdProvider);
            this.userIdProvider = userIdProvider;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(@NonNull String versionName) {
            Preconditions.checkNotNull(versionName);
            this.versionName = versionName;
            return this;
        }
    }
}
