/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package taltedex.eh.com.datalibrary;

public abstract class AbstractMarker {
}
