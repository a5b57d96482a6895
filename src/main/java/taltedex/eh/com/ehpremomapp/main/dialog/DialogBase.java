/*
 * Abstract class with no members, so it adds no behavior.
 */
package taltedex.eh.com.ehpremomapp.main.dialog;

public  abstract  class DialogBase {
}
