/*
 * Declares three no-argument callbacks: accept the current session, reject it, and
 * onInComeClickNarrow.
 */
package taltedex.eh.com.consultation.view.activity.video.callback;

public interface IncomeCallFragmentCallbackListener {
    void onAcceptCurrentSession();

    void onRejectCurrentSession();

    void onInComeClickNarrow();
}
