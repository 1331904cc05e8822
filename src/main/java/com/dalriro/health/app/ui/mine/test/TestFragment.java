/*
 * Builds a developer test menu and runs the action behind each entry. initView parses an inline
 * JSON list of groups into a RecyclerView through TestModuleAdapter; each group is a key with a
 * list of item titles. Each click arrives at onModuleItemClick with the group key and the item
 * position. That dispatcher routes by key to one handler per group, and each handler switches on
 * the position to open a screen, start a React Native route with JSON parameters, call an SDK or
 * show a dialog. Positions without a matching case do nothing. The adapter field is shared with
 * the settings picker, which refreshes row 0 after a change.
 */
package com.dalriro.health.app.ui.mine.test;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.facebook.react.bridge.PromiseImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.app.proxy.ProxySettingsActivity;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseFragment;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.TestLang;
import com.dalriro.health.app.TestString;
import com.dalriro.health.app.bean.ConfigBean;
import com.dalriro.health.app.bean.ModuleTestBean;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.ui.login.LoginNavigator;
import com.dalriro.health.app.ui.message.rtc.AudioCallingEnterActivity;
import com.dalriro.health.app.ui.message.rtc.VideoCallingEnterActivity;
import com.dalriro.health.app.ui.patient_guideline.PatientGuidelineActivity;
import com.dalriro.health.app.ui.search.SearchActivity;
import com.dalriro.health.app.ui.verfiction_family.VerificationFamilyActivity;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.RnUtil;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.ShareUtils;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.download.DownloadListener;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.PayUtils;
import com.dalriro.health.app.utils.download.DownloadManager;
import com.dalriro.health.app.utils.download.DownloadTask;
import com.dalriro.health.app.utils.LocationHelper;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.ToastUtils;
import com.dalriro.health.app.utils.OpenExternalMapAppUtils;
import com.dalriro.health.app.utils.AssetUtils;
import com.dalriro.health.app.utils.PermissionHelper;
import com.dalriro.health.app.utils.ScanUtils;
import com.dalriro.health.app.webapp.WebAppId;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.youzan.androidsdk.YouzanSDK;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment hosting the test menu, laid out from fragment_test; the menu is built once in initView
 * and loadData adds nothing.
 */
public class TestFragment extends BaseFragment {

    /**
     * Holds the menu list found in initView under rv_function; it stays null until initView runs.
     */
    private RecyclerView recyclerView;
    /**
     * Set in initView and reused by the mini-program picker in handleSettingsItem to refresh row
     * 0, so that picker depends on initView having run first.
     */
    private TestModuleAdapter adapter;
    /**
     * Filled in initView with two localized map-app names, in a fixed order: the first string
     * resource, then the second.
     */
    List<String> mapAppNames = new ArrayList<>();

