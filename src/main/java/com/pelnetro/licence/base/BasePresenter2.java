/*
 * Base for activity presenters: it keeps the attached view and a shared set of Rx subscriptions,
 * and registers with the default EventBus when the concrete class has SetEventBus. onCreate and
 * onDestroy must be called as a pair, since onDestroy cancels subscriptions, unregisters and drops
 * the view.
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

public abstract class BasePresenter2<V> implements MvpPresenter<V> {

    protected V view;
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription s) {
        subscriptions.add(s);
    }

    /**
     * After this the composite stays unsubscribed, so any later addSubscription is cancelled at
     * once.
     */
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public void attach(V mvpView) {
        this.view = mvpView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Checked on the runtime subclass, so annotating a concrete presenter is enough.
        if (getClass().isAnnotationPresent(SetEventBus.class)) {
            LogUtils2.logError("ActivityPresenter EventBus ======> 注册");
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Subscriptions go first, so none can reach the view after it is set to null.
        unsubscribe();
        if (getClass().isAnnotationPresent(SetEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        view = null;
    }
}
