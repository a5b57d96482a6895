/*
 * Empty abstract class with no members, usable only as a type.
 */
package com.taltedex.taltedex.common.biz.web;

public abstract class JsBridgeMarker {
}
