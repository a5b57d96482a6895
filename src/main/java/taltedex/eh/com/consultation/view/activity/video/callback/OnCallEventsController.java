/*
 * Declares one callback that passes whether a headset is used.
 */
package taltedex.eh.com.consultation.view.activity.video.callback;

public interface OnCallEventsController {
    void onUseHeadSet(boolean use);
}
