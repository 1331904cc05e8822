/*
 * Central networking helper used both by native code and by React Native calls. A lazily created
 * singleton holds one OkHttpClient, built with shared timeouts and interceptors, and a Retrofit on
 * the default host, from which ApiService is created. Other service interfaces are built per host
 * and cached. Server replies wrapped in BaseResponseBody are judged by their code field: 0 means
 * success, and any other code becomes an error. sendRequest is the bridge path: it unpacks the JS
 * parameters, picks a loading and error-toast mode, sends the call through ApiService and settles
 * the JS Promise with the raw response string.
 */
package com.dalriro.health.app.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.react.bridge.Promise;
import com.dalriro.health.app.App;
import com.dalriro.health.app.core.ValueHolder;
import com.dalriro.health.app.logger.Logger;
import com.dalriro.health.app.net.exception.ServerErrorException;
import com.dalriro.health.app.net.exception.TokenExpiredException;
import com.dalriro.health.app.net.interceptor.CommonHeadersInterceptor;
import com.dalriro.health.app.net.interceptor.LoginInterceptor;
import com.dalriro.health.app.net.interceptor.VipInterceptor;
import com.dalriro.health.app.net.launcher.HealthApi;
import com.dalriro.health.app.net.launcher.HostRouteInterceptor;
import com.dalriro.health.app.net.launcher.RetrofitFac;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.MultiItemEntityDeserializer;
import com.dalriro.health.app.utils.RnUtil;
import com.dalriro.health.app.utils.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description: 请求工具类
 */
public class HttpManager {

    /**
     * Created in the constructor from getRetrofit(), so it shares the singleton's OkHttpClient and
     * default host.
     */
    private final ApiService apiService;
    private OkHttpClient okHttpClient;
    /**
     * Built lazily by getRetrofit(); the constructor triggers that build, so it is set once
     * getInstance() returns.
     */
    private Retrofit retrofit;
    /**
     * Keyed by simple class name together with the host, so each host gets its own service.
     */
    private final Map<String, Object> serviceCache = new ConcurrentHashMap<>();

    private HttpManager(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        apiService = getRetrofit().create(ApiService.class);
    }

    /**
     * Checked twice in getInstance(); volatile lets other threads see a fully constructed manager.
     */
    private static volatile HttpManager instance;

