/*
 * Holds a static prepare hook whose body is empty.
 */
package taltedex.eh.com.profile.service;

public abstract class ServiceStartupUtils {
    public static void prepare() {
    }
}
