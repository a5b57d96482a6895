/*
 * Declares an empty abstract type with no fields or methods.
 */
package taltedex.eh.com.consultation.view.activity.video.activity;

public abstract class CallTimerHolder {
}
