/*
 * Base Android Fragment that gives subclasses two shared pieces of state: a CompositeDisposable
 * that collects RxJava subscriptions through addDisposable and manageObserver, and a lazily
 * created LoadingDialog. showLoadingDialog records when the dialog appeared so that
 * dismissLoadingDialog can keep it on screen for at least 500 ms. onDestroyView clears every
 * collected subscription and closes the dialog at once. The page tracking methods return empty
 * strings unless a subclass overrides them.
 */
package com.taltedex.taltedex.common.biz.fragment;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import taltedex.eh.com.utillibrary.baseView.activity.IPageTrackingInfo;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;

public class BaseFragment extends Fragment implements IPageTrackingInfo {
    /**
     * Collects subscriptions from addDisposable and manageObserver. onDestroyView calls clear
     * rather than dispose, so the same container accepts new subscriptions if the view is created
     * again.
     */
    protected final CompositeDisposable disposables;
    protected LoadingDialog loadingDialog;
    /**
     * Set when the dialog is shown; dismissLoadingDialog measures the visible time from here.
     */
    protected long loadingStartTime;

    public BaseFragment() {
        disposables = new CompositeDisposable();
    }

    /**
     * Keeps the dialog visible for at least 500 ms: shown at t=1000 and dismissed at t=1200 gives
     * l=200, so the dismiss is posted 300 ms later. If the dialog is not showing, nothing happens.
     */
    public void dismissLoadingDialog() {
        if (isLoadingDialogShowing()) {
            long l = System.currentTimeMillis();
            l = l - loadingStartTime;
            if (l < 500L) {
                // A Handler built without a Looper binds to the calling thread's Looper, so this
                // path must run on a thread that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 500L - l);
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Skips the 500 ms minimum and needs only a non-null dialog, which suits teardown.
     */
    public void dismissLoadingDialogImmediately() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    public String getPageName() {
        return "";
    }

    public String getScenarioName() {
        return "";
    }

    public boolean isLoadingDialogShowing() {
        return loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Returns a wrapper that forwards every event unchanged, except that the subscription is first
     * added to disposables so onDestroyView cancels it.
     */
    public <T> Observer<T> manageObserver(Observer<T> observer) {
        return new Observer<T>() {
            public void onComplete() {
                observer.onComplete();
            }

            public void onError(Throwable throwable) {
                observer.onError(throwable);
            }

            public void onNext(T object) {
                observer.onNext(object);
            }

            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
                observer.onSubscribe(disposable);
            }
        };
    }

    public void onDestroyView() {
        // Exceptions from clear are ignored so the dialog is still dismissed and
        // super.onDestroyView still runs.
        try {
            disposables.clear();
        } catch (Exception unused) {
        }
        dismissLoadingDialogImmediately();
        super.onDestroyView();
    }

    public void showLoadingDialog() {
        showLoadingDialog("", false);
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, false);
    }

    /**
     * The dialog is created on first use from getContext(). If it is already showing, the cancel
     * flag and the start time are left as they were. canCancel controls only the back key, because
     * touching outside is always disabled.
     */
    public void showLoadingDialog(String msg, boolean canCancel) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        if (!isLoadingDialogShowing()) {
            loadingDialog.getDialog().setCancelable(canCancel);
            loadingDialog.getDialog().setCanceledOnTouchOutside(false);
            loadingDialog.show();
            loadingStartTime = System.currentTimeMillis();
        }
    }
}
