/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.taltedex.taltedex.common.glide;

public final class R_2 {
  private R_2() {
  }
}
