/*
 * Takes a Google login callback and returns without ever calling it.
 */
package taltedex.eh.com.profile.model;

public abstract class GoogleLoginHelper {
    public static void loginWithGoogle(ThirdGoogleModel.GoogleCallback googleCallback) {
    }
}
