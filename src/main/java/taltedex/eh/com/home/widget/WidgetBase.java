/*
 * Declares an empty abstract base type with no members.
 */
package taltedex.eh.com.home.widget;

public abstract class WidgetBase {
}
