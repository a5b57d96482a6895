/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package taltedex.eh.com.utillibrary.baseView.activity;

public abstract class BaseActivityMarker {
}
