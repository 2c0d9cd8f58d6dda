/*
 * Wraps a network request Observable that emits JSON strings and adds cache behaviour chosen by
 * cacheMode. Successful responses, those whose "status" is 200, are stored through CacheManager
 * with an absolute expiry of now plus localExpire. Depending on the mode, the cached value is
 * emitted instead of, before, or after a failed request. Cache reads go through
 * CacheManager.query, so expired rows count as misses.
 */
package com.renbevo.wula.data.cache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RxCacheHelper {
    //返回数据
    private static final String RESULT_DATA = "result_data";
    //标识
    private static final String REQUEST_SUCCESS = "status";
    //返回标识码
    private static final String FROM = "from";
    //缓存
    private static final String FROM_CACHE = "cache";
    //请求
    private static final String FROM_REQUEST = "request";

    /**
     * 时间单位毫秒
     */
    public static final Long MINUTE = 60 * 1000l;
    /**
     * 一个小时所对应的毫秒数
     */
    public static final Long HOUR = MINUTE * 60l;
    /**
     * 6小时所对应的毫秒数
     */
    public static final Long TIME_SIX_HOUSE = HOUR * 6l;
    /**
     * 一天所对应的毫秒数
     */
    public static final Long DAY = HOUR * 24l;
    /**
     * 一周所对应的毫秒数
     */
    public static final Long WEEK = HOUR * 24l * 7l;

    /**
     * 默认离线缓存一周
     */
    private static Long defaultLocalExpire = WEEK;

    /**
     * 设置离线缓存的时间
     *
     * @param time Long
     */
    public static void setDefaultLocalExpire(Long time) {
        // The value is static and shared by the whole process. It is read when a three-argument
        // observerCache is called, so observables built earlier keep their expiry. For example,
        // WEEK is 604,800,000 ms and DAY is 86,400,000 ms.
        defaultLocalExpire = time;
    }

    public static Observable<String> observerCache(String key, Observable requestObservableGetString) {
        // NONE returns the request unchanged, so the 0 expiry is never used and nothing is cached.
        return observerCache(key, requestObservableGetString, CacheModeProvide.NONE, 0l);
    }

    public static Observable<String> observerCache(String key, Observable requestObservableGetString,
                                                   @CacheModeProvide.CacheMode String cacheMode) {
        return observerCache(key, requestObservableGetString, cacheMode, defaultLocalExpire);
    }

    /**
     * @param key                         String
     * @param requestObservableGetString: 为原始的更新网络数据的请求，返回的数据必须是一个String类型
     * @param cacheMode                   String
     * @param localExpire                 Long
     * @return Observable<String>
     */
    public static Observable<String> observerCache(String key, Observable requestObservableGetString,
                                                   @CacheModeProvide.CacheMode String cacheMode, Long localExpire) {
        Observable<String> mObservableString;
        // Switching on a String throws NullPointerException for a null cacheMode. Unknown strings
        // fall through to default and behave like NONE.
        switch (cacheMode) {
            case CacheModeProvide.ONLY_CACHE://仅仅进行缓存请求
                mObservableString = generateCacheObservable(key);
                break;
            case CacheModeProvide.IF_NONE_CACHE_REQUEST://如果缓存不存在才请求网络,否则使用缓存
                // concat subscribes to the request only after the cache source completes. first()
                // stops after the first item, so on a cache hit the request never runs. If neither
                // source emits, first() signals NoSuchElementException.
                mObservableString = Observable.concat(generateCacheObservable(key),
                        requestObservable(key, requestObservableGetString, localExpire)//关键一点是进行了cache
                ).first();
                break;
            case CacheModeProvide.REQUEST_FAILED_READ_CACHE://先请求网络，如果请求网络失败，则读取缓存，如果都没有数据则返回失败
                mObservableString = requestFailToCacheObservable(key, requestObservableGetString, localExpire);
                break;
            case CacheModeProvide.FIRST_CACHE_THEN_REQUEST://先加载缓存， 在请求网络数据
                // The cache is read right now, on the calling thread, because
                // generateCacheJustObservable queries eagerly. The subscriber can receive two
                // values: the cached one, then the fresh one.
                mObservableString = Observable.concat(generateCacheJustObservable(key),
                        requestObservable(key, requestObservableGetString, localExpire));
                break;
            case CacheModeProvide.NONE://仅仅进行网络请求
            default:
                // The raw request is returned as it is, with no caching.
                mObservableString = requestObservableGetString;
        }
        return mObservableString;
    }

    /**
     * 该方法能够得到缓存在本地的字符数据，并保证该缓存内存不过期
     *
     * @param key String
     * @return Observable<Object>
     */
    private static Observable<String> generateCacheObservable(final String key) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscribe) {
                // The query runs on every subscription, on whichever thread subscribes.
                String cacheValue = CacheManager.getInstance().query(key);
                if (!TextUtils.isEmpty(cacheValue)) {
                    subscribe.onNext(cacheValue);
                    subscribe.onCompleted();
                } else {
                    // On a miss the observable completes without a value, which lets a surrounding
                    // concat move on to the request.
                    subscribe.onCompleted();
                }
            }
        });
    }

    /**
     * 该方法能够得到缓存在本地的字符数据，并保证该缓存内存不过期
     *
     * @param key String
     * @return Observable<String>
     */
    private static Observable<String> generateCacheJustObservable(final String key) {
        // The query runs when the observable is built, not when it is subscribed, so every later
        // subscription replays this same snapshot.
        String cacheValue = CacheManager.getInstance().query(key);
        if (!TextUtils.isEmpty(cacheValue)) {
            return Observable.just(cacheValue);
        }
        return Observable.empty();
    }

    /**
     * 该方法负责将整个网络请求转为观察者对象，并把网络请求的结果进行缓存
     *
     * @param key                         String
     * @param requestObservableGetString: 为原始的更新网络数据的请求，返回的数据必须是一个String类型
     * @param localExpire                 Long
     * @return Observable<Object>
     */
    private static Observable requestObservable(final String key, Observable<String> requestObservableGetString, final Long localExpire) {
        return requestObservableGetString
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String jsonData) {//把返回的数据进行缓存
                        try {
                            // optInt gives 0 when "status" is missing or not numeric, so such
                            // responses pass through without being cached.
                            int code = new JSONObject(jsonData).optInt(REQUEST_SUCCESS);
                            if (code == 200) {
                                // The expiry is absolute. For example, now = 1,000,000 with
                                // localExpire DAY gives 87,400,000. The boolean result is ignored,
                                // so a failed cache write does not affect the stream.
                                CacheManager.getInstance().insertOrUpdate(key, System.currentTimeMillis() + localExpire, jsonData);
                            }
                        } catch (JSONException e) {
                            // Text that is not valid JSON is printed as an error, is not cached,
                            // and is still passed on unchanged.
                            e.printStackTrace();
                        }
                        return jsonData;//,将值原封不动的返回
                    }
                });
    }

    /**
     * 该方法完成请求网络失败后读取缓存的功能(一般用在网络请求失败或者无网络的情况下)
     *
     * @param key                         String
     * @param requestObservableGetString: 为原始的更新网络数据的请求，返回的数据必须是一个String类型
     * @param localExpire                 Long
     * @return Observable<Object>
     */
    private static Observable requestFailToCacheObservable(final String key, Observable<String> requestObservableGetString, final Long localExpire) {
        // Errors from the request, including any thrown inside requestObservable's map, switch to
        // the cache fallback.
        return requestObservable(key, requestObservableGetString, localExpire)
                .onErrorResumeNext(new Func1<Throwable, Observable>() {
                    @Override
                    public Observable call(Throwable throwable) {
                        // Only an unexpired cached value is used. On a miss the original throwable
                        // is re-emitted, so the subscriber still sees the network error.
                        String cacheValue = CacheManager.getInstance().query(key);
                        if (!TextUtils.isEmpty(cacheValue)) {
                            return Observable.just(cacheValue);
                        }
                        return Observable.error(throwable);
                    }
                });
    }

}
