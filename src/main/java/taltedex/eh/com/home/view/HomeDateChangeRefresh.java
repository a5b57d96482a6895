package taltedex.eh.com.home.view;

/**
 * Declares no methods; implementing it adds no behavior on its own.
 */
public interface HomeDateChangeRefresh {
}
