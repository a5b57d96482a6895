/*
 * An empty abstract class with no members, usable only as a base type.
 */
package taltedex.eh.com.ovulation.view;

public abstract class ViewMarkerBase
{

}
