/*
 * Declares an empty abstract class with no members in the activity package.
 */
package taltedex.eh.com.consultation.view.activity;

public abstract class ActivityPlaceholder {

}
