/*
 * Declares an empty abstract class with no declared fields or methods.
 */
package taltedex.eh.com.ehpremomapp.main.view;

public abstract class AbstractViewGroupMarker {
}
