/*
 * Loading view that also reports whether its list has no content.
 */
package sm.loading;

public interface ListHeaderLoadingV extends LoadingV {
    boolean isEmpty();
}
