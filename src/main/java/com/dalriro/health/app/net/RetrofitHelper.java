/*
 * Central networking helper: it builds the shared OkHttpClient, the main Retrofit instance and its
 * ApiService, caches extra Retrofit services per class and base URL, and offers RxJava
 * transformers that turn a BaseResponseBody's code into data or an exception. The singleton from
 * getInstance owns one client whose Retrofit is built lazily by getRetrofit. sendRequest is the
 * entry point for React Native calls: it splits the JSON params into body, language and header
 * parts, picks a call on ApiService, drives the loading dialog and toast, and settles the Promise.
 */
package com.dalriro.health.app.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.react.bridge.Promise;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.core.OptionT;
import com.dalriro.health.app.logger.Logger;
import com.dalriro.health.app.net.exception.ServerErrorException;
import com.dalriro.health.app.net.exception.TokenExpiredException;
import com.dalriro.health.app.net.interceptor.CommonHeadersInterceptor;
import com.dalriro.health.app.net.interceptor.TokenIntercept;
import com.dalriro.health.app.net.interceptor.VipIntercept;
import com.dalriro.health.app.net.launcher.ApiLaunchService;
import com.dalriro.health.app.net.launcher.HostRouteInterceptor;
import com.dalriro.health.app.net.launcher.RetrofitFac;
import com.dalriro.health.app.utils.LogUtils;
import com.dalriro.health.app.utils.MultiItemEntityDeserializer;
import com.dalriro.health.app.utils.RnUtil;
import com.dalriro.health.app.utils.RxSchedulersHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

    /**
     * Built lazily by getRetrofit and then reused; its base URL is ApiService.host and it runs on
     * okHttpClient.
     */
    private Retrofit retrofit;
    /**
     * 持有singleton引用
     */
    private static volatile RetrofitHelper instance;
    /**
     * 用于缓存各个ApiService
     */
    private final Map<String, Object> serviceCache = new ConcurrentHashMap<>();
    /**
     * The client from createClient that the main Retrofit uses; services from createServiceWithUrl
     * get their own clients instead.
     */
    private OkHttpClient okHttpClient;
    private final ApiService apiService;

    /*******************************************************************
     *                      1.基础信息                                  *
     ******************************************************************/
    private RetrofitHelper(OkHttpClient okHttpClient) {
        // okHttpClient must be assigned before getRetrofit runs, because getRetrofit hands
        // this.okHttpClient to the Retrofit builder.
        this.okHttpClient = okHttpClient;
        apiService = getRetrofit().create(ApiService.class);
    }

    /**
     * Emits t once and then completes, so flatMap in unwrapOptional gets a one-item stream per
     * response.
     */
    private <T> Observable<T> toObservable(T t) {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(t);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * 用于获取不同的Retrofit
     */
    private Retrofit buildRetrofit(String url) {
        // Each uncached class and URL pair gets a fresh client with the same interceptors and
        // timeouts, and a default Gson converter without the MultiItemEntity adapter or the
        // scalars converter.
        OkHttpClient okHttpClient = createClientBuilder().build();//OkHttpClient实例
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.baseUrl(url);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first callers build only one
     * helper and one client.
     */
    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper(createClient());
                }
            }
        }
        return instance;
    }

    /**
     * All three timeouts are 30 s. Header and host-route interceptors are application interceptors and
     * run once per call, while Token and Vip are network interceptors and see every network
     * response, including those for redirects and retries.
     */
    public static OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(new CommonHeadersInterceptor())
                .addNetworkInterceptor(new TokenIntercept())
                .addNetworkInterceptor(new VipIntercept())
                .addInterceptor(new HostRouteInterceptor())
                .retryOnConnectionFailure(true);
    }

    /**
     * 创建OkHttpClient
     */
    private static OkHttpClient createClient() {
        return createClientBuilder().build();
    }

    /*******************************************************************
     *                      2. RxJava property                        *
     ******************************************************************/
    public static <T> ObservableTransformer<BaseResponseBody<T>, BaseResponseBody<T>> throwOnError() {
        // Passes a body through only when its code is 0; any other code, for example 5 with
        // message "x", becomes BaseException(5, "x") and ends the stream with an error.
        return upstream -> upstream.map(body -> {
            if (body.getCode() != 0) {
                throw new BaseException(body.getCode(), body.getMsg());
            }
            return body;
        });
    }

    /** 同 throwOnError。 */
    public static <T> ObservableTransformer<BaseResponseBody<T>, BaseResponseBody<T>> checkResult() {
        return throwOnError();
    }

    /** 同 throwOnError。 */
    public static <T> ObservableTransformer<BaseResponseBody<T>, BaseResponseBody<T>> processResult() {
        return throwOnError();
    }

    /**
     * 返回结果中的对象,可能为空
     * 异常
     */
    public <T> ObservableTransformer<BaseResponseBody<T>, OptionT<T>> unwrapOptional() {
        // Schedulers are applied before the code check, so the switch runs on whatever thread
        // applySchedulers picks for downstream work.
        return upstream -> upstream
                .compose(RxSchedulersHelper.applySchedulers())
                .flatMap(t -> {
                    // Code 0 wraps data in OptionT even when data is null, so callers get an empty
                    // option rather than an error. Codes 1 and 6 become ServerErrorException, the
                    // two token codes get their own exceptions, and every other code becomes a
                    // BaseException with the server's code and message.
                    switch (t.getCode()) {
                        case 0:
                            return toObservable(new OptionT<>(t.getData()));
                        case CodeContants.TOKEN_PARAM_ERROR:
                            // Raised without the server's message.
                            throw new BaseException("");
                        case CodeContants.TOKEN_EXPIRED:
                            throw new TokenExpiredException(t.getMsg());
                        case 1:
                        case 6:
                            throw new ServerErrorException();
                        default:
                            throw new BaseException(t.getCode(), t.getMsg());
                    }
                });
    }

    /**
     * Uses the service held by RetrofitFac, not a Retrofit built here.
     */
    public ApiLaunchService getLaunchService() {
        return RetrofitFac.INSTANCE.getLaunchService();
    }

    /** 同 getLaunchService。 */
    public ApiLaunchService getLauncher() {
        return getLaunchService();
    }

    public ApiService getApiService() {
        return this.apiService;
    }

    /**
     * The result is cached in the retrofit field under the class lock, so every ApiService call
     * shares one converter chain and client.
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitHelper.class) {
                if (retrofit == null) {
                    GsonBuilder gizmoBuilder = new GsonBuilder();
                    // Lets Gson build MultiItemEntity fields, which are an interface type, through
                    // MultiItemEntityDeserializer.
                    gizmoBuilder.registerTypeAdapter(MultiItemEntity.class, new MultiItemEntityDeserializer());
                    Gson gson = gizmoBuilder.create();
                    Retrofit.Builder builer = new Retrofit.Builder();
                    // The scalars converter is added first so that String and primitive return
                    // types are read as raw text before Gson is asked; sendRequest relies on this
                    // to hand raw JSON strings to the Promise.
                    builer.addConverterFactory(ScalarsConverterFactory.create());
                    builer.addConverterFactory(GsonConverterFactory.create(gson));
                    builer.addConverterFactory(GsonConverterFactory.create());
                    builer.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
                    builer.client(this.okHttpClient);
                    builer.baseUrl(ApiService.host);
                    retrofit = builer.build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Returns null instead of throwing when building the service fails; the error is only logged.
     */
    public <T> T createService(Class<T> clazz) {
        T result = null;
        try {
            result = createServiceWithUrl(clazz, ApiService.host);
        } catch (Exception ex) {
            LogUtils.error(ex.getMessage());
        }
        return result;
    }

    /** 同 createService。 */
    public <T> T getService(Class<T> clazz) {
        return createService(clazz);
    }

    public <T> T createServiceWithUrl(Class<T> clazz, String serviceUrl) {
        T result = null;
        // The key combines the simple class name and the URL, so one interface used with two hosts
        // gets two cached services.
        String clazzName = clazz.getSimpleName() + "@" + serviceUrl;

        // Either branch ends with a built service stored under the key, so later calls for the
        // same pair reuse it.
        if (this.serviceCache.containsKey(clazzName)) {
            result = (T)this.serviceCache.get(clazzName);
            //判断service是否为null
            if (result == null) {
                //为null则重新创建并存入缓存
                Retrofit retrofit = this.buildRetrofit(serviceUrl);
                result = retrofit.create(clazz);
                this.serviceCache.put(clazzName, result);
            }
        } else {
            Retrofit retrofit = this.buildRetrofit(serviceUrl);
            result = retrofit.create(clazz);
            this.serviceCache.put(clazzName, result);
        }
        return result;
    }

    // source from rn
    public void sendRequest(@NotNull String method, String url, String params, String showLoadingType, Promise promise) {
        // The params string is parsed once here; later steps remove keys from this parsed copy,
        // while the postByBody branch still sends the original string.
        HttpParam jsonParam = new HttpParam(params);
        // 处理语言和header参数单独传递的问题
        String lang = jsonParam.get("lang");
        if (!TextUtils.isEmpty(lang)) {
            jsonParam.remove("lang");
        }

        HttpParam headParam;
        // A nested "__header" value is parsed as its own param set and sent as headers; without it
        // an empty header set is sent.
        String headParams = jsonParam.get("__header");
        if (!TextUtils.isEmpty(headParams)) {
            jsonParam.remove("__header");
            headParam = new HttpParam(headParams);
        } else {
            headParam = new HttpParam();
        }

        // 加载框样式
        Type type = new TypeToken<List<Integer>>() {}.getType();
        // If showLoadingType is null, Gson returns null and the loading type stays 0.
        List<Integer> list = new Gson().fromJson(showLoadingType, type);
        // Flags are OR-ed: bit 1 shows and dismisses the loading dialog, bit 2 toasts failures.
        // For example [1,2] gives 3 (both), [2] gives 2 (toast only), and any 0 in the list, as in
        // [1,0], forces 0 (neither).
        int loadingType = 0;
        if (list != null && !list.isEmpty()) {
            for (Integer integer : list) {
                if (integer == 0) {
                    loadingType = 0;
                    break;
                } else {
                    loadingType |= integer;
                }
            }
        }
        if (loadingType == 1 || loadingType == 3) {
            // 显示加载框
            RnUtil.getInstance().startLoading();
        }
        // Copied into a final local so the anonymous observer can read it.
        final int finalLoadingType = loadingType;
        ResultObserver<String> observer = new ResultObserver<String>() {
            @Override
            public void onData(String res) {
                if (promise != null) {
                    promise.resolve(res);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (finalLoadingType == 2 || finalLoadingType == 3) {
                    Toast.makeText(App.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (promise != null) {
                    promise.reject("1", t.getMessage());
                }
                // Calling onComplete here makes failures close the loading dialog too.
                onComplete();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // 关闭加载框
                if (finalLoadingType == 1 || finalLoadingType == 3) {
                    RnUtil.getInstance().dismissLoading(null, null);
                }
            }
        };
        // Switching on a null String throws NullPointerException, so method must not be null.
        switch (method) {
            case "get":
                RetrofitHelper.getInstance().apiService.getFromUrl(url, lang, jsonParam, headParam)
                        .compose(RxSchedulersHelper.applySchedulers())
                        .subscribe(observer);
                break;
            case "post":
                RetrofitHelper.getInstance().apiService.postFormUrl(url, lang, jsonParam, headParam )
                        .compose(RxSchedulersHelper.applySchedulers())
                        .subscribe(observer);
                break;
            case "postByBody":
                // The untouched params string is the JSON body, so any "lang" or "__header" keys
                // stay in it while also being sent separately.
                RequestBody requestBody = RequestBody.create(params, MediaType.get("application/json; charset=utf-8"));
                RetrofitHelper.getInstance().apiService.postJsonUrl(url, lang, requestBody, headParam)
                        .compose(RxSchedulersHelper.applySchedulers())
                        .subscribe(observer);
                break;
            case "uploadFile":
                // The "file" value is a local path; it is removed so it is not sent again as a
                // form field.
                String filePath = jsonParam.get("file");
                jsonParam.remove("file");
                RetrofitHelper.getInstance().uploadFile(url, jsonParam, filePath)
                        .compose(RxSchedulersHelper.applySchedulers())
                        .subscribe(observer);
                break;
            // For any other method, nothing is subscribed: the promise is rejected, and a
            // loading dialog already shown is dismissed.
            default:
                Logger.error("sendRequest","methodType must is get or post");
                if (promise != null) {
                    promise.reject("1", "methodType must is get or post");
                }
                if (finalLoadingType == 1 || finalLoadingType == 3) {
                    RnUtil.getInstance().dismissLoading(null, null);
                }
        }
    }

    public Observable<String> uploadFile(String url, HttpParam param, String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        //创建MultipartBody.Part，后台的key值是fileName，文件名使用原文件名
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);

        Map<String, RequestBody> params = new HashMap<>();
        param.keySet().stream().forEach(key -> {
            // String.valueOf keeps a null value from throwing here and sends it as the text
            // "null".
            params.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(param.get(key))));
        });
        return apiService.uploadMultipart(url, params, body);
    }
}
