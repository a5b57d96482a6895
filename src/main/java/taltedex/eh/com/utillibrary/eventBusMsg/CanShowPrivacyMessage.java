/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class CanShowPrivacyMessage {
}
