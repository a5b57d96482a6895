/*
 * A static hook that takes a RefreshRv and has an empty body.
 */
package taltedex.eh.com.home.view;

public abstract class RefreshHelper {

    public static void setRefreshListener(RefreshRv refresh){
    }
}
