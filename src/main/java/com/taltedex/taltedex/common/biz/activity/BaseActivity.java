/*
 * Wraps RxJava observers so each subscription's Disposable lands in one CompositeDisposable owned
 * by the activity, then clears that set in onDestroy before the superclass teardown runs, so
 * streams started through manageObserver are disposed once the screen is destroyed.
 */
package com.taltedex.taltedex.common.biz.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基类 Activity
 */

public class BaseActivity extends taltedex.eh.com.utillibrary.baseView.activity.BaseActivity {
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public <T> Observer<T> manageObserver(final Observer<T> observer) {
        return new Observer<T>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registered before forwarding, so the subscription is tracked even if the wrapped
                // observer throws from its own onSubscribe.
                disposables.add(d);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
    }

    @Override
    protected void onDestroy() {
        try {
            disposables.clear();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
