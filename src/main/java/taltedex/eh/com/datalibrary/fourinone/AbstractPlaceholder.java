/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package taltedex.eh.com.datalibrary.fourinone;

public abstract class AbstractPlaceholder {

}
