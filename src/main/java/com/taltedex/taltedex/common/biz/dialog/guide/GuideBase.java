/*
 * Empty abstract class declaring no fields or methods; any state lives in subclasses.
 */
package com.taltedex.taltedex.common.biz.dialog.guide;

public abstract class GuideBase {
}
