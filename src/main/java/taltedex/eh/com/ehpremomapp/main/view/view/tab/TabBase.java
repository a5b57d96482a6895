/*
 * Declares an empty abstract base type with no members.
 */
package taltedex.eh.com.ehpremomapp.main.view.view.tab;

public abstract class TabBase {
}
