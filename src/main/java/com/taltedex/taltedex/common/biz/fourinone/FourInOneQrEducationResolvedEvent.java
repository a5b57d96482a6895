/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.taltedex.taltedex.common.biz.fourinone;

public final class FourInOneQrEducationResolvedEvent {
}
