/*
 * Declares an empty abstract class with no members or behavior.
 */
package taltedex.eh.com.consultation.view.adapter;

public abstract class AdapterBaseMarker {
}
