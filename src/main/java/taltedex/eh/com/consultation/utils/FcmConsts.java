/*
 * Defines an action string for new push events and the extra key that carries its message.
 */
package taltedex.eh.com.consultation.utils;

public interface FcmConsts {

    String ACTION_NEW_FCM_EVENT = "new-push-event";
    String EXTRA_FCM_MESSAGE = "message";
}
