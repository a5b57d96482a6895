/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.taltedex.taltedex.common.biz.api.utils;

public abstract class FileDownloadPlaceholder {
}
