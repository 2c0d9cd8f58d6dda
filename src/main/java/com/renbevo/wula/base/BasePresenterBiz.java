/*
 * Holds the view between attachView and detachView and collects each request's Subscription;
 * detachView clears the view and unsubscribes all of them.
 */
package com.renbevo.wula.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * mvp基类，presenter：持有view，管理请求的Subscription，detachView时全部取消
 */
public class BasePresenterBiz<V extends BaseView> {

    public V mView;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Dropped because an unsubscribed CompositeSubscription immediately unsubscribes
            // anything added to it later; the next addSubscription creates a new one.
            mCompositeSubscription = null;
        }
    }

    /**
     * 添加Subscription
     */
    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }
}
