/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.taltedex.taltedex.common.biz.dialog;

public abstract class AbstractDialogBase {}