    /**
     * Starts a download of a fixed test APK through DownloadManager and reports each listener
     * callback as a short toast.
     */
    private void downloadApk(){
        // The task is created with this fragment passed in, so the download manager receives the
        // fragment as its owner argument.
        DownloadTask downloadTask = DownloadManager.createTask(this);
        downloadTask.setUrl("https://downloads.example/android/app-test.apk");
        // Each callback builds its toast from App.getInstance() rather than the fragment context,
        // so the toast does not need the fragment to be attached when the callback fires.
        downloadTask.setListener(new DownloadListener() {
            @Override
            public void onStart(){
                Toast.makeText(App.getInstance(), "已经存在相同下载任务", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onProgress(int progress){
                Toast.makeText(App.getInstance(), "重试下载，count:"+progress, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancel(){
                Toast.makeText(App.getInstance(), "开始下载", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(@NonNull String errorMsg){
                Toast.makeText(App.getInstance(), "下载失败，错误原因:"+errorMsg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(@NonNull String savePath){
                Toast.makeText(App.getInstance(), "下载成功，保存地址为:"+savePath, Toast.LENGTH_SHORT).show();
            }
            // Retries are left empty, so a retry produces no toast.
            @Override
            public void onRetry(int retryCount){}
        });
        // start is called last, after the URL and listener are in place on the task.
        downloadTask.start();
    }
    /**
     * Handles the download group: position 0 starts the real download and position 1 only shows
     * the update-tips dialog; other positions do nothing.
     */
    private void handleDownloadItem(int position) {
        switch (position){
            case 0:
                downloadApk();
                break;
            case 1:
                showUpdateTips();
                break;
        }
    }

    /**
     * Handles the component-test group; only positions 2 (share) and 4 (user-info alert) have
     * actions, and the other titles in that group do nothing when clicked.
     */
    private void handleComponentTest(int position) {
        switch (position){
            case 2:
                // The share callback is empty, so whatever the share sheet reports back is
                // ignored.
                ShareUtils.INSTANCE.shareToCurrentActivity("1", (platform, index, bean) -> {});
                break;
            case 4:
                // The alert is described as a JSON string with button texts, colours, title flags
                // and content; the Java escape \\n produces a JSON \n escape, so the parsed
                // content becomes several lines. The PromiseImpl has empty resolve and reject
                // lambdas, so the button the user picks is discarded.
                RnUtil.getInstance().showDefaultAlertWithMessage("{\n" +
                        "\"leftText\":\"仅绑定\",\n" +
                        "\"rightText\":\"更新\",\n" +
                        "\"leftButtonColor\":\"#555666\",\n" +
                        "\"rightButtonColor\":\"#555666\",\n" +
                        "\"hideTitle\":false,\n" +
                        "\"type\":\"0\",\n" +
                        "\"title\":\"温馨提示\",\n" +
                        "\"subtitle\":\"是否需要更新一下信息\",\n" +
                        "\"content\":\"姓名：张三\\n性别：女\\n出生日期：1990-09-09\\n手机号：13000000000\"\n" +
                        "}", new PromiseImpl(
                        resolve -> {},reject ->{}));
                break;
        }

    }
    /**
     * Dispatches a menu click by the group key, which must equal a key string in the menu JSON
     * exactly. The handlers treat postion as the index of the title within that group's value
     * list; for example, key 设置 with postion 0 reaches the environment picker. A key with no case
     * does nothing.
     */
    private void onModuleItemClick(int postion,String key) {
        switch (key) {
            case "设置":
                handleSettingsItem(postion);
                break;
            case "下载":
                handleDownloadItem(postion);
                break;
            case "我的":
                openMyPage(postion);
                break;
            case "其他页面跳转":
                openOtherPage(postion);
                break;
            case "组件测试":
                handleComponentTest(postion);
                break;
            // The memory-leak group has an empty branch, so clicking its only item does nothing.
            case "内存泄漏检测":
                break;
            case "崩溃日志":
                triggerCrash(postion);
                break;
            case "支付":
                handlePayItem(postion);
                break;
            case "预约相关":
                openAppointmentPage(postion);
                break;
            case "发现":
                openDiscoveryPage(postion);
                break;
            case "有赞":
                openYouzan(postion);
                break;
            case "就诊指引相关":
                openPatientGuideline(postion);
                break;
            case "地图、定位":
                handleLocationItem(postion);
                break;
            case "相机、相册":
                openCameraPage(postion);
                break;
            case "Udesk":
                openUdesk(postion);
                break;
            case "mLang":
                openLangTest(postion);
                break;
            case "腾讯音视频":
                openCallingPage(postion);
                break;
        }
    }



    /**
     * Maps an environment name to a bundled config asset and makes it the stored config. For
     * example, "staging" reads config.stage.json, and any unrecognised name falls to
     * config.prod.json. After saving, it logs out, finishes every activity and ends the process,
     * so nothing keeps running with the previous config.
     */
    private void switchEnvironment(String env) {
        String result = "";
        switch (env) {
            case "dev":
                result = "config.dev.json";
                break;
            case "uat":
                result = "config.uat.json";
                break;
            case "fat":
                result = "config.fat.json";
                break;
            case "staging":
                result = "config.stage.json";
                break;
            default:
                result = "config.prod.json";
                break;
        }
        // The asset text is parsed into ConfigBean and serialised again, so only the fields
        // ConfigBean maps end up under the "config" key. A malformed asset makes Gson throw here,
        // before any logout or shutdown step runs.
        SpUtils.putString("config", GsonUtils.INSTANCE.toJson(new Gson().fromJson(AssetUtils.readAssetString(App.getInstance(), result), ConfigBean.class)));
        // The config is written before logout and process termination; in the reverse order the
        // process would be gone before the new config was saved.
        Session.INSTANCE.logout();
        ActivityFinder.finishAllActivities();
        // killProcess ends the process immediately, so System.exit is only reached if that call
        // returns.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Handles the map and location group: a location fix, a permission request, the in-app map
     * route, or navigation in one of two external map apps chosen by package index.
     */
    private void handleLocationItem(int postion) {
        // Declared outside the switch so that cases 3 and 4 can both assign it; Java switch cases
        // share one scope.
        List<String> list = null;
        switch (postion){
            case 0:
                requestLocation();
                break;
            case 1:
                requestLocationPermission();
                break;
            case 2:
                // The coordinates are stored as strings, so the JSON sent to the hospitalMap route
                // carries them quoted, as in "toLat":"32.1231".
                Map<String,Object> map = new HashMap();
                map.put("toLat","32.1231");
                map.put("toLng","120.456");
                map.put("destination","测试地图");
                RNAppNewModule.startActivityForRouter(getContext(),"hospitalMap",new Gson().toJson(map));
                break;
            case 3:
                list = OpenExternalMapAppUtils.getInstalledMapApps(getContext());
                // Navigation only starts when the installed map-app list contains the package at
                // index 1 of getMapPackages(); a null or empty list, or a missing package, shows
                // the second not-installed tip instead.
                if(list==null || list.isEmpty() || !list.contains(OpenExternalMapAppUtils.getMapPackages()[1])){
                    Toast.makeText(getContext(), getString(R.string.i18n_app_not_install_tips_02), Toast.LENGTH_SHORT).show();
                    break;
                }
                // convertCoordinate receives longitude first and latitude second, and its two
                // results are passed on in the same order as strings.
                double[] location = OpenExternalMapAppUtils.convertCoordinate(120.456,32.1231);
                OpenExternalMapAppUtils.navigateWithBaidu(getContext(),String.valueOf(location[0]),String.valueOf(location[1]));
                break;
            case 4:
                list= OpenExternalMapAppUtils.getInstalledMapApps(getContext());
                if(list==null || list.isEmpty() || !list.contains(OpenExternalMapAppUtils.getMapPackages()[0])){
                    Toast.makeText(getContext(), getString(R.string.i18n_app_not_install_tips_01), Toast.LENGTH_SHORT).show();
                    break;
                }
                // This call passes two empty strings first, then latitude and longitude as
                // strings. The package check above uses index 0 of getMapPackages() and the first
                // not-installed tip.
                OpenExternalMapAppUtils.navigateWithAmap(getContext(),"","",String.valueOf(32.1231),String.valueOf(120.456));
                break;
        }

    }
    /**
     * Opens one of the two language test activities by position; any other position does nothing.
     */
    private void openLangTest(int postion) {
        switch (postion) {
            case 0:
                this.startActivity(new Intent(getContext(), TestLang.class));
                break;
            case 1:
                this.startActivity(new Intent(getContext(), TestString.class));
                break;

        }
    }
    /**
     * Opens pages from the personal group: a web app for position 0 and React Native routes for
     * positions 1 to 3.
     */
    private void openMyPage(int postion) {
        switch (postion) {
            case 0:
                Bundle bundle = new Bundle();
                // Passes "NO" under showTitleBar in the bundle that goes to the web app, together
                // with the department/list path.
                bundle.putString("showTitleBar", "NO");
                WebAppNavigator.startWebApp(WebAppId.ONLINE_HEALTH_ADVISORY, "department/list" , bundle);
                break;
            case 1:
                RNAppNewModule.startActivityForRouter(getContext(), "myAttentionsRNPage");
                break;
            case 2:
                // The string concatenation yields "{}", an empty JSON object, as the route
                // parameters; position 1 uses the overload that takes no parameter string.
                RNAppNewModule.startActivityForRouter(getContext(), "toDoTasksRNPage", "{" + "}");
                break;
            case 3:
                // The parameter string is the JSON object {"isHiddenNavBar":"1"}, with the flag
                // written as a string rather than a number.
                RNAppNewModule.startActivityForRouter(getContext(), "myServiceMenuRNPage", "{\"isHiddenNavBar\":\"1\"}");
                break;
        }
    }
    /**
     * Opens the audio (0) or video (1) call entry screen. requireContext throws if the fragment is
     * detached, where getContext would return null.
     */
    private void openCallingPage(int position) {
        switch (position){
            case 0:
                startActivity(new Intent(requireContext(), AudioCallingEnterActivity.class));
                break;
            case 1:
                startActivity(new Intent(requireContext(), VideoCallingEnterActivity.class));
                break;
        }
    }
    /**
     * Handles the page-jump group. Positions 0 to 9 correspond to the menu titles; position 2 has
     * no case and does nothing.
     */
    private void openOtherPage(int postion) {
        switch (postion) {
            case 0:
                getContext().startActivity(new Intent(getContext(), TestUrlActivity.class));
                break;
            case 1:
                getContext().startActivity(new Intent(getContext(), ProxySettingsActivity.class));
                break;
            case 3:
                LoginNavigator.openLoginPage(getContext(), null, null);
                break;
            case 4:
                LoginNavigator.openBindPage(getContext(), null, null);
                break;
            case 5:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
                break;
            case 6:
                // Opens a fixed URL in the web app container with an empty bundle, so no extra
                // options are passed.
                WebAppNavigator.openUrl("http://203.0.113.10/api-tester", new Bundle());
                break;
            case 7:
                // Starts family verification with a JSON "parameters" extra built from a patient
                // code and a back index.
                Intent familyVerification = new Intent(requireContext(), com.dalriro.health.app.ui.verfiction_family.VerificationFamilyActivity.class);
                Map<String,Object> faceParams = new HashMap<>();
                faceParams.put("patientCode","0021022108");
                faceParams.put("backIndex",2);
                // backIndex is put as an Integer, so the JSON holds it as the number 2, while
                // patientCode stays a quoted string.
                familyVerification.putExtra("parameters",GsonUtils.INSTANCE.toJson(faceParams));
                startActivity(familyVerification);
                break;
            case 8:
                // Shows TestCalFragment as a dialog on the activity's fragment manager under the
                // tag "testCal".
                TestCalFragment testCalFragment = new TestCalFragment();
                testCalFragment.show(requireActivity().getSupportFragmentManager(),"testCal");
                break;
            case 9:
                // Fetches a URL from the API on the io scheduler and handles the result on the
                // main thread. AutoDispose ends the subscription at ON_DESTROY, so neither
                // callback runs after the fragment is destroyed.
                HttpManager.getInstance().getApiService().getTencentCode()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new SimpleObserver<BaseResponseBody<String>>() {
                            @Override
                            public void handleError(Throwable e) {
                                // On any failure only a generic unknown-error toast is shown; the
                                // Throwable itself is not logged.
                                Toast.makeText(App.getInstance(), getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void handleValue(BaseResponseBody<String> EntityResponse) {
                                // Opens the URL taken from the response data field, passing null
                                // instead of an option bundle.
                                WebAppNavigator.openUrl(EntityResponse.getData(), null);
                            }
                        });
                break;
        }
    }
    /**
     * Only position 0 is handled; it opens the patient guideline activity.
     */
    private void openPatientGuideline(int postion) {
        switch (postion) {
            case 0:
                this.startActivity(new Intent(getContext(), PatientGuidelineActivity.class));
                break;
        }
    }

    /**
     * Only position 2, the payment-picker title, has an action. The first two payment titles do
     * nothing when clicked.
     */
    private void handlePayItem(int postion) {
        switch (postion) {
            case 2:
                new PayUtils().showPaymentPickerForCurrent(null);
                break;
        }
    }

    /**
     * Handles the camera group with React Native routes and the scanner; position 2 has no case
     * and does nothing.
     */
    private void openCameraPage(int position) {
        // A fresh map is built on each call, so parameters never carry over between clicks; only
        // case 0 fills it.
        Map<String, Object> param = new HashMap<>();
        switch (position){
            case 0:
                param.put("patientCode","0020015368");
                RNAppNewModule.startActivityForRouter(getContext(),"faceCollectPage",new Gson().toJson(param));
                break;
            case 1:
                // The scanner receives the app's current activity, not this fragment's activity,
                // and ScanUtils handles the permission request before scanning.
                ScanUtils.INSTANCE.requestPermissionAndScan(App.getInstance().getCurrentActivity());
                break;
            case 3:
                // This route's parameter is a JSON array containing one object, not a bare object
                // like the other routes use.
                RNAppNewModule.startActivityForRouter(getContext(),"takeCertificatePhoto","[{\"photoType\":\"photoTypeIDCard02\"}]");
                break;
            case 4:
                RNAppNewModule.startActivityForRouter(getContext(),"newPatientRNPage");
                break;
        }

    }

    /**
     * Handles the settings group: environment switch, mini-program version, proxy settings, store
     * page and notification settings.
     */
    private void handleSettingsItem(int postion) {
        switch (postion) {
            case 0:
                // The picker shows these labels in order, and the selection listener maps their
                // indices 0 to 4 to environment names in the same order.
                List<String> list = new ArrayList<>();
                list.add("DEV环境");
                list.add("UAT环境");
                list.add("FAT环境");
                list.add("预发布环境");
                list.add("正式环境");
                PickerBottomSheetDialogFragment.Builder builderEnvironment =
                        new PickerBottomSheetDialogFragment.Builder(getActivity().getSupportFragmentManager());
                builderEnvironment.setItems(list);
                // Index 3 becomes "staging", which switchEnvironment maps to config.stage.json.
                // Index 4, or any higher index, becomes "prod".
                builderEnvironment.setOnItemSelectListener(index -> {
                    String env = "prod";
                    switch (index) {
                        case 0:
                            env = "dev";
                            break;
                        case 1:
                            env = "uat";
                            break;
                        case 2:
                            env = "fat";
                            break;
                        case 3:
                            env = "staging";
                            break;
                        default:
                            env = "prod";
                            break;
                    }
                    // Picking the environment that is already active returns early, so the app is
                    // not logged out or restarted without a change.
                    if (EnvConfig.Companion.getConfig().getEnv().equals(env)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(env)) {
                        switchEnvironment(env);
                    }
                });
                builderEnvironment.build().showDialog();
                break;
            case 1:
                // In prod the method returns at once with a toast, and the version picker is never
                // shown.
                if (EnvConfig.Companion.getConfig().getEnv().equals("prod")) {
                    //不支持切换
                    ToastUtils.showToast(requireContext(), "正式环境不可切换，默认打开正式版小程序");
                    return;
                }
                // The list position of each label becomes the index the picker reports, and the
                // listener below converts that index to the stored version code.
                List<String> versionNames = new ArrayList<>();
                //开发版->1,体验版->2,正式版->0
                versionNames.add("开发版");
                versionNames.add("体验版");
                versionNames.add("正式版");
                PickerBottomSheetDialogFragment.Builder builderMiniProgram =
                        new PickerBottomSheetDialogFragment.Builder(getActivity().getSupportFragmentManager());
                builderMiniProgram.setItems(versionNames);
                // Index 2, or any higher index, stores 0.
                builderMiniProgram.setOnItemSelectListener(index -> {
                    int env = 0;
                    switch (index) {
                        case 0:
                            env = 1;
                            break;
                        case 1:
                            env = 2;
                            break;
                        default:
                            env = 0;
                            break;
                    }
                    // The chosen code is saved under "mini_program_config" as an int.
                    SpUtils.putInt("mini_program_config", env);
                    // Refreshes only adapter row 0, which holds the first group in the menu JSON,
                    // the settings group.
                    adapter.notifyItemChanged(0);
                });
                builderMiniProgram.build().showDialog();
                break;
            case 2:
                // Opens the same proxy settings activity as position 1 of the page-jump group.
                getContext().startActivity(new Intent(getContext(), ProxySettingsActivity.class));
                break;
            case 3:
                // Builds a market: URI from this app's package name so a store app can open its
                // listing; FLAG_ACTIVITY_NEW_TASK makes it open as a separate task.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse("market://details?id=" + requireContext().getPackageName()));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
                break;
            case 4:
                // Sets both the standard package extra and the app_package and app_uid extras, so
                // the notification settings screen gets the package under either set of extra
                // names. If starting it throws, the message is logged and the fallback below runs.
                try {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
                    localIntent.putExtra("android.intent.extra.CHANNEL_ID", getContext().getApplicationInfo().uid);
                    localIntent.putExtra("app_package", getContext().getPackageName());
                    localIntent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                    getContext().startActivity(localIntent);
                } catch (Exception e) {
                    AppLogger.error(e.getMessage());
                    // The fallback opens the app-details settings screen for this package; if that
                    // also throws, the error is only logged and nothing is shown.
                    try {
                        Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                        getContext().startActivity(localIntent);
                    } catch (Exception ex) {
                        AppLogger.error(ex.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Shows the update-tips dialog with three fixed lines of description text, a version label and
     * the test APK URL.
     */
    private void showUpdateTips(){
        ArrayList<String > descriptionList = new ArrayList<>();
        descriptionList.add("版本优化文案显示提示当文字很长超过一行时的样式");
        descriptionList.add("新增功能提示文字");
        descriptionList.add("其他细节优化文字");
        // TestUpdateTipsFragment.create returns the builder; the setters below only configure it,
        // and nothing is displayed until show is called.
        UpdateTipsBuilder builder = TestUpdateTipsFragment.create("https://downloads.example/android/app-test.apk");
        // A non-forced update, so the dialog is built with forced set to false.
        builder.setForced(false);
        builder.setVersion("v2.1.1");
        builder.setUpdateStrings(descriptionList);
        // Shown from this fragment, which is passed to the builder as the host.
        builder.show(TestFragment.this);
    }
    /**
     * Requests a single location update through LocationHelper and reports the result in a toast.
     */
    private void requestLocation(){
        // The loading indicator shows while the location is requested. Both location callbacks
        // dismiss it, so the indicator cannot remain once the listener is called.
        showDefaultLoading();
        LocationHelper.getInstance().requestLocation(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
                dismissLoading();
                // The coordinates are shown whatever errorCode is, and the reason string is never
                // displayed.
                Toast.makeText(getContext(),"lat："+tencentLocation.getLatitude() + ", lon："+tencentLocation.getLongitude(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                dismissLoading();
            }
        });
    }
    /**
     * Only position 0 is handled, which opens the online consultation through RnUtil; position 1
     * does nothing.
     */
    private void openUdesk(int position){
        switch (position){
            case 0:
                RnUtil.getInstance().openOnlineConsultation();
                break;
        }
    }
    /**
     * Handles the store group: store home page, logout and order list. Position 1 has no case and
     * does nothing.
     */
    private void openYouzan(int position){
        Map<String, Object> params = new HashMap<>();
        switch (position){
            case 0:
                params.put("url",EnvConfig.Companion.getConfig().getYouzan().getStoreUrl());
                // Only the store home route gets isTest set to "1"; the order-list route sends
                // just the URL.
                params.put("isTest","1");
                RNAppNewModule.startActivityForRouter(getContext(),"youzanPage",new Gson().toJson(params));
                break;
            case 2:
                // Clears the Youzan SDK's user login using the application context.
                YouzanSDK.userLogout(App.getInstance());
                break;
            case 3:
                params.put("url",EnvConfig.Companion.getConfig().getYouzan().getOrderUrl());
                RNAppNewModule.startActivityForRouter(getContext(),"youzanPage",new Gson().toJson(params));
                break;
        }
    }
    /**
     * Opens appointment-related React Native routes, each with its own fixed test parameters
     * serialised to JSON.
     */
    private void openAppointmentPage(int position){
        Map<String, Object> params = new HashMap<>();
        switch (position) {
            case 0:
                // The title is read from string resources, so this route receives it in the
                // current locale.
                params.put("title",getContext().getString(R.string.i18n_dalriro_health_network));
                RNAppNewModule.startActivityForRouter(getContext(),"hospitalRNPage",new Gson().toJson(params));
                break;
            case 1:
                params.put("title","院区详情");
                params.put("hospitalId","1");
                RNAppNewModule.startActivityForRouter(getContext(),"hospitalDetailRNPage",new Gson().toJson(params));
                break;
            case 2:
                params.put("doctorId","309");
                RNAppNewModule.startActivityForRouter(getContext(),"doctorDetailRNPage",new Gson().toJson(params));
                break;
            case 3:
                RNAppNewModule.startActivityForRouter(getContext(),"addPatientRNPage");
                break;
            case 4:
                params.put("patientCode","0020015368");
                RNAppNewModule.startActivityForRouter(getContext(),"familyDetail", new Gson().toJson(params));
                break;
            case 5:
                params.put("isHiddenNavBar","1");
                params.put("type","2");
                RNAppNewModule.startActivityForRouter(requireContext(),"familyManager", GsonUtils.INSTANCE.toJson(params));
                break;
            case 6:
                RNAppNewModule.startActivityForRouter(requireContext(),"departmentRNPage");
                break;
            case 7:
                params.put("cmsDepartmentId","1");
                params.put("name","全科");
                RNAppNewModule.startActivityForRouter(getContext(),"outpatientDoctorListPage", new Gson().toJson(params));
                break;
            // Positions 8 and 11 open the same route, and so do positions 9 and 10 below.
            case 8:
            case 11:
                RNAppNewModule.startActivityForRouter(getContext(),"selfSignRNPage");
                break;
            case 9:
            case 10:
                RNAppNewModule.startActivityForRouter(getContext(),"selfDeclarationRNPage");
                break;
            case 12:
                // Uses a separate map, so the shared params map stays empty in this case.
                HashMap<String, Object> doctorParams = new HashMap<>();
                doctorParams.put("cmsDoctorId","364");
                doctorParams.put("cmsDepartmentId","99");
                doctorParams.put("cmsHospitalId","1");
                RNAppNewModule.startActivityForRouter(getContext(),"appointmentDoctor", GsonUtils.INSTANCE.toJson(doctorParams));
                break;
        }
    }
    /**
     * Requests the whole location permission group only when some location permission is missing;
     * if all are held, nothing happens.
     */
    private void requestLocationPermission() {
        if (!PermissionHelper.INSTANCE.hasAllLocationPermissions(getContext())) {
            // The permission request is made for the hosting activity, and the outcome comes back
            // through the callback object.
            PermissionHelper.INSTANCE.requestPermissionsForActivity(
                    getActivity(), PermissionHelper.INSTANCE.getPermissionsForGroup(Manifest.permission_group.LOCATION),
                    new PermissionHelper.PermissionCall() {
                        // Granting needs no follow-up, so this callback is empty.
                        @Override
                        public void onPermissionGranted(@NotNull Permission p) {
                        }

                        @Override
                        public void onPermissionDenied(@NotNull FragmentManager fm, @NotNull Permission p, boolean showNext) {
                            // The explanation dialog is shown only when showNext is true;
                            // otherwise a denial has no visible effect.
                            if (showNext) {
                                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                                builder.setTitle(App.getInstance().getString(R.string.i18n_location_tips_01));
                                builder.setContent(App.getInstance().getString(R.string.i18n_location_tips_04));
                                // The right button opens this app's details settings page, where
                                // the permission can be turned on by hand; any exception from
                                // starting it is swallowed.
                                builder.setRightClickListener(view -> {
                                    try {
                                        Intent localIntent = new Intent();
                                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        localIntent.setData(Uri.fromParts("package", App.getInstance().getPackageName(), null));
                                        startActivity(localIntent);
                                    } catch (Exception e) {
                                    }
                                });
                                // The dialog goes on the activity's fragment manager rather than
                                // the fm passed into the callback.
                                builder.build().showCentered(TestFragment.this.getActivity().getSupportFragmentManager());
                            }
                        }
                    });
        }
    }
    /**
     * Only position 0 is handled, and it crashes the app on purpose from the click handler, which
     * is what the crash-log group's one entry triggers.
     */
    private void triggerCrash(int postion) {
        switch (postion){
            case 0:
                List<String> list = new ArrayList<>();

                // get(0) on the empty list throws IndexOutOfBoundsException, so the following
                // break is never reached.
                String s = list.get(0) ;
                break;
        }
    }

    /**
     * Opens discovery routes: a video detail page with fixed parameters, the video home or the
     * knowledge home.
     */
    private void openDiscoveryPage(int position){
        switch (position){
            case 0:
                Map<String ,Object> params = new HashMap<>();
                // contentId is put as a string, so it is serialised as "58" and not as a number.
                params.put("url","https://media.example/video/sample.mp4");
                params.put("title","示例医疗003");
                params.put("contentId","58");
                RNAppNewModule.startActivityForRouter(getContext(),"videoDetailPage",new Gson().toJson(params));
                break;
            case 1:
                RNAppNewModule.startActivityForRouter(getContext(),"videoHome");
                break;
            case 2:
                RNAppNewModule.startActivityForRouter(getContext(),"knowledgeHome");
                break;
        }

    }
    /**
     * Returns no view model; everything this fragment uses lives in its own fields.
     */
    @Override
    protected ViewModel createViewModel() {
        return null;
    }

    /**
     * The layout must contain the header and rv_function views that initView looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    /**
     * Sets up the header and then the menu list. The adapter is assigned here, so the settings
     * picker can refresh it later.
     */
    @Override
    public void initView(View root) {
        CommonHeader commonHeader = root.findViewById(R.id.header);
        // The header centre shows the name of the environment currently configured, such as the
        // value switchEnvironment saved last.
        commonHeader.setCenterText(EnvConfig.Companion.getConfig().getEnv());
        commonHeader.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onBackClick() {
                // Back finishes the hosting activity, not only this fragment.
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                // Right clicks are passed to CommonHeaderDefaults, with this listener as the
                // argument.
                CommonHeaderDefaults.onRightClick(this);
            }

            @Override
            public void onCenterClick() {
            }
        });


        // The menu below is parsed with a TypeToken because a plain List.class would lose the
        // ModuleTestBean element type to erasure. The group keys must match the case labels in
        // onModuleItemClick.
        recyclerView = root.findViewById(R.id.rv_function);
        // Test menu: each group key maps to its list of item titles
        List<ModuleTestBean> data = new Gson().fromJson("[\n" +
                "        {\n" +
                "            \"key\": \"设置\",\n" +
                "            \"value\": [\n" +
                "                    \"切换环境\",\n" +
                "                    \"切换小程序环境\",\n" +
                "                    \"代理设置\",\n" +
                "                    \"跳转应用商店\",\n" +
                "                    \"跳转到通知权限\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"下载\",\n" +
                "            \"value\": [\n" +
                "                    \"下载测试\",\n" +
                "                    \"apk下载ui进度测试\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"我的\",\n" +
                "            \"value\": [\n" +
                "                    \"我的账单\",\n" +
                "                    \"医生收藏\",\n" +
                "                    \"待办任务列表\",\n" +
                "                    \"我的服务菜单\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"其他页面跳转\",\n" +
                "            \"value\": [\n" +
                "                    \"进入H5页面（url随便改）\",\n" +
                "                    \"代理设置\",\n" +
                "                    \"跳转RN测试页面\",\n" +
                "                    \"跳转登录页面\",\n" +
                "                    \"跳转绑定页面\",\n" +
                "                    \"跳转搜索\",\n" +
                "                    \"mPaaS离线包\",\n" +
                "                    \"家人验证\",\n" +
                "                    \"创建日历事件\",\n" +
                "                    \"跳转腾讯问卷\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"相机、相册\",\n" +
                "            \"value\": [\n" +
                "                    \"人脸识别\",\n" +
                "                    \"扫描二维码\",\n" +
                "                    \"测试人脸核身\",\n" +
                "                    \"自定义相机\",\n" +
                "                    \"证件照片页面\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"组件测试\",\n" +
                "            \"value\": [\n" +
                "                    \"图片浏览器\",\n" +
                "                    \"显示顶部横幅通知\",\n" +
                "                    \"分享\",\n" +
                "                    \"首页公告\",\n" +
                "                    \"用户信息弹框显示\",\n" +
                "                    \"ActionSheet测试\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"内存泄漏检测\",\n" +
                "            \"value\": [\n" +
                "                    \"加载HUD，然后返回（测试内存泄漏）\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"发现\",\n" +
                "            \"value\": [\n" +
                "                    \"视屏详情\",\n" +
                "                   \"视屏库列表\",\n" +
                "                    \"知识库列表\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"预约相关\",\n" +
                "            \"value\": [\n" +
                "                    \"跳转到院区列表\",\n" +
                "                    \"跳转到院区详情\",\n" +
                "                    \"跳转到医生详情\",\n" +
                "                    \"跳转到添加就诊人\",\n" +
                "                    \"跳转到就诊人信息\",\n" +
                "                    \"跳转到家庭成员列表\",\n" +
                "                    \"跳转到选择科室\",\n" +
                "                    \"跳转医生列表\",\n" +
                "                    \"跳转到自助签到列表\",\n" +
                "                    \"跳转到申报表列表\",\n" +
                "                    \"核酸预约\",\n" +
                "                    \"自助签到\",\n" +
                "                    \"预约医生\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"就诊指引相关\",\n" +
                "            \"value\": [\n" +
                "                    \"就诊指引\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"支付\",\n" +
                "            \"value\": [\n" +
                "                    \"微信支付测试\",\n" +
                "                    \"支付宝支付测试1分钱\",\n" +
                "                    \"支付弹窗\"\n" +
                "            ]\n" +
                "        },\n" +
                "        \n" +
                "        {\n" +
                "            \"key\": \"有赞\",\n" +
                "            \"value\": [\n" +
                "                    \"有赞商品主页\",\n" +
                "                    \"有赞绑定弹窗\",\n" +
                "                    \"有赞登录状态注销\",\n" +
                "                    \"跳转有赞订单列表\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"Udesk\",\n" +
                "            \"value\": [\n" +
                "                    \"聊天界面\",\n" +
                "                    \"帮助中心\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"崩溃日志\",\n" +
                "            \"value\": [\n" +
                "                    \"数组越界闪退\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"地图、定位\",\n" +
                "            \"value\": [\n" +
                "                    \"获取定位\",\n" +
                "                    \"定位权限\",\n" +
                "                    \"地图显示\",\n" +
                "                    \"跳转百度地图\",\n" +
                "                    \"跳转高德地图\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"mLang\",\n" +
                "            \"value\": [\n" +
                "                    \"特殊字符测试\",\n" +
                "                    \"字符UI优化测试\"\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"key\": \"腾讯音视频\",\n" +
                "            \"value\": [\n" +
                "                    \"语音\",\n" +
                "                    \"视频\"\n" +
                "            ]\n" +
                "        }]", new TypeToken<List<ModuleTestBean>>() {}.getType());
        // The adapter receives the parsed groups together with the test_module_layout item layout.
        adapter = new TestModuleAdapter(R.layout.test_module_layout, data);
        // A vertical linear layout places the groups one under another, in the order they appear
        // in the JSON.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The cast selects the string-keyed listener type; every click goes through
        // onModuleItemClick with the item position and group key.
        adapter.setOnItemClickListener((ItemClickListener<String>) (view, position, key) -> onModuleItemClick(position,key));
        // The names are added after the adapter is set up; nothing else in initView reads them.
        mapAppNames.add(getString(R.string.i18n_auto_navi_maps));
        mapAppNames.add(getString(R.string.i18n_baidu_maps));

    }

    /**
     * Left empty, because the menu is complete once initView has run.
     */
    @Override
    public void loadData() {

    }
}
