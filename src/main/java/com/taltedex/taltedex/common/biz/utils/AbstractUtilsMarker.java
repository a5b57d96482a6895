/*
 * Empty abstract class with no fields or methods.
 */
package com.taltedex.taltedex.common.biz.utils;

public abstract class AbstractUtilsMarker {
}
