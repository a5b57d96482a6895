/*
 * Gives top-bar activities the same subscription tracking: disposables collects Disposables either
 * directly through addDisposable or from observers wrapped by manageObserver, and onDestroy clears
 * the whole set before calling the superclass, so those streams are disposed when the screen is
 * destroyed.
 */
package com.taltedex.taltedex.common.biz.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

public abstract class BaseTopBarActivity extends TopBarBaseActivity {
    protected final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable d) {
        disposables.add(d);
    }

    public <T> Observer<T> manageObserver(final Observer<T> observer) {
        return new Observer<T>() {

            @Override
            public void onSubscribe(Disposable d) {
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
            // clear disposes every tracked subscription but leaves the container open, so a
            // Disposable added after this point is stored rather than disposed.
            disposables.clear();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
