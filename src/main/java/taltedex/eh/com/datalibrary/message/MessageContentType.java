/*
 * Holds a shared string constant naming one message content type.
 */
package taltedex.eh.com.datalibrary.message;

public class MessageContentType {
    public static final String SUBSCRIPTION_GIFT = "SUBSCRIPTION_GIFT";
}
