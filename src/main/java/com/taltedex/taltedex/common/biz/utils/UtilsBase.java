package com.taltedex.taltedex.common.biz.utils;

/**
 * Abstract and empty, with no members or behaviour.
 */
public abstract class UtilsBase {
}
