package taltedex.eh.com.home.view;

/**
 * Single-method callback; implementers define what refresh() does.
 */
public interface RefreshRv {
     void refresh();
}