    /**
     * Emits the given value once and then completes; handleResponse uses it to turn a successful
     * body into a one-item stream.
     */
    private <T> Observable<T> createObservable(T t) {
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
     * Builds a separate Retrofit for one host with a fresh client from createClientBuilder() and a
     * plain Gson converter, so unlike getRetrofit() it has no MultiItemEntity deserializer or
     * scalars converter; Retrofit rejects a malformed host here.
     */
    private Retrofit buildRetrofit(String host) {
        OkHttpClient okHttpClient = HttpManager.createClientBuilder()
                .build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.baseUrl(host);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(HttpManager.createHttpClient());
                }
            }
        }
        return instance;
    }

    /**
     * Shared client settings: 30-second read, write and connect timeouts, header and host-routing
     * application interceptors, and the login and VIP network interceptors. It is public so
     * callers can add to the builder before build().
     */
    public static OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new CommonHeadersInterceptor())
                .addNetworkInterceptor(new LoginInterceptor())
                .addNetworkInterceptor(new VipInterceptor())
                .addInterceptor(new HostRouteInterceptor())
                .retryOnConnectionFailure(true);
    }

    private static OkHttpClient createHttpClient() {
        return HttpManager.createClientBuilder().build();
    }

    /**
     * Stream form of the body check: a nonzero code is thrown inside map, which RxJava delivers as
     * onError carrying a BaseException with the server's code and message.
     */
    public static <T> ObservableTransformer<BaseResponseBody<T>, BaseResponseBody<T>> checkResult() {
        return upstream -> upstream.map(body -> {
            if (body.getCode() != 0) {
                throw new BaseException(body.getCode(), body.getMsg());
            }
            return body;
        });
    }


    /**
     * The same rule for one body: a code other than 0 throws a BaseException.
     */
    public static <T> BaseResponseBody<T> checkResult(BaseResponseBody<T> body) {
        if (body.getCode() != 0) {
            throw new BaseException(body.getCode(), body.getMsg());
        }
        return body;
    }

    /**
     * Switches threads with RxSchedulers, then maps each body by its code. Code 0 emits the data
     * wrapped in ValueHolder, which lets a null payload through because RxJava 3 rejects null
     * items; listed codes become specific exceptions, and any other code becomes a BaseException
     * with the server's code and message.
     */
    public <T> ObservableTransformer<BaseResponseBody<T>, ValueHolder<T>> handleResponse() {
        return upstream -> upstream
                .compose(RxSchedulers.schedulersTransformer())
                .flatMap((baseModel) -> {
                    switch (baseModel.getCode()) {
                        case 0:
                            return createObservable(new ValueHolder<>(baseModel.getData()));
                        case CodeContants.TOKEN_EXPIRED:
                            throw new TokenExpiredException(baseModel.getMsg());
                        // Codes 1 and 6 both surface as ServerErrorException, which replaces the
                        // server's message with its fixed text.
                        case 1:
                        case 6:
                            throw new ServerErrorException();
                        case CodeContants.TOKEN_PARAM_ERROR:
                            throw new BaseException("");
                        default:
                            throw new BaseException(baseModel.getCode(), baseModel.getMsg());
                    }
                });
    }


    /**
     * Comes from RetrofitFac, not from this manager's Retrofit or client.
     */
    public HealthApi getLauncher() {
        return RetrofitFac.INSTANCE.getApiService();
    }

    public ApiService getApiService() {
        return this.apiService;
    }

    /**
     * Lazily builds the default-host Retrofit under the class lock. Converters are tried in the
     * order added, so String results go to the scalars converter first, then to the Gson instance
     * that can deserialize MultiItemEntity.
     */
    public Retrofit getRetrofit() {
        if (this.retrofit == null) {
            synchronized (HttpManager.class) {
                if (this.retrofit == null) {
                    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                    gsonBuilder = gsonBuilder.registerTypeAdapter(MultiItemEntity.class, new MultiItemEntityDeserializer());
                    com.google.gson.Gson gson = gsonBuilder.create();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create());
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    builder.addConverterFactory(GsonConverterFactory.create());
                    builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
                    builder.client(this.okHttpClient);
                    builder.baseUrl(ApiService.host);
                    this.retrofit = builder.build();
                }
            }
        }
        return this.retrofit;
    }

    /**
     * Default-host form of getServiceForUrl. Any exception while building, such as an invalid
     * host, is logged and null is returned, so callers must check for null.
     */
    public <T> T getService(Class<T> serviceClass) {
        try {
            return getServiceForUrl(serviceClass, ApiService.host);
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
            return null;
        }
    }

    /**
     * The cache key joins the simple class name and the host, e.g. class Foo on host H uses key
     * Foo@H, so the same interface on two hosts gets two instances. Two threads that miss the
     * cache together may each build one; the last put stays.
     */
    public <T> T getServiceForUrl(Class<T> serviceClass, String host) {
        String className = serviceClass.getSimpleName() + "@" + host;
        T service;
        if (serviceCache.containsKey(className)) {
            service = (T) serviceCache.get(className);
            if (service == null) {
                service = buildRetrofit(host).create(serviceClass);
                serviceCache.put(className, service);
            }
        } else {
            service = buildRetrofit(host).create(serviceClass);
            serviceCache.put(className, service);
        }
        return service;
    }

    /**
     * Bridge entry point for React Native. loadingType is a JSON array of flags combined by
     * bitwise OR: 1 shows a loading dialog, 2 toasts the error, and 3 does both. The Promise
     * resolves with the response string or rejects with code "1" and the error message.
     */
    public void sendRequest(@NotNull String methodType, String requestUrl, String params, String loadingType, Promise promise) {
        HttpParam param = new HttpParam(params);
        // lang and __header are control keys: they are taken out of the query or form fields and
        // sent separately.
        String lang = param.get("lang");
        if (!TextUtils.isEmpty(lang)) {
            param.remove("lang");
        }

        String header = param.get("__header");
        HttpParam headParam;
        if (!TextUtils.isEmpty(header)) {
            param.remove("__header");
            headParam = new HttpParam(header);
        } else {
            headParam = new HttpParam();
        }

        // A null loadingType parses to null, leaving type at 0. Examples: [1,2] gives 1|2 = 3
        // (dialog and toast); [2,0] stops at the 0 and gives 0; [4] gives 4, which matches neither
        // check below.
        List<Integer> loadingTypes = new com.google.gson.Gson().fromJson(loadingType, new com.google.gson.reflect.TypeToken<List<Integer>>() {
        }.getType());
        int type = 0;
        if (loadingTypes != null && !loadingTypes.isEmpty()) {
            for (Integer i : loadingTypes) {
                // 列表中含 0 时不显示加载框也不提示错误
                if (i == 0) {
                    type = 0;
                    break;
                }
                type = type | i;
            }
        }
        if (type == 1 || type == 3) {
            RnUtil.getInstance().startLoading();
        }

        int finalType = type;
        // rn 请求源处理回调内容处理
        SimpleObserver<String> observer = new SimpleObserver<String>() {
            @Override
            public void handleValue(String value) {
                if (promise != null) {
                    promise.resolve(value);
                }
            }

            @Override
            public void handleError(Throwable error) {
                if (finalType == 2 || finalType == 3) {
                    Toast.makeText(App.getInstance(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (promise != null) {
                    promise.reject("1", error.getMessage());
                }
                // Calling onComplete from the error path runs the same dismissal as success, so
                // the dialog shown for type 1 or 3 is also dismissed after a failure.
                this.onComplete();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (finalType == 1 || finalType == 3) {
                    RnUtil.getInstance().dismissLoading(null, null);
                }
            }
        };

        // 解析请求参数类型
        int requestType = -1;
        // Any unrecognised methodType leaves the value at -1, so a log line is written and the
        // request is settled as an error.
        switch (methodType) {
            case "get":
                requestType = 0;
                break;
            case "post":
                requestType = 1;
                break;
            case "postByBody":
                requestType = 2;
                break;
            case "uploadFile":
                requestType = 3;
                break;

        }

        // Each network branch goes through RxSchedulers.schedulersTransformer() before reaching
        // the shared observer. The default branch calls handleError directly, which still rejects
        // the Promise and dismisses any dialog.
        switch (requestType) {
            case 0:
                getInstance().apiService.getFromUrl(requestUrl, lang, param, headParam)
                        .compose(RxSchedulers.schedulersTransformer()).subscribe(observer);
                break;
            case 1:
                getInstance().apiService.postFormUrl(requestUrl, lang, param, headParam)
                        .compose(RxSchedulers.schedulersTransformer()).subscribe(observer);
                break;
            case 2:
                // The JSON body is the params string as received, so it still holds any lang and
                // __header keys; only the headers come from headParam.
                MediaType jsonType = MediaType.get("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(params, jsonType);
                getInstance().apiService.postJsonUrl(requestUrl, lang, body, headParam)
                        .compose(RxSchedulers.schedulersTransformer()).subscribe(observer);
                break;
            case 3:
                // The "file" entry holds a local file path; removing it keeps the path out of the
                // form fields sent with the upload.
                String fileName = param.get("file");
                param.remove("file");
                getInstance().uploadFile(requestUrl, param, fileName)
                        .compose(RxSchedulers.schedulersTransformer()).subscribe(observer);
                break;
            default:
                Logger.info("sendRequest", "methodType must is get or post");
                observer.handleError(new IllegalArgumentException("methodType must is get or post"));
                break;
        }

    }


    //文件上传
    public Observable<String> uploadFile(String url, HttpParam param, String filePath) {
        //创建File表单格式文件
        File file = new File(filePath);
        RequestBody fileRB = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("fileName", file.getName(), fileRB);
        Map<String, RequestBody> fromData = new HashMap<>();
        param.keySet().stream().forEach(
                key -> {
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(param.get(key)));
                    fromData.put(key, body);
                }
        );

        // Returns the call without scheduling or subscribing; sendRequest adds the schedulers and
        // the observer.
        return apiService.uploadMultipart(url, fromData, filePart);
    }
}
