/*
 * Declares an abstract type with no members, usable only through subclasses.
 */
package com.taltedex.taltedex.connect.domain.wrapper.message;

public abstract class WrapperMessageBase {
}
