/*
 * Declares an abstract class with no members, so it cannot be instantiated.
 */
package com.taltedex.taltedex.common.biz.dialog;

public abstract class DialogStub {
}
