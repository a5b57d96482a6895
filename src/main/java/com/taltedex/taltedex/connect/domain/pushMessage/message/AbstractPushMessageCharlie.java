/*
 * Declares an abstract class whose body is empty, adding no members.
 */
package com.taltedex.taltedex.connect.domain.pushMessage.message;

public abstract class AbstractPushMessageCharlie {
}
