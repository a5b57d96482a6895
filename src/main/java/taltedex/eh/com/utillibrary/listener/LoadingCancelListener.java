/*
 * Single-callback interface whose implementer is notified through onCancelLoading.
 */
package taltedex.eh.com.utillibrary.listener;

public interface LoadingCancelListener {
    void onCancelLoading();
}
