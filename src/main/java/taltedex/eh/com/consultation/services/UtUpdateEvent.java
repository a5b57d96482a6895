/*
 * Declares an empty abstract class with no fields or methods.
 */
package taltedex.eh.com.consultation.services;

public abstract class UtUpdateEvent  {
}
