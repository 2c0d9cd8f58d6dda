/*
 * Process-wide event bus on RxJava 1. post pushes any object into one shared subject. Subscribers
 * get only events of the requested type that arrive after they subscribe.
 */
package com.renbevo.wula.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * RxJava1事件总线：post发送事件，toObservable按类型订阅
 */
public class RxBus {

    /**
     * volatile so the double-checked lazy init publishes a fully built instance.
     */
    private static volatile RxBus instance;
    /**
     * SerializedSubject makes onNext safe to call from several threads at once.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters and casts, so subclasses of eventType are delivered too.
        return bus.ofType(eventType);
    }
}
