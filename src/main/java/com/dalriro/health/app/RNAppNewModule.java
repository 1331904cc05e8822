/*
 * Bridges React Native JavaScript to the Android app: JS calls arrive through the @ReactMethod
 * entry points and go to registered handlers, to reflection on RnUtil, to HttpManager, or to the
 * page router. The router validates a URL, then sends web URLs to a web view or web app container.
 * For custom-scheme URLs it reads the host as the page kind and the last path segment as a key
 * into the router.json asset, and opens an RN, web app, main tab or native activity. Pages opened
 * through pushNewPage leave their promise on a shared stack. A page closes with
 * finishAndSetResult, and onActivityResult pops that promise and settles it with a JSON envelope
 * built by success or error.
 */
package com.dalriro.health.app;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.common.reflect.TypeToken;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.rnmodule.CommonCode;
import com.dalriro.health.app.ui.WebViewActivity;
import com.dalriro.health.app.ui.login.LoginNavigator;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.AssetUtils;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.PermissionHelper;
import com.dalriro.health.app.utils.RnUtil;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.WebAppId;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.youzan.androidsdk.tool.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function：这个类用于提供模块与react-native 的通信
 */
public class RNAppNewModule extends ReactContextBaseJavaModule
    implements ActivityEventListener, LifecycleEventListener {

  /**
   * Promises waiting for a page opened for a result, most recent on top. pushNewPage pushes them
   * and onActivityResult pops one per activity result, so nested pages settle in reverse opening
   * order.
   */
  Stack<Promise> activityResultPromiseStack = new Stack<>();
  /**
   * Full text of router.json, shared by every caller because it is static. It is loaded on first
   * use and loaded again whenever it is empty, for example after a failed read.
   */
  private static StringBuilder sCachedRouteMap;
  /**
   * Rejection code used throughout; error(String) applies the same value as the literal "1".
   */
  public final static String DEFAULT_ERROR_CODE = "1";

  public static final String TAG = RNAppNewModule.class.getSimpleName();
  public static final String ROUTE_PATH = "route";
  /**
   * Custom scheme a non-web route URL must start with; getRouter builds URLs with the same
   * literal.
   */
  public static final String DALRIRO_HEALTH = "jiahuihealth://";
  public static final String NATIVE_PAGE = "native";
  /**
   * The host values rn, webapp and tab choose the target kind in startActivity, and
   * startActivityForRouter compares the route's android "type" field against the same strings.
   */
  public static final String RN_PAGE = "rn";
  public static final String WEB_APP_PAGE = "webapp";
  public static final String MAIN_TAB= "tab";
  /**
   * Extra key holding the raw parameters for native pages, and the key inside the RN "extra"
   * bundle for the merged JSON.
   */
  public static final String RN_PARAMETERS = "parameters";
  /**
   * Extra carrying the router.json key that opened the page.
   */
  public static final String PAGE_DEF = "pageDef";
  public static final String TITLE="remark";
  public static final String TYPE="type";
  public static final String NATIVE_ROUTE_BACK = "nativeRouteBack";
  private ReactContext mReactContext;

  /**
   * Checked first by callNative; names not found here fall back to reflection on RnUtil.
   */
  private Map<String,NativeMethodHandler> methodMap = new HashMap<>();
  /**
   * Registering as an activity listener routes onActivityResult here. The handler map is filled
   * before any JS call can reach callNative.
   */
  public RNAppNewModule(ReactApplicationContext reactContext) {
    super(reactContext);
    mReactContext = reactContext;
    reactContext.addActivityEventListener(this);
    mReactContext.addLifecycleEventListener(this);
    setCameraMethodMap();
  }
  /**
   * Key of the per-platform object inside each router.json entry; its "route" field names the
   * class, RN screen or web app parameters.
   */
  public static final String DEVICE_ANDROID = "android";
  public static final int APP_EVALUATE_H5_HOST = 4;
  public static final int APP_ESIGN_HOST = 3;
  public static final String ROUTE_NAME = "routerName";
  public static final int APP_H5_HOST = 2;
  public static final int APP_HOST = 1;
  /**
   * Used both as the request code when opening pages and as the result code finishAndSetResult
   * sets; onActivityResult resolves only on this value.
   */
  public final static int RESULT_CODE = 1;
  @NonNull
  @Override
  public String getName() {
    // Name JavaScript uses to reach this module through NativeModules.
    return "RNAppNewModule";
  }

  /**
   * Returns the router.json entry whose key equals routeName, or null if the key is absent, the
   * asset cannot be read, or the text is not a JSON object. The cached text is parsed again on
   * every call. For example, if reading the asset throws, the buffer stays empty, parsing ""
   * throws JSONException, and the method returns null; the next call tries the read again.
   */
  public static JSONObject getRoute(Context context,String routeName) {
    try {
      //如果缓存为空，读取assets中的router.json
      if (sCachedRouteMap == null || sCachedRouteMap.length() == 0) {
        if (sCachedRouteMap == null){
          sCachedRouteMap = new StringBuilder();
        }
        InputStream open = context.getAssets().open("router.json");
        sCachedRouteMap = AssetUtils.readStream(open,"utf-8");
      }
    } catch (IOException e) {
      AppLogger.logError(e.getMessage());
    }
    if (sCachedRouteMap == null){
      AppLogger.logError("stringBuilder is null");
      return null;
    }
    String routerJson = sCachedRouteMap.toString();
    try {
      JSONObject allRouters = new JSONObject(routerJson);
      Iterator<String> keysIterator = allRouters.keys();
      while (keysIterator.hasNext()) {
        String routeKey = keysIterator.next();
       // Exact, case-sensitive key match; a null routeName never matches, so the result is null.
       if (routeKey.equals(routeName)) {
         return allRouters.getJSONObject(routeKey);
       }
      }
    } catch (JSONException e) {
      AppLogger.logError(e.getMessage());
    }
    return null;
  }

  /**
   * Lifecycle callbacks required by LifecycleEventListener; this module does nothing on them.
   */
  @Override
  public void onHostResume() {

  }

  @Override
  public void onHostPause() {

  }

  @Override
  public void onHostDestroy() {

  }

  /**
   * Required by ActivityEventListener; new intents are not handled here.
   */
  @Override
  public void onNewIntent(Intent intent) {}

  @ReactMethod
  public void callNative(String methodName,String parameters, Promise promise) {
    AppLogger.logErrorTagged("nativeCallTag","methodName:"+methodName);
    AppLogger.logErrorTagged("nativeCallTag","parameters:"+parameters);
    if (methodMap.containsKey(methodName)){
      UiThreadUtil.runOnUiThread(()->{
          // Handlers receive the current activity and the raw parameters string as the second
          // argument.
          methodMap.get(methodName).handle((AppCompatActivity) getCurrentActivity(),parameters,promise);
      });
    } else {
      // Fallback dispatch: every declared RnUtil method with this name and exactly two parameters
      // is invoked with the parameters string and this same promise.
      Method[] methods = RnUtil.getInstance().getClass().getDeclaredMethods();
      Arrays.stream(methods).filter(method -> method.getName().equals(methodName)
          && method.getParameterTypes().length == 2).forEach(method -> {
        UiThreadUtil.runOnUiThread(() ->{
          try {
            // A throw from invoke, including the method's own exception wrapped in
            // InvocationTargetException, rejects with the method name and parameters attached
            // under result.
            method.invoke(RnUtil.getInstance(),parameters,promise);
          } catch (Exception e) {
            Map<String, Object> data = new HashMap<>();
            data.put("methodName", methodName);
            data.put("parameters", parameters);
            promise.reject(DEFAULT_ERROR_CODE, RNAppNewModule.error(DEFAULT_ERROR_CODE, e.getMessage(), data));
          }
        });
      });
    }
  }

  /**
   * Packs the result string into a Bundle under "data" and stores it as the intent extra "data",
   * the layout onActivityResult reads back with getBundleExtra. The finishing and destroyed checks
   * keep finish from being called twice; a null activity does nothing.
   */
  public static void finishAndSetResult(Activity activity,String result) {
    if (activity!=null) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("data",result);
      intent.putExtra("data", bundle);
      activity.setResult(RESULT_CODE, intent);
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        activity.finish();
      }
    }
  }

  /**
   * Null input gives null rather than the JSON text "null".
   */
  public static String mapToJson(Object object) {
    if (object == null)
      return null;
    return GsonUtils.INSTANCE.toJson(object);
  }
  @Override
  public void onActivityResult(
      Activity activity, int requestCode, int resultCode, Intent intent) {
    if (resultCode == RESULT_CODE && activityResultPromiseStack.size() > 0) {
      try {
        Bundle bundle = intent.getBundleExtra("data");
        String response = "";
        if (bundle != null) {
          response = bundle.getString("data");
        }
        // An empty "data" string parses to null, so the promise resolves with a null result. A
        // null intent or invalid JSON falls into the catch and rejects.
        Object parsed = GsonUtils.INSTANCE.getGson().fromJson(response,Object.class);
        activityResultPromiseStack.pop().resolve(RNAppNewModule.success(parsed));
      } catch (Exception e) {
        activityResultPromiseStack.pop().reject(DEFAULT_ERROR_CODE, RNAppNewModule.error(e.getMessage()));
      }
    } else if (activityResultPromiseStack.size() > 0) {
      activityResultPromiseStack.pop();
    }

  }

  public static boolean isRouteUrlValid(String routeUrl) {
    if (TextUtils.isEmpty(routeUrl)) {
      return false;
    }
    int start = routeUrl.lastIndexOf('/');
    String routeName = routeUrl.substring(start + 1);
    if (TextUtils.isEmpty(routeName)) {
      AppLogger.logError("route name is empty");
      return false;
    }
    if (routeUrl.startsWith("http://") || routeUrl.startsWith("https://")) {
      return true;
    } else return routeUrl.startsWith(DALRIRO_HEALTH);
  }

  private static final String HTTP = "http";
  private static final String HTTPS = "https";

  /**
   * The "http" prefix also covers "https". Callers run this only after isRouteUrlValid, so it
   * separates web URLs from custom-scheme ones.
   */
  private static boolean isWebSchema(String routeUrl) {
    return routeUrl.startsWith(HTTP) || routeUrl.startsWith(HTTPS);
  }



  /**
   * 推导出路由的绝对路径
   */
  public static String getRouter(String host,String route){
    return String.format("jiahuihealth://%1$s/%2$s",host,route);
  }


  /**
   * 路由跳转
   * Returns true when the page goes to the web view, RN or native screens, which open for a result
   * when needResult is set; false when the URL is rejected or the page (web app, tab) gives none.
   */
  public static boolean startActivity(Context context, String pushUrl,String parmas, boolean needResult, Promise promise) {
    // Only this early rejection and the unlisted-route branch reject the promise; failures inside
    // the to* helpers are only logged.
    if (!isRouteUrlValid(pushUrl)) {
      String msg = "pushUrl is inValid";
      if (promise != null) {
        promise.reject(DEFAULT_ERROR_CODE, RNAppNewModule.error(msg));
      }
      return false;
    }
    if (isWebSchema(pushUrl)) {
      Uri webUri = Uri.parse(pushUrl);
      String containerType = webUri.getQueryParameter("containerType");
      String showTitleBar = webUri.getQueryParameter("showTitleBar");
      if (!TextUtils.isEmpty(containerType) && TextUtils.isDigitsOnly(containerType) && Integer.parseInt(containerType) == 1) {
        // open in the web app container
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(showTitleBar) && showTitleBar.equalsIgnoreCase("no")) {
          bundle.putString("showTitleBar", "NO");
        }
        WebAppNavigator.openUrl(pushUrl, bundle);
      } else {
        toWebActivty(context, pushUrl, parmas, needResult);
        return true;
      }
      return false;
    }
    Uri uri = Uri.parse(pushUrl);
    String routeName = uri.getLastPathSegment();
    // rn or native
    String type = uri.getHost();
    JSONObject route = getRoute(context, routeName);
    if (route == null) {
      String msg = "route is not listed in the router list";
      // A web app route missing from router.json still opens if the passed parameters alone supply
      // appId or url.
      if (type.equals(WEB_APP_PAGE)) {
        toWebApp(null, parmas);
        return false;
      }
      if (promise != null) {
        promise.reject(DEFAULT_ERROR_CODE, RNAppNewModule.error(msg));
      }
      AppLogger.logErrorTagged(TAG, msg);
      return false;
    }
    if (type.equals(RN_PAGE)) {
      toRnPage(context,parmas,needResult, route, routeName);
    } else if (type.equals(WEB_APP_PAGE)) {
      toWebApp(route, parmas);
      return false;
    } else if (type.equals(MAIN_TAB)) {
      toMainTab(context,route);
      return false;
    } else {
      toNative(context, route,parmas, routeName, needResult);
    }
    return true;
  }

  private static void toMainTab(Context context,JSONObject route) {
    try {
      JSONObject jsonObject = route.getJSONObject(DEVICE_ANDROID);
      String routeName = jsonObject.getString(ROUTE_PATH);
      String messageCenterTab = route.optString("messageCenterTab");
      Intent mainIntent = new Intent(context,MainActivity.class);
      // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of stacking
      // a new one; NEW_TASK allows starting from a non-activity context.
      mainIntent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_NEW_TASK);
      int tab;
      if ("estore".equals(routeName)) {
        tab = 2;
      } else if ("message".equals(routeName)) {
        tab = 5;
      } else if ("health".equals(routeName)) {
        tab = 3;
      } else if ("me".equals(routeName)) {
        tab = 4;
      } else {
        tab = 1;
      }
      String uri = "jiahuihealth://native/homePage?tab=" + tab;
      if (!TextUtils.isEmpty(messageCenterTab)) {
        uri += "&messageCenterTab=" + messageCenterTab; 
      }
      mainIntent.setData(Uri.parse(uri));
      context.startActivity(mainIntent);
    } catch (JSONException e) {
      AppLogger.logError(e.getMessage());
    }
  }

  /**
   * The route path is appended to the App package name to form the class name, so it must begin
   * with a dot. For example, ".ui.Foo" resolves to com.dalriro.health.app.ui.Foo.
   */
  private static void toNative(final Context context,final JSONObject route,final String parameters,final String routeName,boolean needResult) {
    String routePath = "";
    int needLogin=0;
    try {
      routePath = route.getJSONObject(DEVICE_ANDROID).getString(ROUTE_PATH);
      // Read after the route path, so an entry without needLogin throws here, leaves needLogin at
      // 0 and opens without a login check while keeping the path already read.
      needLogin=route.getInt("needLogin");
    } catch (JSONException e) {
      AppLogger.logError(e.getMessage());
    }
    // When login is required and the user is logged out, only the login screen opens; the target
    // page is not opened afterwards by this code.
    if (needLogin==1 && !Session.INSTANCE.isLoggedIn()){
      // 需要登录但是用户未登陆
      LoginNavigator.INSTANCE.startLogin(context, Intent.FLAG_ACTIVITY_NEW_TASK,null);
      return;
    }
    Intent intent = new Intent();
    intent.putExtra(RN_PARAMETERS,parameters);
    intent.putExtra(PAGE_DEF, routeName);
    try {
      intent.setClass(context, Class.forName(App.class.getPackage().getName() + routePath));
    } catch (ClassNotFoundException e) {
      AppLogger.logError(e.getMessage());
    }
    if (needResult) {
      // Opening through the React context uses its current activity, so the result returns to this
      // module's onActivityResult.
      if (context instanceof ReactContext) {
        ((ReactContext) context).startActivityForResult(intent, RESULT_CODE, null);
      } else if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(intent, RESULT_CODE, null);
      } else {
        AppLogger.logErrorTagged("startActivityError","the context must be activity");
      }
    } else {
      // Routes naming MainActivity, such as ".v2.MainActivity", reuse the existing instance; every
      // other native page starts in a new task.
      if(MainActivity.class.getName().contains(routePath)) {
        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP);
      } else {
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }

  }

  /**
   * Merges the parameters JSON object with every top-level key of the route entry, and route keys
   * overwrite parameter keys of the same name. For example, {"id":5,"remark":"x"} with a route
   * whose remark is "Home" gives id 5 and remark "Home". Only JSONException is caught here, so
   * parameters Gson cannot read as an object throw to the caller.
   */
  private static void toRnPage(Context context,String parameters,boolean needResult, JSONObject route, String routeName) {
    try {
      Bundle extra = new Bundle();
      Map<String, Object> bundleData = null;

      if (!TextUtils.isEmpty(parameters)) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        bundleData = GsonUtils.INSTANCE.getGson().fromJson(parameters, type);
      } else
        bundleData = new HashMap<String, Object>();
      Iterator<String> keysIterator = route.keys();
      while (keysIterator.hasNext()) {
        String key = keysIterator.next();
        bundleData.put(key, route.get(key));
      }

      //parameter中的数据编码后传给rn

      extra.putString(RN_PARAMETERS, GsonUtils.INSTANCE.toJson(bundleData));
      // ROUTE_NAME carries the RN screen name from the android "route" field, which can differ
      // from the router.json key in PAGE_DEF.
      Intent intent = new Intent(context, RNActivity.class);
      JSONObject android = route.getJSONObject(DEVICE_ANDROID);
      String rnRouteName = android.getString(ROUTE_PATH);
      intent.putExtra(ROUTE_NAME, rnRouteName);
      intent.putExtra(PAGE_DEF, routeName);
      intent.putExtra("extra", extra);
      if (needResult) {
        if (context instanceof ReactContext) {
          ((ReactContext) context).startActivityForResult(intent, RESULT_CODE, null);
        } else if (context instanceof Activity) {
          ((Activity) context).startActivityForResult(intent, RESULT_CODE);
        }
      } else {
        // NEW_TASK is needed because the context may be the application context rather than an
        // activity.
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    } catch (JSONException e) {
      AppLogger.logError(e.getMessage());
    }
  }

  private static void toWebApp(JSONObject route, String parameters) {
    try {
      Map<String, String> params = new HashMap<>();
      if (route != null) {
        JSONObject android = route.getJSONObject(DEVICE_ANDROID);
        String routePath = android.getString(ROUTE_PATH);
        String[] split = routePath.split("&");
        if (split != null && split.length > 0) {
          for (String param : split) {
            String[] kv = param.split("=");
            if (kv != null && kv.length == 2) {
              params.put(kv[0], kv[1]);
            }
          }
        }
      }
      // router.json中的参数优先，传入的参数只补充缺少的键
      if (!TextUtils.isEmpty(parameters)) {
        try {
          JSONObject passedParams = new JSONObject(parameters);
          Iterator<String> it = passedParams.keys();

          while (it.hasNext()) {
            String key = it.next();
            if (!params.containsKey(key)) {
              params.put(key, passedParams.optString(key));
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      String appId = params.get("appId");
      String url = params.get("url");
      String path = params.get("path");
      Bundle extras = new Bundle();
      Set<String> keys = params.keySet();
      for (String key : keys) {
        if (key.equals("appId")
                || key.equals("url")
                || key.equals("path")) {
          continue;
        }
        extras.putString(key, params.get(key));
      }
      // appId takes priority over url when both are present.
      if (!TextUtils.isEmpty(appId)) {
        for (WebAppId value : WebAppId.values()) {
          if (value.getAppId().equals(appId)) {
            WebAppNavigator.startWebApp(value, path, extras);
            break;
          }
        }
      } else if (!TextUtils.isEmpty(url)) {
        WebAppNavigator.openUrl(url, extras);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private static void toWebActivty(Context context, String url, String jsonData, boolean needResult) {
    String title = "";
    String right = "";
    String from = "";
    String urlParams = "";
    try {
      if (TextUtils.isEmpty(jsonData)) {
        // Empty parameters become "{}", so the URL stays unchanged and "params" still holds valid
        // JSON.
        jsonData = "{}";
      }
      JSONObject jsonObject = new JSONObject(jsonData);
      final Iterator keys = jsonObject.keys();
      while (keys.hasNext()) {
        String key = (String) keys.next();
        String value = jsonObject.getString(key);
        if (TextUtils.equals("title", key)) {//设置标题
          title = value;
        }
        if (TextUtils.equals("right", key)) {//右标题
          right = value;
        }
        if (TextUtils.equals("from", key)) {
          from = value;
        }
        urlParams += "&" + key + "=" + URLEncoder.encode(value, Base64.UTF_8);
      }
    } catch (Exception ex) {
      AppLogger.logError(ex.getMessage());
      return;
    }
    Intent intent = new Intent(App.getInstance(), WebViewActivity.class);
    intent.putExtra("url", url + (url.contains("?") ? urlParams : urlParams.replaceFirst("&", "?")));
    intent.putExtra("showTitleBar", true);
    intent.putExtra("title", title);
    intent.putExtra("right", right);
    intent.putExtra("from", from);
    intent.putExtra("params", jsonData);
    if (needResult) {
      if (context instanceof ReactContext) {
        ((ReactContext) context).startActivityForResult(intent, RESULT_CODE, null);
      } else if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(intent, RESULT_CODE);
      }
    } else {
      intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /**
   * 路由跳转
   */
  public static void startActivity(Context context, String pushUrl) {
    startActivity(context,pushUrl,null,false,null);
  }

  /**
   * The startActivityForRouter overloads take a router.json key instead of a URL.
   */
  public static void startActivityForRouter(Context context, String routeName) {
    startActivityForRouter(context,routeName,false);
  }

  public static void startActivityForRouter(Context context, String routeName,boolean needResult) {
    startActivityForRouter(context,routeName,null,needResult);
  }

  public static void startActivity(Context context, String pushUrl, String parameters, boolean needResult) {
    startActivity(context,pushUrl,parameters,needResult,null);
  }

  public static void startActivity(Context context, String pushUrl, String parameters) {
    startActivity(context,pushUrl,parameters,false,null);
  }
  public static void startActivityForRouter(Context context,String routeName,String parameters) {
    startActivityForRouter(context,routeName,parameters,false);
  }
  public static void startActivityForRouter(Context context,String routeName,String parameters,boolean needResult) {
    startActivityForRouter(context,routeName,parameters,needResult,null);
  }
  /**
   * Dispatches on the android object's "type" field instead of a URL host. A missing type reads as
   * "" and opens a native page. Without an android object, JSONException is logged and nothing
   * opens.
   */
  public static void startActivityForRouter(Context context,String routeName,String parameters,boolean needResult,Promise promise) {
    JSONObject route = getRoute(context, routeName);
    if (route == null) {
      String msg = "pushUrl is inValid";
      if (promise != null) {
        promise.reject(DEFAULT_ERROR_CODE, RNAppNewModule.error(msg));
      }
      AppLogger.logError("route is not listed in the router list");
      return;
    }
    try {
      JSONObject jsonObject = route.getJSONObject(DEVICE_ANDROID);
      String startType = jsonObject.optString(TYPE);
      if (startType == null) {
        startType = "";
      }
      if (startType.equals(RN_PAGE)) {
        toRnPage(context, parameters, needResult, route, routeName);
      } else if (startType.equals(WEB_APP_PAGE)) {
        toWebApp(route, parameters);
      } else if (startType.equals(MAIN_TAB)) {
        toMainTab(context,route);
      } else {
        AppLogger.logError("startType not found");
        toNative(context, route, parameters, routeName, needResult);
      }
    } catch (JSONException e) {
      AppLogger.logError(e.getMessage());
    }
  }

  public static String error(String message) {
    return error("1", message);
  }

  public static String error(String code, String message) {
    return error(code, message, "");
  }

  /**
   * Builds the JSON envelope {code, message, result} that every rejection carries. For example,
   * error("bad") gives code "1", message "bad" and result "". HashMap does not fix the key order.
   */
  public static String error(String code, String message, Object result) {
    Map<String, Object> maps = new HashMap<>();
    maps.put("code", code);
    maps.put("message", message);
    maps.put("result", result);
    return GsonUtils.INSTANCE.toJson(maps);
  }

  /**
   * Same envelope with the SUCCESS code and its localized message. The overload is chosen at
   * compile time by the argument's static type, and both overloads produce the same shape.
   */
  public static String success(Object result) {
    Map<String, Object> maps = new HashMap<>();
    maps.put("code", CommonCode.SUCCESS.getCode());
    maps.put("message", CommonCode.SUCCESS.getNameByLocal());
    maps.put("result", result);
    return GsonUtils.INSTANCE.toJson(maps);
  }

  public static String success(String result) {
    Map<String, Object> maps = new HashMap<>();
    maps.put("code", CommonCode.SUCCESS.getCode());
    maps.put("message", CommonCode.SUCCESS.getNameByLocal());
    maps.put("result", result);
    return GsonUtils.INSTANCE.toJson(maps);
  }
  @ReactMethod
  public void pushNewPage(String pushUrl,String parameters, Promise promise) {
    // The promise is pushed before navigation so it is already on top when the result arrives. If
    // no page opens for a result (a rejected URL, a web app, a tab) or navigation throws, it is
    // popped again so the stack does not keep a stale entry; a throw also rejects it.
    activityResultPromiseStack.push(promise);
    try{
      if (!startActivity(mReactContext, pushUrl,parameters,true, promise)) {
        activityResultPromiseStack.pop();
      }
    } catch (Exception e) {
      activityResultPromiseStack.pop();
      if (promise != null) {
        promise.reject(DEFAULT_ERROR_CODE, RNAppNewModule.error(e.getMessage()));
      }
    }
  }

  /**
   * Never returns null: empty input or text fastjson cannot parse as an object gives an empty
   * object, so callers can read keys directly.
   */
  public static com.alibaba.fastjson.JSONObject parseParams(String parameters) {
    if (TextUtils.isEmpty(parameters)) {
      return new com.alibaba.fastjson.JSONObject();
    }
    try {
      com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(parameters);
      return jsonObject;
    } catch (Exception e) {
      return new com.alibaba.fastjson.JSONObject();
    }

  }

  /**
   * Like parseParams, but for arrays; failures give an empty array.
   */
  public static JSONArray parseParamsArray(String parameters) {
    if (TextUtils.isEmpty(parameters))
      return new JSONArray();
    try {
      return JSON.parseArray(parameters);
    } catch (Exception e) {
      return new JSONArray();
    }
  }

  @ReactMethod
  public void sendRequest(String methodType,String apiKey,String parameters,String extra,Promise promise){
    // A null or empty methodType rejects at once. Of the other values, only the four listed reach
    // HttpManager, which receives the promise; any other value is only logged.
    if(TextUtils.isEmpty(methodType)) {
      promise.reject(CommonCode.E_PARAMETERS_ERROR.getCode(),RNAppNewModule.error("methodType is null"));
      return;
    }
    switch (methodType) {
      case "get":
      case "post":
      case "postByBody":
      case "uploadFile":
        HttpManager.getInstance().sendRequest(methodType, apiKey, parameters,extra,promise);
        break;
      default:
        AppLogger.logError("methodType must is get or post");
    }

  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String  sendSynchronousRequest(String methodName,String parameters){
    // This is a blocking call from JS. The first RnUtil method with a matching name is invoked
    // with the parameters and no promise (RnUtil's (String params, Promise promise) form), and null
    // is returned if nothing matches or every matching call fails.
    for (Method method : RnUtil.getInstance().getClass().getDeclaredMethods()) {
      try {
        if (TextUtils.equals(methodName, method.getName())) {
          return (String) method.invoke(RnUtil.getInstance(),parameters,null);
        }
      } catch (IllegalAccessException | InvocationTargetException e) {
        AppLogger.logError(e.getMessage());
      }
    }
    return null;
  }

  @ReactMethod
  public void showSingleButtonAlertWithMessage(String parameters,Promise promise) {
    // A missing content or buttonText reads as null from the fastjson object.
    com.alibaba.fastjson.JSONObject jsonObject = RNAppNewModule.parseParams(parameters);
    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
    builder.setContent(jsonObject.getString("content"));
    builder.setOkButtonText(jsonObject.getString("buttonText"));
    // The promise resolves only when OK is pressed. The dialog is shown on the app's current
    // activity, not on the module's.
    builder.setOkClickListener(v -> {
      promise.resolve(RNAppNewModule.success("ok"));
    });
    builder.build().showCentered(App.getInstance().getCurrentActivity().getSupportFragmentManager());
  }
  /**
   * Each key is a methodName JS passes to callNative, and these names take priority over any
   * RnUtil method with the same name.
   */
  private void setCameraMethodMap() {
    methodMap.put("setPageProps",new SetPagePropsHandler());
    methodMap.put("goBackWithResults",new GoBackWithResultsHandler());
    methodMap.put("openCustomCamera",new CameraPermissionHandler());
  }

  /**
   * The second argument holds the parameters JSON despite its name. Only RNActivity applies the
   * options, but the promise resolves with a null result for any activity.
   */
  class SetPagePropsHandler implements NativeMethodHandler {

    @Override
    public void handle(AppCompatActivity activity, String methodName, Promise promise) {
      try {
        if (activity instanceof RNActivity) {
          ((RNActivity)activity).postPageOptions(parseParams(methodName));
        }
        if (promise!=null)
          promise.resolve(success(null));
      } catch (Exception ex) {
        if (promise!=null) {
          promise.reject(DEFAULT_ERROR_CODE, RNAppNewModule.error(ex.getMessage()));
        }
        AppLogger.logError(ex.getMessage());
      }
    }
  }
  /**
   * Ends the current page with params as the raw result, which the opener's onActivityResult
   * parses as JSON. This call's own promise resolves with true.
   */
  class GoBackWithResultsHandler implements  NativeMethodHandler {

    @Override
    public void handle(AppCompatActivity activity, String params, Promise promise) {
      try {

        finishAndSetResult(activity, params);
        if (promise!=null)
          promise.resolve(success(true));
      } catch (Exception ex) {
        if (promise!=null)
          promise.reject(DEFAULT_ERROR_CODE,RNAppNewModule.error(ex.getMessage()));
      }
    }
  }

  /**
   * Called on the UI thread by callNative; the second argument receives the JS parameters string.
   */
  public interface NativeMethodHandler {
    void handle(AppCompatActivity activity,String methodName,Promise promise);
  }
  /**
   * When camera permission is missing, a notice is shown first. The permission is then requested
   * whether or not it was already granted, and the earlier state, the promise, the activity and
   * the parameters are handed to PermissionResultCallback.
   */
  class CameraPermissionHandler implements NativeMethodHandler {
    final RNAppNewModule outerModule = RNAppNewModule.this;

    @Override
    public void handle(AppCompatActivity activity, String methodName, Promise promise) {
      activity.runOnUiThread(()->{
        boolean hasPermission = PackageManager.PERMISSION_GRANTED == activity.checkSelfPermission(Manifest.permission.CAMERA);
        if (!hasPermission){
          PermissionHelper.INSTANCE.showPermissionNotice(activity, R.string.i18n_yjNKKpky_1700535123718_info);
        }
        PermissionHelper.INSTANCE.requestPermissionsForActivity(activity, new String[]{Manifest.permission.CAMERA}, new PermissionResultCallback(this, hasPermission, promise, activity, methodName));
      });
    }
  }
}
