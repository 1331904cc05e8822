/*
 * Brings up the app's process-wide services and also serves as the React Native host.
 * attachBaseContext wraps the base context with the saved language before anything else runs.
 * onCreate publishes the static instance, then initializes libraries; the heavier setup depends on
 * a stored launch flag, and some steps also require the main process. getResources hands out
 * language-aware resources, and the activity callbacks keep a registry of open BaseActivity and
 * H5Activity screens along with per-screen keyboard and floating-message helpers.
 */
package com.dalriro.health.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.alipay.mobile.nebulacore.ui.H5TransActivity;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.dalriro.health.app.bean.DictBean;
import com.dalriro.health.app.config.flags.FeatureFlags;
import com.dalriro.health.app.lang.LangRepositoryReadXmlKt;
import com.dalriro.health.app.lang.newm.LanguageResources;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.sdkinit.ReactNativeInit;
import com.dalriro.health.app.utils.sdkinit.PushInit;
import com.dalriro.health.app.utils.sdkinit.X5Init;
import com.dalriro.health.app.utils.sdkinit.RefreshInit;
import com.dalriro.health.app.utils.sdkinit.UmengInit;
import com.dalriro.health.app.utils.sdkinit.YouzanInit;
import com.dalriro.health.app.utils.AssetUtils;
import com.dalriro.health.app.utils.DeviceIdUtils;
import com.dalriro.health.app.utils.cache.HomeCache;
import com.dalriro.health.app.logger.LogUploadKt;
import com.dalriro.health.app.widget.floatmessage.FloatMessageManager;
import com.dalriro.health.app.webapp.SoftkeyboardObserver;
import com.dalriro.health.app.webapp.WebAppInitializer;
import com.microsoft.codepush.react.CodePush;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import me.weishu.reflection.Reflection;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class App extends Application implements ReactApplication {

    /**
     * Starts true, then is flipped by ApplicationObserver on process start and stop events.
     */
    private boolean foreground = true;
    /**
     * Null until onCreate assigns it, so the static accessors below return null if called earlier,
     * for example from attachBaseContext.
     */
    public static App instance;

    private Resources resources;

    /**
     * Built during construction; its instance manager is first requested in onCreate, after
     * SoLoader.init.
     */
    private final ReactNativeHost reactNativeHost =
            new ReactNativeHost(this) {
                @Nullable
                @Override
                protected String getJSBundleFile() {

                    // The bundle location is taken from CodePush rather than from the default
                    // assets bundle.
                    return CodePush.getJSBundleFile();
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    // The autolinked package list is extended with the app's two own packages.
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    packages.add(new AppReactPackage());
                    packages.add(new EventEmitterPackage());
                    return packages;
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }

                @Override
                public boolean getUseDeveloperSupport() {
                    // Developer support is off, so the bundle always comes from getJSBundleFile
                    // and not from a development server.
                    return false;
                }
            };

    /**
     * Sets the global player configuration so video views created afterwards use the
     * ExoPlayer-backed factory; onCreate runs it first.
     */
    private void initVideoPlayer() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build());
    }

    /**
     * The six static accessors below all return the same instance field.
     */
    public static final App getInstance() {
        return instance;
    }

    public static App get() {
        return instance;
    }

    public static App c() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context appContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced by a language-adjusted one before super stores it, so later
        // resource lookups through the base context see the saved language.
        super.attachBaseContext(LanguageUtils.applySavedLanguage(base));
        // MultiDex.install needs the attached base context, so it must follow the super call.
        MultiDex.install(this);
        WebAppInitializer.INSTANCE.setup(this);
        Reflection.unseal(base);
    }

    public FragmentActivity getCurrentActivity() {
        return ActivityFinder.getCurrentActivity();
    }

    public FragmentActivity getTopActivity() {
        return getCurrentActivity();
    }

    public boolean isForeground() {
        return foreground;
    }
    /**
     * Inner rather than static because it writes the enclosing app's foreground field; onCreate
     * attaches it to the process lifecycle.
     */
    class ApplicationObserver implements LifecycleObserver {

        /**
         * The process lifecycle sends ON_STOP after the app's last started activity stops and
         * ON_START when one starts again.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            foreground = false;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
            foreground = true;
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /**
     * Captured once in onCreate; while it is still empty, getResources never rebuilds its wrapper.
     */
    private String language = "";

    @Override
    public Resources getResources() {
        // Lazily wraps the framework resources on the first call.
        if (resources == null) {
            resources = new LanguageResources(super.getResources(), null);
        }
        // Runs only after onCreate has set instance; a new wrapper is built whenever the current
        // language differs from the captured one, and the captured value is not updated here.
        if (App.getInstance() != null) {
            if (!language.equals(LanguageUtils.getCurrentLanguage()) && !language.equals(""))
                resources = new LanguageResources(super.getResources(), null);
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The saved language is reapplied only when the new configuration is portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LanguageUtils.applySavedLanguage(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code run by the initializers below can reach App.getInstance().
        instance = this;
        initVideoPlayer();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());

        AppLogger.initRemoteLogger(this);

        // Must come before any getResources call that should compare against it.
        language = LanguageUtils.getCurrentLanguage();
        // The language packs that LangUpdateHelper unpacked on an earlier run, for LanguageResources.
        LangRepositoryReadXmlKt.readXml();

        // Native libraries must be loaded before the next line creates the React Native instance
        // manager.
        SoLoader.init(this, /* native exopackage */ false);
        ReactNativeInit.initReactNative(this, getReactNativeHost().getReactInstanceManager());

        // Both run on every launch and in every process, before the launch-flag check below.
        initDict();
        initPush();

        UmengInit.preInitUmeng(this);

        // True if either stored flag is set; on a run with neither flag, only the
        // pre-initialization above happens and the device id and SDK setup below are skipped.
        boolean isLaunched = SpUtils.getBoolean("firstIn")
                || SpUtils.getBoolean("isLaunched");

        if (isLaunched) {
            Session.INSTANCE.setDeviceId(DeviceIdUtils.INSTANCE.getDeviceId(this));
            X5Init.initX5(this);
            YouzanInit.initYouzan(this);
            PushInit.preparePush(this);
            UmengInit.initUmeng(this);
            WebAppInitializer.INSTANCE.init();
        }

        // These two run whether or not the app has been launched before.
        RefreshInit.initRefreshLayout();
        registerActivityCallbacks();

        // Also requires the main process, so other processes skip push start, feature flags, the
        // cache check, start events and log upload.
        if (isLaunched && isMainProcess()) {

            PushInit.initPush();
            FeatureFlags.load();

            HomeCache.INSTANCE.checkVersion(this);

            com.dalriro.health.app.logger.EventLogger.reportEventPairs("start");
            com.dalriro.health.app.logger.EventLogger.trackModuleEvent("application",
                    "start", null, null);

            LogUploadKt.uploadLogs(getExternalFilesDir("logs"));
        }
    }

    /**
     * Caches the server dictionary JSON under "spKeyDict", seeding it from the bundled dict.json
     * first so that a value exists even if the request fails.
     */
    private void initDict() {
        HttpManager.getInstance()
                .getApiService().getDictAll()
                .doOnSubscribe(d -> {
                    // Runs when the request is subscribed; because subscribeOn comes after it,
                    // this asset read happens on an io thread. Only an empty stored value is
                    // seeded, so a dictionary cached earlier is kept.
                    if (TextUtils.isEmpty(SpUtils.getString("spKeyDict"))) {
                        String json = AssetUtils.readAsset(App.this, "dict.json");
                        if (!TextUtils.isEmpty(json)) {
                            SpUtils.putString("spKeyDict", json);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(HttpManager.checkResult())
                .subscribe(new SimpleObserver<BaseResponseBody<DictBean>>() {
                    @Override
                    public void handleError(Throwable e) {
                        // Failures are only logged; the stored dictionary, whether seeded or from
                        // an earlier run, stays as it is.
                        AppLogger.logErrorTagged("initDict", e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<DictBean> value) {
                        // Null data leaves the stored value untouched; otherwise its DICT part
                        // replaces it as JSON.
                        if (value.getData() != null)
                            SpUtils.putString("spKeyDict", GsonUtils.INSTANCE.toJson(value.getData().getDICT()));
                    }
                });
    }

    /**
     * Credentials come from the environment config; this init runs in every process, while the
     * push start in onCreate is limited to the main process.
     */
    private void initPush() {
        PushInitConfig config = new PushInitConfig.Builder()
                .appKey(EnvConfig.INSTANCE.getConfig().getAliCloudPush().getAppKey())
                .appSecret(EnvConfig.INSTANCE.getConfig().getAliCloudPush().getAppSecret())
                .application(this)
                .build();

        PushServiceFactory.init(config);
    }

    /**
     * True only when this process's name equals the application's declared process name.
     */
    private boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // If the pid is not listed, processName stays empty and cannot match, giving false; a
            // failed package lookup also gives false.
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), 0);
            if (processName.equals(info.processName)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Only these two activity kinds are tracked; the cast expects an H5Activity to be
                // a FragmentActivity.
                if (activity instanceof BaseActivity || activity instanceof H5Activity) {
                    ActivityFinder.addActivity((FragmentActivity) activity);
                    // Nested inside the check above, so an H5TransActivity is handled only if it
                    // is also a tracked kind; it opens without a transition and with a transparent
                    // status bar.
                    if (activity instanceof H5TransActivity) {
                        activity.overridePendingTransition(0, 0);
                        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    // 监听键盘高度变化
                    if (activity instanceof H5Activity) {
                        SoftkeyboardObserver observer = new SoftkeyboardObserver((H5Activity) activity);
                        // The observer is stored on the decor view only when attaching succeeded,
                        // so onActivityDestroyed detaches only observers that were attached.
                        if (observer.attachListeners()) {
                            activity.getWindow().getDecorView().setTag(R.id.softkeyboard_observer, observer);
                        }

                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // BaseActivity attaches the floating message manager in its own onStart, so only
                // H5Activity is handled here.
                if (activity instanceof H5Activity) {
                    FloatMessageManager.getInstance().attachTo(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (activity instanceof H5Activity) {
                    FloatMessageManager.getInstance().detachFrom(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof BaseActivity || activity instanceof H5Activity) {
                    // Releases the page named by the "pageDef" extra, the same key that
                    // BaseActivity.getPageDef resolves, before removing the activity from the
                    // registry.
                    ActivityFinder.releasePage(activity.getIntent().getStringExtra("pageDef"));
                    ActivityFinder.removeActivity((FragmentActivity) activity);
                    if (activity instanceof H5Activity) {
                        Object tag = activity.getWindow().getDecorView().getTag(R.id.softkeyboard_observer);
                        if (tag instanceof SoftkeyboardObserver) {
                            ((SoftkeyboardObserver) tag).detachListeners();
                            // Clearing the tag drops the decor view's reference to the observer.
                            activity.getWindow().getDecorView().setTag(R.id.softkeyboard_observer, null);
                        }
                    }
                }
            }
        });

    }

}
