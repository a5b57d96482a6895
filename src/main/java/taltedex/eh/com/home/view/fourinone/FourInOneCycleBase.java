/*
 * Declares an empty abstract base class with no members.
 */
package taltedex.eh.com.home.view.fourinone;

public abstract class FourInOneCycleBase {
}
