/*
 * Loads the home page data through HomeApi and posts it to public live-data fields that the home
 * fragment observes. The nav, banner and city loaders first read HomeCache and post any hit at
 * once on the calling thread. They then run the request on the io scheduler and post the result on
 * the main thread. Network errors and null responses become bodies or lists rather than nulls, so
 * observers need only check codes and data. Count and flag requests run only for a logged-in
 * session and keep no cache. Each subscription is bound to the owner's ON_DESTROY, so a late
 * response is disposed of rather than posted.
 */
package com.dalriro.health.app.ui.home.v2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.remote.api.HomeApi;
import com.dalriro.health.app.bean.CacheStatus;
import com.dalriro.health.app.bean.MedicalDistributionBean;
import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.bean.request.HospitalLocationBean;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.cache.HomeCache;
import com.dalriro.health.app.viewmodel.LiveEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each request posts the cached body first if there is one, then the network result. Observers can
 * therefore receive two values per call. LiveEvent fields hold one-shot events.
 */
public class HomeViewModel extends BaseViewModel {
    /**
     * Holds main banner results (type 1). The fragment's observer ends pull-to-refresh on every
     * value posted here, whether cached, network or error.
     */
    public MutableLiveData<BaseResponseBody<List<BannerBean>>> bannerLiveData=new LiveEvent<>();
    public MutableLiveData<BaseResponseBody<List<BannerBean>>> promotionLiveData=new LiveEvent<>();
    /**
     * The fragment reads only the pair's first value, so a cached and a network emission are
     * handled the same way there.
     */
    public MutableLiveData<Pair<BaseResponseBody<List<NavBean>>,Boolean>> navLiveData=new LiveEvent<>();
    /**
     * Carries bare lists rather than response bodies, so a failure and an empty result look the
     * same to observers: both arrive as an empty list.
     */
    public MutableLiveData<List<MedicalDistributionBean<HospitalLocationBean>>> medicalListLiveData=new LiveEvent<>();
    public MutableLiveData<BaseResponseBody<List<Content>>> contentLiveData=new LiveEvent<>();
    /**
     * The fragment shows this as the badge on the self-declaration entry and treats null data as
     * 0.
     */
    public MutableLiveData<BaseResponseBody<Integer>> countLiveData=new LiveEvent<>();
    /**
     * The fragment turns true into badge value -1 and anything else, including null or error
     * bodies, into 0.
     */
    public MutableLiveData<BaseResponseBody<Boolean>> flagLiveData=new LiveEvent<>();

    /**
     * Page id 2, as the fragment passes, reads and writes the key "getNavList_2". One call can
     * therefore post twice: once from the cache, if present, and once from the network.
     */
    public void loadNavList(LifecycleOwner owner, int homePageId) {
        // The cache key includes the page id, so each nav page is cached separately.
        String key = "getNavList_" + homePageId;
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can rebuild the
        // nested list of NavBean rather than untyped maps.
        CacheStatus<BaseResponseBody<List<NavBean>>> cacheStatus = HomeCache.INSTANCE.getCache(key, new TypeToken<BaseResponseBody<List<NavBean>>>() {
        }.getType());
        // setValue must run on the main thread, so this loader must be called there. The cached
        // value reaches observers before the request is even subscribed.
        if (cacheStatus != null && cacheStatus.getLoadStatus()) {
            // The second pair value marks a cached emission, and network results carry false.
            navLiveData.setValue(Pair.create(cacheStatus.getData(), true));
        }
        // observeOn moves every handler below onto the main thread, which the setValue calls
        // require.
        HttpManager.getInstance().getService(HomeApi.class)
                .getNavByPosition(homePageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<NavBean>>>() {
                    @Override
                    public void handleError(Throwable exception) {
                        // Errors become a body with no data carrying the message, so observers
                        // handle them through the code and data checks.
                        BaseResponseBody<List<NavBean>> erroBody = new BaseResponseBody<>();
                        erroBody.setThrowable(exception.getMessage());
                        // False marks a network origin even when the request failed.
                        navLiveData.setValue(Pair.create(erroBody, false));
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<NavBean>> value) {
                        // Only the null case is rewritten. A non-null body with a nonzero code is
                        // posted as it came.
                        if (value == null) {
                            BaseResponseBody<List<NavBean>> body = new BaseResponseBody<>();
                            // A null response is turned into an empty body so observers never
                            // receive null.
                            body.setEmptyData();
                            navLiveData.setValue(Pair.create(body, false));
                        } else {
                            navLiveData.setValue(Pair.create(value, false));
                            // Only non-null responses are cached, including those whose code is
                            // nonzero.
                            HomeCache.INSTANCE.saveCache(key, GsonUtils.instance.toJson(value));
                        }
                    }
                });
    }

