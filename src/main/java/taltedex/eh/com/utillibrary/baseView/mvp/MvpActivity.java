package taltedex.eh.com.utillibrary.baseView.mvp;

import android.os.Bundle;

import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

/**
 * A top-bar screen with a presenter. The screen gives its layout and creates its presenter; after
 * the page is built the analytics hooks run, then the presenter is attached to the screen, which
 * must implement the presenter's view.
 */
public abstract class MvpActivity<P extends MvpPresenter> extends TopBarBaseActivity {

    protected P presenter;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected void sendScreenAnalytics(Bundle savedInstanceState) {
    }

    protected void initAnalytics(Bundle savedInstanceState) {
    }

    @Override
    protected int getContentLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        sendScreenAnalytics(savedInstanceState);
        initAnalytics(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((MvpView) this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView(true);
        }
        super.onDestroy();
    }
}
