/*
 * Shared RxJava 1 pieces. One is a transformer that runs subscription on the io scheduler and
 * delivers results on the Android main thread; the other is an error mapper for onErrorResumeNext.
 */
package com.renbevo.wula.data.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava线程切换等公用变换
 */
public class TransformerUtils {

    /**
     * 请求在io线程执行，结果回到主线程
     */
    public static <T> Observable.Transformer<T, T> switchSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn sets where the request runs and observeOn sets where the subscriber
                // receives results; apply it with compose.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * onErrorResumeNext用：RxjavaMapException和RxjavaFlatmapThrowable原样传给订阅者，
     * 其它异常包装成RxjavaFlatmapThrowable（保留原异常）
     */
    public static final Func1 funcException = new Func1<Throwable, Observable>() {
        @Override
        public Observable call(Throwable throwable) {
            // Errors that already have these types pass through unchanged, so their status and
            // message reach the subscriber.
            if (throwable instanceof RxjavaMapException || throwable instanceof RxjavaFlatmapThrowable) {
                return Observable.error(throwable);
            }
            // Any other error, e.g. an IOException, is wrapped, keeping its message and the
            // original as the cause.
            return Observable.error(new RxjavaFlatmapThrowable(throwable.getMessage(), throwable));
        }
    };
}
