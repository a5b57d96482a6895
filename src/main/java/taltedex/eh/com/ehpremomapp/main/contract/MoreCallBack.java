/*
 * Callbacks for message and profile clicks, a dot flag and status color.
 */
package taltedex.eh.com.ehpremomapp.main.contract;

public interface MoreCallBack {
    void messageClick();

    void profileClick();

    void refreshDot(boolean isShow);

    void changeMainStatusColor(int colorResId, boolean isDark);
}
