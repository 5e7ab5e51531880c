/*
 * Base for fragment presenters: it holds the attached view and a shared set of Rx subscriptions,
 * and registers with the default EventBus only when the concrete class carries SetEventBus.
 * onCreate registers and onDestroy undoes everything, so the two must be called as a pair. It adds
 * empty onPrepare, onLazyLoad and onPostCreate hooks for fragments to call.
 */
package com.pelnetro.licence.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.LogUtils2;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 带有SetEventBus注解时自动注册EventBus
 */

public abstract class BaseFragmentPresenter<V> implements MvpPresenter<V> {

    /**
     * Set by attach and reset to null in onDestroy; subclasses must not use it after destruction.
     */
    protected V view;
    /**
     * Holds every subscription added through addSubscription so that onDestroy can cancel them
     * together.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription s) {
        this.subscriptions.add(s);
    }

    /**
     * An RxJava CompositeSubscription cannot be reused once unsubscribed; any Subscription added
     * after this call is unsubscribed straight away.
     */
    public void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    @Override
    public void attach(V mvpView) {
        this.view = mvpView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getClass() is the runtime subclass, so the annotation is checked on the concrete
        // presenter, not on this base class.
        if (getClass().isAnnotationPresent(SetEventBus.class)) {
            LogUtils2.logError("FragmentPresenter EventBus ======> 注册");
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 准备阶段回调，默认空实现
     *
     * @param savedInstanceState bundle
     */
    public void onPrepare(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 懒加载回调，默认空实现
     */
    public void onLazyLoad() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void onPostCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Subscriptions are cancelled before the view is cleared, so callbacks stop before they
        // could reach a null view.
        this.unsubscribe();
        // Uses the same annotation check as onCreate, so only presenters that registered are
        // unregistered.
        if (getClass().isAnnotationPresent(SetEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        view = null;
    }

}
