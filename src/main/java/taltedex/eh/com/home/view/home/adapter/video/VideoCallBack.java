/*
 * Callback interface with four notification methods, two of them taking a boolean.
 */
package taltedex.eh.com.home.view.home.adapter.video;

public interface VideoCallBack {
    void collectState(boolean state);
    void videoAdvertisingSuccess();
    void infoSuccess();
    void ratingSuccess(boolean isShow);
}
