package taltedex.eh.com.utillibrary.baseView.mvp;

/**
 * The view side of a screen's MVP contract.
 */
public interface MvpView {
}
