/*
 * Declares a static helper that accepts a registration callback and a success flag.
 */
package taltedex.eh.com.profile.model;

public abstract class RegisterUserModelUtils {

	public static void notifyRegisterCallback(final RegisterUserModel.RegisterCallback callback, final boolean isSuccess) {
	}
}