    /**
     * Posts at most one value per call and uses no cache. The fragment calls this on every onStart
     * and after a non-empty nav list.
     */
    public void loadLoginFlag(LifecycleOwner owner) {
        // Logged-out users get no request and no emission, so badges keep their last state.
        if (!Session.INSTANCE.isLoggedIn()) {
            return;
        }

        // Each call opens a new request. Two quick calls, such as onStart and a nav emission, can
        // both post, and the later answer wins.
        HttpManager.getInstance().getService(HomeApi.class)
                .getPrescriptionNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<Boolean>>() {
                    @Override
                    public void handleError(Throwable exception) {
                        BaseResponseBody<Boolean> erroBody = new BaseResponseBody<>();
                        erroBody.setThrowable(exception.getMessage());
                        // An error posts a body with no data, which the fragment reads as "no
                        // flag" and clears the badge.
                        flagLiveData.setValue(erroBody);
                    }

                    @Override
                    public void handleValue(BaseResponseBody<Boolean> value) {
                        if (value == null) {
                            BaseResponseBody<Boolean> body = new BaseResponseBody<>();
                            body.setEmptyData();
                            flagLiveData.setValue(body);
                        } else {
                            flagLiveData.setValue(value);
                        }
                    }
                });
    }

    /**
     * No cache is read or written here, so values come only from the network, one per call.
     */
    public void loadContents(LifecycleOwner owner) {
        HttpManager.getInstance().getService(HomeApi.class)
                .getVideoHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<Content>>>() {
                    @Override
                    public void handleError(Throwable exception) {
                        BaseResponseBody<List<Content>> erroBody = new BaseResponseBody<>();
                        erroBody.setThrowable(exception.getMessage());
                        contentLiveData.setValue(erroBody);
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<Content>> value) {
                        if (value == null) {
                            BaseResponseBody<List<Content>> body = new BaseResponseBody<>();
                            body.setEmptyData();
                            contentLiveData.setValue(body);
                        } else {
                            contentLiveData.setValue(value);
                        }
                    }
                });
    }

    /**
     * For example, type 2 reads "getHomeBannerPromotion" and posts to promotionLiveData, while
     * type 1 uses "getHomeBanner" and bannerLiveData.
     */
    public void loadBanners(LifecycleOwner owner, int type) {
        // Type 1 is the main banner and anything else is the promotion banner. Cache keys and
        // target live data follow that split.
        if (type == 1) {
            CacheStatus<BaseResponseBody<List<BannerBean>>> cacheStatus = HomeCache.INSTANCE.getCache("getHomeBanner", new TypeToken<BaseResponseBody<List<BannerBean>>>() {
            }.getType());
            if (cacheStatus != null && cacheStatus.getLoadStatus()) {
                bannerLiveData.setValue(cacheStatus.getData());

            }
        } else {
            CacheStatus<BaseResponseBody<List<BannerBean>>> cacheStatus = HomeCache.INSTANCE.getCache("getHomeBannerPromotion", new TypeToken<BaseResponseBody<List<BannerBean>>>() {
            }.getType());
            if (cacheStatus != null && cacheStatus.getLoadStatus()) {
                promotionLiveData.setValue(cacheStatus.getData());
            }
        }
        // The request sends the raw type. A type of 3 would ask the server for position 3 but
        // still use the promotion cache and live data.
        HttpManager.getInstance().getService(HomeApi.class)
                .getBannerByPosition(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<BannerBean>>>() {
                    @Override
                    public void handleError(Throwable exception) {
                        BaseResponseBody<List<BannerBean>> erroBody = new BaseResponseBody<>();
                        erroBody.setThrowable(exception.getMessage());
                        // Errors follow the same type split as the cache read, so each banner's
                        // observer sees only its own failures.
                        if (type == 1) {
                            bannerLiveData.setValue(erroBody);
                        } else {
                            promotionLiveData.setValue(erroBody);
                        }
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<BannerBean>> value) {
                        if (value == null) {
                            BaseResponseBody<List<BannerBean>> body = new BaseResponseBody<>();
                            body.setEmptyData();
                            if (type == 1) {
                                bannerLiveData.setValue(body);
                            } else {
                                promotionLiveData.setValue(body);
                            }
                        } else {
                            // Only non-null responses reach the cache writes below. Null and error
                            // results leave the old entry to be replayed on the next call.
                            if (type == 1) {
                                bannerLiveData.setValue(value);
                                // The response is saved even when its code signals failure. The
                                // next cached emission replays it, and the observer then logs and
                                // ignores it.
                                HomeCache.INSTANCE.saveCache("getHomeBanner", GsonUtils.instance.toJson(value));
                            } else {
                                // The promotion observer also logs a cached nonzero code and
                                // returns without changing the layout.
                                promotionLiveData.setValue(value);
                                HomeCache.INSTANCE.saveCache("getHomeBannerPromotion", GsonUtils.instance.toJson(value));
                            }
                        }
                    }
                });
    }

    /**
     * Like loadLoginFlag, this sends nothing while logged out, so badge counts shown earlier stay
     * until the next logged-in call.
     */
    public void loadCount(LifecycleOwner owner) {
        if (!Session.INSTANCE.isLoggedIn()) {
            return;
        }

        HttpManager.getInstance().getService(HomeApi.class)
                .getSurveyCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<Integer>>() {
                    @Override
                    public void handleError(Throwable exception) {
                        BaseResponseBody<Integer> erroBody = new BaseResponseBody<>();
                        erroBody.setThrowable(exception.getMessage());
                        countLiveData.setValue(erroBody);
                    }

                    @Override
                    public void handleValue(BaseResponseBody<Integer> value) {
                        if (value == null) {
                            BaseResponseBody<Integer> body = new BaseResponseBody<>();
                            body.setEmptyData();
                            countLiveData.setValue(body);
                        } else {
                            countLiveData.setValue(value);
                        }
                    }
                });
    }


    /**
     * A city value c uses the key "getListByCity_c". Two different cities never share an entry.
     */
    public void loadListByCity(LifecycleOwner owner, String city) {
        // The cache key includes the city, so each city's list is cached separately.
        String key = "getListByCity_" + city;
        // This token matches the bare list form saved after parsing, not the map response the
        // request returns.
        CacheStatus<List<MedicalDistributionBean<HospitalLocationBean>>> cacheStatus = HomeCache.INSTANCE.getCache(key, new TypeToken<List<MedicalDistributionBean<HospitalLocationBean>>>() {
        }.getType());
        if (cacheStatus != null && cacheStatus.getLoadStatus()) {
            medicalListLiveData.setValue(cacheStatus.getData());
        }
        HttpManager.getInstance().getService(HomeApi.class)
                .getCustomData(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<Map<String, String>>>() {
                    // The cached list posted above is replaced on failure, so observers end with
                    // an empty list after a cache hit too.
                    @Override
                    public void handleError(Throwable exception) {
                        // A failure posts an empty list, so the observer shows nothing rather than
                        // keeping the cached list.
                        medicalListLiveData.setValue(new ArrayList<>());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<Map<String, String>> value) {
                        // A nonzero code is handled like a failure: an empty list is posted and
                        // the cache is left as it was.
                        if (value != null && value.getCode()==0) {
                            // The list arrives as a JSON string under customValue inside a map. If
                            // the key is missing, fromJson on null returns null, and null is then
                            // posted.
                            String customValue=value.getData().get("customValue");
                            // The server's JSON string is parsed into the typed list with the same
                            // token form as the cache read.
                            List<MedicalDistributionBean<HospitalLocationBean>> medicalList=GsonUtils.instance.fromJson(customValue,new TypeToken<List<MedicalDistributionBean<HospitalLocationBean>>>(){}.getType());
                            // The cache write follows the post, so observers see the fresh list
                            // before it is stored.
                            medicalListLiveData.setValue(medicalList);
                            // The parsed list is serialized again for the cache, so the cached
                            // form is a list rather than a response body.
                            HomeCache.INSTANCE.saveCache(key, GsonUtils.instance.toJson(medicalList));
                        } else {
                            medicalListLiveData.setValue(new ArrayList<>());
                        }
                    }
                });
    }


}
