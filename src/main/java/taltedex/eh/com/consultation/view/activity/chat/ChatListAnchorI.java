/*
 * Declares an empty abstract class with no fields or methods.
 */
package taltedex.eh.com.consultation.view.activity.chat;

public abstract class ChatListAnchorI {}
