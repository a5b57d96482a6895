/*
 * Declares one static notify method for a registration callback; its body is empty, so calling it
 * has no effect.
 */
package taltedex.eh.com.profile.view.signup;

public abstract class CallbackNotifier {

    public static void notifyCallback(SignUpLogDataController.AsyncRegisterDataCallback callback, boolean hasError) {
    }
}
