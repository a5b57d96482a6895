/*
 * Declares an empty abstract class with no fields or methods.
 */
package taltedex.eh.com.utillibrary.util;

public abstract class UtilMarkerH {
}
