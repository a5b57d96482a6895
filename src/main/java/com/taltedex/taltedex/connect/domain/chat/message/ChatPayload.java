/*
 * Empty abstract class with no members; it can only be used through a subclass.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

public abstract class ChatPayload {
}
