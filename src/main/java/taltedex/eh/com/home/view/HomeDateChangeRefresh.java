package taltedex.eh.com.home.view;

/**
 * Implemented by home modules that reload when the day changes; refresh is the cross-day hook,
 * empty by default.
 */
public interface HomeDateChangeRefresh {
    default void refresh() {
    }
}
