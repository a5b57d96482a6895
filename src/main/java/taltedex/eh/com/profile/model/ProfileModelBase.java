/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package taltedex.eh.com.profile.model;

public abstract class ProfileModelBase {
}
