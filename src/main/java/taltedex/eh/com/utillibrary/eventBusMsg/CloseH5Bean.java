/*
 * Carries one public, mutable path string, stored exactly as passed, null included.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class CloseH5Bean {
    public String path;

    public CloseH5Bean(String path) {
        this.path = path;
    }
}
