/*
 * Empty abstract class with no fields or methods for subclasses.
 */
package taltedex.eh.com.maincalendar.widget;

public abstract class CalendarBase {}
