/*
 * Declares an abstract class with no members, so it cannot be instantiated.
 */
package taltedex.eh.com.profile.view;

public abstract class ProfileViewUtils {
}
