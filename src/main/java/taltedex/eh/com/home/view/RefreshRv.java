package taltedex.eh.com.home.view;

/**
 * Single-method callback; refresh() does nothing unless an implementer defines it.
 */
public interface RefreshRv {
     default void refresh() {
     }
}
