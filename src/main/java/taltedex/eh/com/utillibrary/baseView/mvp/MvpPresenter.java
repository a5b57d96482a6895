package taltedex.eh.com.utillibrary.baseView.mvp;

/**
 * The presenter side of a screen's MVP contract. attachView hands it the screen once the screen
 * is laid out; detachView tells it the screen is gone.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView(boolean isRelease);
}
