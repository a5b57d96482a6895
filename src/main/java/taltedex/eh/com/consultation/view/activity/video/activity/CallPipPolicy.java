/*
 * Decides whether a call screen should enter picture-in-picture, based on what triggered the
 * request and on flags for device support, reconnection, call ending and the current mode.
 */
package taltedex.eh.com.consultation.view.activity.video.activity;

public final class CallPipPolicy {
    private CallPipPolicy() {
    }

    public static boolean shouldEnter(Trigger trigger,
                                      boolean supportsPip,
                                      boolean reconnecting,
                                      boolean endingCall,
                                      boolean inPictureInPictureMode) {
        if (!supportsPip || reconnecting || endingCall) {
            return false;
        }
        // A USER_LEAVE_HINT while already in picture-in-picture returns false. MINIMIZE_BUTTON
        // returns true whatever the current mode.
        return trigger != Trigger.USER_LEAVE_HINT || !inPictureInPictureMode;
    }

    public enum Trigger {
        USER_LEAVE_HINT,
        MINIMIZE_BUTTON
    }
}
