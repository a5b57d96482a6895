/*
 * Declares an abstract class with no fields or methods for subclasses to inherit.
 */
package taltedex.eh.com.consultation.view.dialog;

public abstract  class BaseDialog {

}
