/*
 * Callback that tells the host whether to show a timer.
 */
package taltedex.eh.com.ovulation.view.tabview;

public interface TimerShowVis {
    void showTimer(boolean isShowTimer);
}
